/*
 * Reply to the installed-package report: the package the server credited.
 */
package za.co.velnelin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InstalledPackageDataWrapper {

    @Expose
    private String service;
    @Expose
    private String result;
    /**
     * "package" is a Java keyword, so the key is mapped by name.
     */
    @Expose
    @SerializedName("package")
    private String packageName;

    public String getPackage() {
        return packageName;
    }
}
