/*
 * Holds a getactions reply for the burn screen banner as Gson reads it: a service name, a result
 * string and a list of RewardItem.
 */
package za.co.velnelin.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * Burn screen main banner data model.
 * 
 */
public class BurnFeaturedBannerDataWrapper {

    @Expose
    private String service;
    @Expose
    private String result;
    /**
     * Starts empty, so a reply without this key leaves an empty list rather than null, since Gson
     * builds the object through its no-arg constructor.
     */
    @Expose
    private ArrayList<RewardItem> getactionslist = new ArrayList<>();

    /**
     * 
     * @return
     *     The service
     */
    public String getService() {
        return service;
    }

    /**
     * 
     * @param service
     *     The service
     */
    public void setService(String service) {
        this.service = service;
    }

    /**
     * 
     * @return
     *     The result
     */
    public String getResult() {
        return result;
    }

    /**
     * 
     * @param result
     *     The result
     */
    public void setResult(String result) {
        this.result = result;
    }

    /**
     * 
     * @return
     *     The BurnFeaturedBanner
     */
    public ArrayList<RewardItem> getBurnFeaturedBanner() {
        // Returns the live list, not a copy, so changes made by the caller show up in this object.
        return getactionslist;
    }


    /**
     * Equality and hash look only at the item list; service and result are ignored. Two replies
     * with equal items therefore compare equal even if their result strings differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BurnFeaturedBannerDataWrapper that = (BurnFeaturedBannerDataWrapper) o;

        if (!getactionslist.equals(that.getactionslist)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return getactionslist.hashCode();
    }

}
