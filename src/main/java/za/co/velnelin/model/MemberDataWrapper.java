/*
 * Holds the GetMember profile reply as Gson reads it: identity and image fields, a balance kept as
 * text, earn, burn and unread counts as ints, and further string fields passed through unchanged.
 * Getters and setters expose the fields. equals and hashCode cover every field, so two replies
 * match only when all nineteen values do.
 */
package za.co.velnelin.model;

import com.google.gson.annotations.Expose;

/**
 * Member profile information model class.
 * 
 */

public class MemberDataWrapper {


    @Expose
    private String service;
    @Expose
    private String result;
    @Expose
    private String username;
    @Expose
    private String firstname;
    @Expose
    private String surname;
    /**
     * Kept as the string the server sent and never parsed into a number in this class.
     */
    @Expose
    private String rewardbalance;
    @Expose
    private String errormessage;
    @Expose
    private String imageurl;
    @Expose
    private String email;
    /**
     * The three counts are primitive ints, so each reads 0 when the reply lacks its key, and
     * equals compares them with != rather than equals.
     */
    @Expose
    private int totalearn;
    @Expose
    private int totalburn;
    /**
     * Unlike the totals, its setter takes an int and stores it as given.
     */
    @Expose
    private int unreadcount;
    @Expose
    private String vref_1;
    @Expose
    private String vref_2;
    @Expose
    private String vref_3;
    @Expose
    private String popup;
    @Expose
    private String popup2;
    @Expose
    private String background;
    @Expose
    private String store;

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
     *     The username
     */
    public String getUsername() {
        return username;
    }

    /**
     * 
     * @param username
     *     The username
     */
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * 
     * @return
     *     The firstName
     */
    public String getFirstName() {
        return firstname;
    }

    /**
     * 
     * @param firstName
     *     The firstName
     */
    public void setFirstName(String firstName) {
        this.firstname = firstName;
    }

    /**
     * 
     * @return
     *     The surname
     */
    public String getSurname() {
        return surname;
    }

    /**
     * 
     * @param surname
     *     The surname
     */
    public void setSurname(String surname) {
        this.surname = surname;
    }

    /**
     * 
     * @return
     *     The rewardBalance
     */
    public String getRewardBalance() {
        // Returns the raw text. A caller needing arithmetic must parse it itself and handle a null
        // or non-numeric value.
        return rewardbalance;
    }

    /**
     * 
     * @param rewardBalance
     *     The rewardBalance
     */
    public void setRewardBalance(String rewardBalance) {
        this.rewardbalance = rewardBalance;
    }

    /**
     * 
     * @return
     *     The errorMessage
     */
    public String getErrorMessage() {
        return errormessage;
    }

    /**
     * 
     * @param errorMessage
     *     The errorMessage
     */
    public void setErrorMessage(String errorMessage) {
        this.errormessage = errorMessage;
    }

    /**
     * 
     * @return
     *     The imageUrl
     */
    public String getImageUrl() {
        return imageurl;
    }

    /**
     * 
     * @param imageUrl
     *     The imageUrl
     */
    public void setImageUrl(String imageUrl) {
        this.imageurl = imageUrl;
    }

    /**
     * 
     * @return
     *     The email
     */
    public String getEmail() {
        return email;
    }

    /**
     * 
     * @param email
     *     The email
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * 
     * @return
     *     The totalEarn
     */
    public int getTotalEarn() {
        return totalearn;
    }

    /**
     * 
     * @param totalEarn
     *     The totalEarn
     */
    public void setTotalEarn(String totalEarn) {
        this.totalearn = Integer.parseInt(totalEarn);
    }

    /**
     * 
     * @return
     *     The totalBurn
     */
    public int getTotalBurn() {
        return totalburn;
    }

    /**
     * 
     * @param totalBurn
     *     The totalBurn
     */
    public void setTotalBurn(String totalBurn) {
        this.totalburn = Integer.parseInt(totalBurn);
    }

    /**
     *
     * @return
     *     The unreadcount
     */
    public int getUnreadcount() {
        return unreadcount;
    }

    /**
     *
     * @param unreadcount
     *     The unreadcount
     */
    public void setUnreadcount(int unreadcount) {
        this.unreadcount = unreadcount;
    }

    public String getVref_1() {

        return vref_1;
    }

    public void setVref_1(String vref_1) {
        this.vref_1 = vref_1;
    }

    public String getVref_2() {
        return vref_2;
    }

    public void setVref_2(String vref_2) {
        this.vref_2 = vref_2;
    }

    public String getVref_3() {
        return vref_3;
    }

    public void setVref_3(String vref_3) {
        this.vref_3 = vref_3;
    }

    public String getPopup() {
        return popup;
    }

    public void setPopup(String popup) {
        this.popup = popup;
    }

    public String getPopup2() {
        return popup2;
    }

    public void setPopup2(String popup2) {
        this.popup2 = popup2;
    }

    /**
     * Same name as the background query parameter that RewardsAppService sends on memberreg and
     * devicedata requests.
     */
    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    /**
     * Checks the three ints first, then each string with a null-safe test in which two nulls count
     * as equal and a single null as unequal. Any mismatch returns false at once.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MemberDataWrapper that = (MemberDataWrapper) o;

        if (totalearn != that.totalearn) return false;
        if (totalburn != that.totalburn) return false;
        if (unreadcount != that.unreadcount) return false;
        // Each string uses the same pattern: if this side is non-null, call String.equals;
        // otherwise require the other side to be null too.
        if (service != null ? !service.equals(that.service) : that.service != null) return false;
        if (result != null ? !result.equals(that.result) : that.result != null) return false;
        if (username != null ? !username.equals(that.username) : that.username != null)
            return false;
        if (firstname != null ? !firstname.equals(that.firstname) : that.firstname != null)
            return false;
        if (surname != null ? !surname.equals(that.surname) : that.surname != null) return false;
        if (rewardbalance != null ? !rewardbalance.equals(that.rewardbalance) : that.rewardbalance != null)
            return false;
        if (errormessage != null ? !errormessage.equals(that.errormessage) : that.errormessage != null)
            return false;
        if (imageurl != null ? !imageurl.equals(that.imageurl) : that.imageurl != null)
            return false;
        if (email != null ? !email.equals(that.email) : that.email != null) return false;
        if (vref_1 != null ? !vref_1.equals(that.vref_1) : that.vref_1 != null) return false;
        if (vref_2 != null ? !vref_2.equals(that.vref_2) : that.vref_2 != null) return false;
        if (vref_3 != null ? !vref_3.equals(that.vref_3) : that.vref_3 != null) return false;
        if (popup != null ? !popup.equals(that.popup) : that.popup != null) return false;
        if (popup2 != null ? !popup2.equals(that.popup2) : that.popup2 != null) return false;
        if (store != null ? !store.equals(that.store) : that.store != null) return false;
        // The whole test is negated, so a matching background, or both null, yields true as the
        // final answer.
        return !(background != null ? !background.equals(that.background) : that.background != null);

    }

    /**
     * Folds the fields in declaration order, multiplying the running value by 31 before adding
     * each one; null adds 0 and int overflow wraps silently. Example: two members differing only
     * in unreadcount, 1 versus 2, differ in hash by 31 to the seventh power, because seven more
     * fields follow it. Modulo 2^32 that is 1742810335.
     */
    @Override
    public int hashCode() {
        // Named result1 because result is already a field read on the next line.
        int result1 = (service != null ? service.hashCode() : 0);
        result1 = 31 * result1 + (result != null ? result.hashCode() : 0);
        result1 = 31 * result1 + (username != null ? username.hashCode() : 0);
        result1 = 31 * result1 + (firstname != null ? firstname.hashCode() : 0);
        result1 = 31 * result1 + (surname != null ? surname.hashCode() : 0);
        result1 = 31 * result1 + (rewardbalance != null ? rewardbalance.hashCode() : 0);
        result1 = 31 * result1 + (errormessage != null ? errormessage.hashCode() : 0);
        result1 = 31 * result1 + (imageurl != null ? imageurl.hashCode() : 0);
        result1 = 31 * result1 + (email != null ? email.hashCode() : 0);
        // The int fields are added directly, so a count of 0 contributes nothing at its own step,
        // though later multiplications still apply.
        result1 = 31 * result1 + totalearn;
        result1 = 31 * result1 + totalburn;
        result1 = 31 * result1 + unreadcount;
        result1 = 31 * result1 + (vref_1 != null ? vref_1.hashCode() : 0);
        result1 = 31 * result1 + (vref_2 != null ? vref_2.hashCode() : 0);
        result1 = 31 * result1 + (vref_3 != null ? vref_3.hashCode() : 0);
        result1 = 31 * result1 + (popup != null ? popup.hashCode() : 0);
        result1 = 31 * result1 + (popup2 != null ? popup2.hashCode() : 0);
        result1 = 31 * result1 + (background != null ? background.hashCode() : 0);
        result1 = 31 * result1 + (store != null ? store.hashCode() : 0);
        return result1;
    }
}
