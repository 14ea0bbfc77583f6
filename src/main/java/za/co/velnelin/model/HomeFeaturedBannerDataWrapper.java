/*
 * Holds a getactions reply for the home screen banner as Gson reads it: a service name, a result
 * string and a list of RewardItem.
 */
package za.co.velnelin.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * Home screen main banner data model.
 * 
 */
public class HomeFeaturedBannerDataWrapper {

    @Expose
    private String service;
    @Expose
    private String result;
    /**
     * Empty from construction, so a reply without the key still yields a non-null list.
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
     *     The getactionslist
     */
    public ArrayList<RewardItem> getHomeList() {
        // Returns the field, not a copy; changes made by the caller alter this wrapper.
        return getactionslist;
    }

    /**
     * Equality and hash depend on the list alone, so wrappers holding equal item lists are equal
     * regardless of service or result.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HomeFeaturedBannerDataWrapper that = (HomeFeaturedBannerDataWrapper) o;

        if (!getactionslist.equals(that.getactionslist)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return getactionslist.hashCode();
    }

}
