/*
 * Contract for storing and reading the member's profile, first-launch, transaction, push and
 * voucher-screen settings as named string and boolean values. It declares no storage itself, so
 * defaults and persistence depend entirely on the implementing class.
 */
package za.co.velnelin.event;

/**
 * Reward preferences listener
 * 
 */
public interface RewardPreferenceListeners {

    void setMemberEmail(String email);
    void setMemberTokenId(String tokenId);
    void setMemberProfilePhoto(String profilePhoto);
    void setMemberUsername(String username);
    void setMemberFirstName(String firstName);
    void setMemberCoverImage(String background);
    void setFirstLaunch(boolean firstLaunch);
    void setTransactionCompleted(boolean status);
    void setTransactionCode(String code);
    void setPushMessage(String message);
    void setPushTitle(String title);
    void setPushNotificationEnabled(boolean isPopUpEnabled);
    void setUsedVoucherEnabled(boolean isUsedVoucherEnabled);

    String getMemberCoverImage();
    String getMemberTokenId();
    String getMemberFirstName();
    String getMemberEmail();
    String getMemberUsername();
    String getMemberProfilePhoto();
    String getTransactionCode();
    String getPushMessage();
    String getPushTitle();
    boolean getFirstLaunch();
    boolean getTransactionCompleted();
    boolean getPushNotificationEnabled();
    boolean getUsedVoucherScreenEnabled();
    String getEarnOnBoardingId();
    String getBurnOnBoardingId();
    String getUserOnBoardingInteraction();
    /**
     * Two clear operations: one for the push message alone, one for the whole preference set.
     */
    void clearPushMessage();
    void clearRewardPreference();

}
