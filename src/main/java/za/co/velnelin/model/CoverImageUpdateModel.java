/*
 * Holds the service and result strings of a cover photo update reply, both exposed to Gson.
 */
package za.co.velnelin.model;

import com.google.gson.annotations.Expose;

/**
 * Model class for cover photo update
 */
public class CoverImageUpdateModel {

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
