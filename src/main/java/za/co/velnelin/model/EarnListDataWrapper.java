/*
 * Holds the getactions reply for the earn screen as Gson reads it: service, result and the
 * RewardItem list.
 */
package za.co.velnelin.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Earn screen list data model.
 */
public class EarnListDataWrapper {

    @Expose
    private String service;
    @Expose
    private String result;
    @Expose
    private List<RewardItem> getactionslist = new ArrayList<>();

    public String getResult() {
        return result;
    }

    public List<RewardItem> getEarnList() {
        return getactionslist;
    }
}
