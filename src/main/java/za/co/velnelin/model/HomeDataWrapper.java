/*
 * Holds the getactions reply for the home screen as Gson reads it: service, result and the
 * RewardItem list, which a caller may also replace.
 */
package za.co.velnelin.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Main home screen data model.
 * 
 */
public class HomeDataWrapper {

    @Expose
    private String service;
    @Expose
    private String result;
    /**
     * Typed as List, unlike the ArrayList of the banner wrappers, so setHomeList accepts any List
     * implementation.
     */
    @Expose
    private List<RewardItem> getactionslist = new ArrayList<>();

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
    public List<RewardItem> getHomeList() {
        // Returns the stored list itself, so edits by the caller are visible here.
        return getactionslist;
    }

    /**
     * 
     * @param homeList
     *     The getactionslist
     */
    public void setHomeList(List<RewardItem> homeList) {
        // Stores the given list itself, not a copy. A null here makes equals and hashCode throw,
        // because both call methods on the list.
        getactionslist = homeList;
    }

    /**
     * Compares only the item lists; service and result are left out, so hashCode stays consistent
     * with equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HomeDataWrapper that = (HomeDataWrapper) o;

        if (!getactionslist.equals(that.getactionslist)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return getactionslist.hashCode();
    }

}
