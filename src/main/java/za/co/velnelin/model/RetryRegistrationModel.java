/*
 * Reply to the member id lookup made when the member is not found.
 */
package za.co.velnelin.model;

import com.google.gson.annotations.Expose;

public class RetryRegistrationModel {

    @Expose
    private String service;
    @Expose
    private String result;
    @Expose
    private String memberid;

    public String getMemberid() {
        return memberid;
    }
}
