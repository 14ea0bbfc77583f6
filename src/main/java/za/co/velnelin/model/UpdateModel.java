/*
 * Minimal reply of service and result. The fields are public, so the values can also be read or
 * changed without the getters.
 */
package za.co.velnelin.model;

import com.google.gson.annotations.Expose;

/**
 * Wrapper for response data.
 */
public class UpdateModel {

    @Expose
    public String service;
    @Expose
    public String result;

    public String getService() {
        return service;
    }

    public String getResult() {
        return result;
    }

}
