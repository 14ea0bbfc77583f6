/*
 * Checks whether a package is installed by asking the PackageManager for its info. A
 * NameNotFoundException or a missing PackageManager gives false.
 */
package za.co.velnelin.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

public class PackageInstalledUtil {
    public static boolean checkInstalledApp(@NonNull Context context, @NonNull String packageName) {
        PackageManager packageManager = context.getPackageManager();
        boolean appInstalled = false;

        if (packageManager != null) {
            try {
                // Only a successful lookup reaches the next line. The returned info is discarded.
                packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                appInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
                //Its not found
            }

        }
        return appInstalled;
    }
}
