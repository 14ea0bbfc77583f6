/*
 * Stores member, push, voucher and transaction settings in one SharedPreferences instance, with
 * one string key per value. Setters write a single key through edit().apply(), which updates
 * memory at once and saves to disk in the background without reporting failure. A getter called
 * right after a setter therefore sees the new value. Getters return a fixed default when the key
 * is absent.
 */
package za.co.velnelin.util;

import android.content.SharedPreferences;

import za.co.velnelin.event.RewardPreferenceListeners;

public class RewardPreferences implements RewardPreferenceListeners {

    /**
     * Supplied by the caller. Every method reads or writes through it, so instances built on the
     * same SharedPreferences share state.
     */
    SharedPreferences mPrefs;

    public RewardPreferences(SharedPreferences prefs) {
        mPrefs = prefs;
    }

    @Override
    public void setFirstLaunch(boolean firstLaunch) {
        mPrefs.edit().putBoolean("IS_FIRST_LAUNCH", false).apply();
    }

    @Override
    public boolean getFirstLaunch() {
        // Defaults to true, so this reads true until setFirstLaunch stores false, and again after
        // clearRewardPreference.
        return mPrefs.getBoolean("IS_FIRST_LAUNCH", true);
    }

    @Override
    public void setPushNotificationEnabled(boolean isEnable) {
        mPrefs.edit().putBoolean("pref_notification", isEnable).apply();
    }

    @Override
    public boolean getPushNotificationEnabled() {
        // Defaults to true when nothing is stored, unlike the voucher and transaction flags, which
        // default to false.
        return mPrefs.getBoolean("pref_notification", true);
    }

    @Override
    public void setUsedVoucherEnabled(boolean usedVoucher) {
        mPrefs.edit().putBoolean("pref_voucher", usedVoucher).apply();
    }

    @Override
    public boolean getUsedVoucherScreenEnabled() {
        return mPrefs.getBoolean("pref_voucher", false);
    }


    @Override
    public void setMemberTokenId(String memberTokenId) {
        mPrefs.edit().putString("pref_token_id", memberTokenId).apply();
    }

    @Override
    public String getMemberTokenId() {
        // Null means no token has been saved, or it was cleared.
        return mPrefs.getString("pref_token_id", null);
    }

    @Override
    public void setPushTitle(String pushTitle) {
        mPrefs.edit().putString("pref_push_title", pushTitle).apply();
    }

    @Override
    public String getPushTitle() {
        return mPrefs.getString("pref_push_title", null);
    }

    @Override
    public void setPushMessage(String pushMessage) {
        mPrefs.edit().putString("pref_push_message", pushMessage).apply();
    }

    @Override
    public String getPushMessage() {
        return mPrefs.getString("pref_push_message", null);
    }
    @Override
    public void clearPushMessage() {
       // Both keys are removed in one edit, so the title and message go together.
       mPrefs.edit().remove("pref_push_message").remove("pref_push_title").apply();
    }
    @Override
    public void clearRewardPreference(){
       // Removes every key in this file, including the first-launch flag, the token and the member
       // profile, so every getter returns its default afterwards.
       mPrefs.edit().clear().apply();
    }

    @Override
    public void setMemberEmail(String memberEmail) {
        mPrefs.edit().putString("pref_member_email", memberEmail).apply();
    }

    @Override
    public String getMemberEmail() {
        return mPrefs.getString("pref_member_email", null);
    }

    @Override
    public void setMemberFirstName(String memberFirstName) {
        mPrefs.edit().putString("pref_member_first_name", memberFirstName).apply();
    }

    @Override
    public String getMemberFirstName() {
        return mPrefs.getString("pref_member_first_name", null);

    }

    @Override
    public void setMemberUsername(String memberUsername) {
        mPrefs.edit().putString("pref_member_username", memberUsername).apply();
    }

    @Override
    public String getMemberUsername() {
        return mPrefs.getString("pref_member_username", null);
    }

    @Override
    public void setMemberProfilePhoto(String memberProfilePhoto) {
        mPrefs.edit().putString("pref_member_photo", memberProfilePhoto).apply();
    }

    @Override
    public String getMemberProfilePhoto() {
        return mPrefs.getString("pref_member_photo", null);
    }

    @Override
    public void setMemberCoverImage(String memberCoverImage) {
        mPrefs.edit().putString("pref_member_cover_image", memberCoverImage).apply();

    }

    @Override
    public String getMemberCoverImage() {
        return mPrefs.getString("pref_member_cover_image", null);

    }

    @Override
    public void setTransactionCode(String transactionCode) {
        mPrefs.edit().putString("pref_transaction_code", transactionCode).apply();
    }

    @Override
    public String getTransactionCode() {
        return mPrefs.getString("pref_transaction_code", null);
    }

    @Override
    public void setTransactionCompleted(boolean transactionCompleted) {
        mPrefs.edit().putBoolean("pref_transaction_complete", transactionCompleted).apply();

    }

    @Override
    public boolean getTransactionCompleted() {
        return mPrefs.getBoolean("pref_transaction_complete", false);
    }

    /**
     * No method in this class writes the three onboarding keys, so these return null unless the
     * keys were stored in the same preferences by other means.
     */
    @Override
    public String getEarnOnBoardingId() {
        return mPrefs.getString("pref_earn_onboarding_id", null);
    }

    @Override
    public String getBurnOnBoardingId() {
        return mPrefs.getString("pref_burn_onboarding_id", null);
    }

    @Override
    public String getUserOnBoardingInteraction() {
        return mPrefs.getString("pref_onboarding_interaction", null);
    }
}
