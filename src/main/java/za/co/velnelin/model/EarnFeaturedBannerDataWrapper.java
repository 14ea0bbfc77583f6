/*
 * Holds a getactions reply for the earn screen banner as Gson reads it: a service name, a result
 * string and a list of RewardItem.
 */
package za.co.velnelin.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * Earn screen main Banner data model.
 * 
 */
public class EarnFeaturedBannerDataWrapper {

    @Expose
    private String service;
    @Expose
    private String result;
    /**
     * Initialized empty, so when the reply has no getactionslist key the getter still returns a
     * usable, empty list.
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
     *     The EarnFeaturedBanner
     */
    public ArrayList<RewardItem> getEarnFeaturedBanner() {
        // Hands out the field itself, so any edit by the caller changes this wrapper's contents.
        return getactionslist;
    }



    /**
     * Only the list takes part in equals and hashCode. Two wrappers with the same items are equal
     * whatever their service or result values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EarnFeaturedBannerDataWrapper that = (EarnFeaturedBannerDataWrapper) o;

        if (!getactionslist.equals(that.getactionslist)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return getactionslist.hashCode();
    }

}
