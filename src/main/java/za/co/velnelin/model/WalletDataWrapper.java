/*
 * Holds a getwallet reply as Gson reads it: result, service and the list of WalletRewardItem
 * vouchers. Both the current and the used wallet calls return it.
 */
package za.co.velnelin.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * Represents wallet entity model.  This class contains in turn, a list of {@link za.co.velnelin.model.WalletRewardItem}.
 * 
 */
public class WalletDataWrapper {

    @Expose
    private String result;
    /**
     * Not initialized, so it is null when the reply lacks getwalletlist.
     */
    @Expose
    private ArrayList<WalletRewardItem> getwalletlist;
    @Expose
    private String service;

    /**
     * 
     * @return
     * The result
     */
    public String getResult() {
        return result;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    /**
     * 
     * @param result
     * The result
     */
    public void setResult(String result) {
        this.result = result;
    }

    /**
     * 
     * @return
     * The getwalletlist
     */
    public ArrayList<WalletRewardItem> getVoucherWalletList() {
        return getwalletlist;
    }

    /**
     * 
     * @param voucherWalletList
     * The getwalletlist
     */
    public void setVoucherWalletList(ArrayList<WalletRewardItem> voucherWalletList) {
        this.getwalletlist = voucherWalletList;
    }

    /**
     * Unlike the banner wrappers, equality covers service, result and the list. Each is
     * dereferenced without a null check, so all three must be set before equals is called, or a
     * NullPointerException follows.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WalletDataWrapper that = (WalletDataWrapper) o;

        if (!service.equals(that.service)) return false;
        return result.equals(that.result) && getwalletlist.equals(that.getwalletlist);
    }

    /**
     * Uses the same three fields as equals, combined by multiplying by 31, so equal objects hash
     * alike; it needs the same non-null fields.
     */
    @Override
    public int hashCode() {
        int result1 = service.hashCode();
        result1 = 31 * result1 + result.hashCode();
        result1 = 31 * result1 + getwalletlist.hashCode();
        return result1;
    }
}
