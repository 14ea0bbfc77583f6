/*
 * Fetches reward-program data from RewardsAppService in the background and hands results to the
 * rest of the app over an Otto Bus. Each public method starts its own AsyncTask: doInBackground
 * calls one service method, mostly with APP_ID, the device serial, the current location as text
 * and the stored member token, and any RetrofitError is printed and turns into null. onPostExecute
 * drops null results and otherwise posts the result on the bus, first caching it in a field for
 * the list, member, statement, wallet and banner calls. Because the instance registers itself on
 * the bus, its @Produce methods give late subscribers the last cached value of seven of those
 * types. Calls do not wait for each other, so results arrive in completion order.
 */
package za.co.velnelin.apiservice;

import android.os.AsyncTask;
import android.support.annotation.Nullable;

import com.squareup.otto.Bus;
import com.squareup.otto.Produce;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.RetrofitError;

import za.co.velnelin.event.RewardPreferenceListeners;
import za.co.velnelin.helper.LocationHelper;
import za.co.velnelin.model.BurnFeaturedBannerDataWrapper;
import za.co.velnelin.model.BurnListDataWrapper;
import za.co.velnelin.model.DeviceDetail;
import za.co.velnelin.model.EarnFeaturedBannerDataWrapper;
import za.co.velnelin.model.EarnListDataWrapper;
import za.co.velnelin.model.HomeDataWrapper;
import za.co.velnelin.model.HomeFeaturedBannerDataWrapper;
import za.co.velnelin.model.InstalledPackageDataWrapper;
import za.co.velnelin.model.MemberDataWrapper;
import za.co.velnelin.model.OnBoardingResponse;
import za.co.velnelin.model.RetryRegistrationModel;
import za.co.velnelin.model.RewardMemberRegistration;
import za.co.velnelin.model.RewardStatementDataWrapper;
import za.co.velnelin.model.ShopCategoryListDataWrapper;
import za.co.velnelin.model.ShopListDataWrapper;
import za.co.velnelin.model.UpdateModel;
import za.co.velnelin.model.WalletDataWrapper;

/**
 * One shared instance means the cached results and the single bus registration are common to every
 * caller.
 */
@Singleton
public class ApiManager {

    // client identifier sent as the first argument of every service call
    public static final String APP_ID = "YOUR_APP_ID";

    /**
     * Set only by the constructor.
     */
    Bus mBus;

    @Inject
    RewardsAppService mService;

    @Inject
    RewardPreferenceListeners mRewardPref;

    /**
     * Each cache holds the latest non-null result of its fetch and stays null until one succeeds;
     * it is written only in onPostExecute. mShopCategoryData, mShopListData, mWalletDataWrapper
     * and mStatementData are written but have no producer here.
     */
    private MemberDataWrapper mMemberData;
    private HomeDataWrapper mHomeData;
    private EarnListDataWrapper mEarnData;
    private BurnListDataWrapper mBurnData;
    private ShopCategoryListDataWrapper mShopCategoryData;
    private ShopListDataWrapper mShopListData;
    private WalletDataWrapper mWalletDataWrapper;
    private RewardStatementDataWrapper mStatementData;
    private HomeFeaturedBannerDataWrapper mHomeFeaturedBannerData;
    private EarnFeaturedBannerDataWrapper mEarnFeaturedBannerData;
    private BurnFeaturedBannerDataWrapper mBurnFeaturedBannerData;

    @Inject
    public ApiManager(Bus bus, RewardPreferenceListeners preferenceListeners){
        this.mBus = bus;
        // Registering here makes the producers below reachable at once; until a fetch succeeds
        // each of them returns null.
        mBus.register(this);
        this.mRewardPref = preferenceListeners;
    }

    /**
     * The helpers are called inside doInBackground, so device and location values are read at the
     * moment each request runs.
     */
    private String getDeviceId() {
        return DeviceDetail.getDeviceSerialNumber();
    }

    private String getDeviceType() {
        return DeviceDetail.getDeviceModel();
    }

    private String getLatitude(){
        // String.valueOf turns the coordinate into text, the form the service methods take.
        return String.valueOf(LocationHelper.getLatitude());
    }

    private String getLongitude(){
        return String.valueOf(LocationHelper.getLongitude());
    }

    private String getMemberTokenId() {
        // The token is read fresh for every request.
        return this.mRewardPref.getMemberTokenId();
    }

    /**
     * about member services
     * */
    public void getMember(){
        new AsyncTask<Void, Void, MemberDataWrapper>() {
            @Override
            protected MemberDataWrapper doInBackground(Void... params) {
                MemberDataWrapper memberData = null;
                try{
                    // A RetrofitError leaves memberData null, which onPostExecute treats as no
                    // result.
                    memberData = mService.getMember(APP_ID, getDeviceId(), getLatitude(), getLongitude(), getMemberTokenId());
                }catch (RetrofitError e){
                    e.printStackTrace();
                }
                return memberData;
            }

            @Override
            protected void onPostExecute(MemberDataWrapper s) {
                super.onPostExecute(s);
                // On failure nothing is posted and mMemberData keeps its previous value, so
                // subscribers still see the last good data.
                if(s != null){
                    mMemberData= s;
                    mBus.post(mMemberData);
                }
            }
        }.execute();
    }

    /**
     * about home services
     * */
    public void getHomeList(){
        new AsyncTask<Void, Void, HomeDataWrapper>() {
            @Override
            protected HomeDataWrapper doInBackground(Void... voids) {
                HomeDataWrapper homeData = null;
                try {
                    // The trailing int is fixed per call and passed through unchanged: 0 here, 1
                    // for earn, 2 for burn, and 3, 4 and 5 for the home, earn and burn banners.
                    homeData = mService.getHomeDataList(APP_ID, getDeviceId(), getLatitude(), getLongitude(), getMemberTokenId(), 0);
                } catch (RetrofitError e) {
                    e.printStackTrace();
                }
                return homeData;
            }

            @Override
            protected void onPostExecute(HomeDataWrapper s) {
                super.onPostExecute(s);

                if(s != null){
                    // When two getHomeList calls overlap, whichever finishes last is left in the
                    // cache.
                    mHomeData = s;
                    mBus.post(mHomeData);
                }
            }
        }.execute();
    }
    /**
     * using this service for getting the burn tagged data
     */
    public void getBurnList(){
        new AsyncTask<Void, Void, BurnListDataWrapper>() {
            @Override
            protected BurnListDataWrapper doInBackground(Void... voids) {
                BurnListDataWrapper burnData = null;
                try {
                    burnData = mService.getBurnList(APP_ID, getDeviceId(), getLatitude(), getLongitude(), getMemberTokenId(), 2);
                } catch (RetrofitError e) {
                    e.printStackTrace();
                }
                return burnData;
            }

            @Override
            protected void onPostExecute(BurnListDataWrapper s) {
                if(s != null){
                    mBurnData = s;
                    mBus.post(mBurnData);
                }
            }
        }.execute();
    }

    /**
     * using this service for getting the earn tagged data
     */
    public void getEarnList(){
        new AsyncTask<Void, Void, EarnListDataWrapper>() {
            @Override
            protected EarnListDataWrapper doInBackground(Void... voids) {
                EarnListDataWrapper earnData = null;
                try {
                    earnData = mService.getEarnList(APP_ID, getDeviceId(), getLatitude(), getLongitude(), getMemberTokenId(), 1);
                } catch (RetrofitError e) {
                    e.printStackTrace();
                }
                return earnData;
            }

            @Override
            protected void onPostExecute(EarnListDataWrapper s) {
                if(s != null){
                    mEarnData = s;
                    mBus.post(mEarnData);
                }
            }
        }.execute();
    }

    /**
     * Get shop category details
     */
    public void getShopCategoryList(){
        new AsyncTask<Void, Void, ShopCategoryListDataWrapper>() {
            @Override
            protected ShopCategoryListDataWrapper doInBackground(Void... voids) {
                ShopCategoryListDataWrapper shopCategoryData = null;
                try {
                    // This call also sends the device type, and the token comes before the
                    // coordinates rather than after them.
                    shopCategoryData = mService.getCategories(APP_ID, getDeviceId(), getDeviceType(), getMemberTokenId(), getLatitude(), getLongitude());
                } catch (RetrofitError e) {
                    e.printStackTrace();
                }
                return shopCategoryData;
            }

            @Override
            protected void onPostExecute(ShopCategoryListDataWrapper shopCategoryListDataWrapper) {
                if(shopCategoryListDataWrapper != null){
                    mShopCategoryData = shopCategoryListDataWrapper;
                    mBus.post(mShopCategoryData);
                }
            }
        }.execute();
    }

    public void getShopList(){
        new AsyncTask<Void,Void,ShopListDataWrapper>(){
            @Override
            protected ShopListDataWrapper doInBackground(Void... voids) {
                ShopListDataWrapper shopListData = null;
                try {
                    // The last two arguments are always null here.
                    shopListData = mService.getShopList(APP_ID, getDeviceId(), getDeviceType(), getMemberTokenId(), getLatitude(), getLongitude(), null, null);
                } catch (RetrofitError e) {
                    e.printStackTrace();
                }
                return shopListData;
            }

            @Override
            protected void onPostExecute(ShopListDataWrapper s) {
                if(s != null){
                    mShopListData = s;
                    mBus.post(mShopListData);
                }
            }
        }.execute();
    }

    public void getVoucherWalletList(){
        new AsyncTask<Void, Void, WalletDataWrapper>(){
            @Override
            protected WalletDataWrapper doInBackground(Void... voids) {
                WalletDataWrapper voucherWalletData = null;
                try {
                    voucherWalletData = mService.getVoucherWalletList(APP_ID, getDeviceId(), getLatitude(), getLongitude(), getMemberTokenId());
                } catch (RetrofitError e) {
                    e.printStackTrace();
                }
                return voucherWalletData;
            }

            @Override
            protected void onPostExecute(WalletDataWrapper walletDataWrapper) {
                if(walletDataWrapper != null){
                    mWalletDataWrapper = walletDataWrapper;
                    mBus.post(mWalletDataWrapper);
                }
            }
        }.execute();
    }
    /**
     * get statement of reward
     * */
    public void getStatementData(){
        new AsyncTask<Void, Void, RewardStatementDataWrapper>(){
            @Override
            protected RewardStatementDataWrapper doInBackground(Void... voids) {
                RewardStatementDataWrapper statementData = null;
                try {
                    // The fixed ints 0 and 25 are passed between the coordinates and the token, so
                    // every call makes the same statement request.
                    statementData = mService.getStatement(APP_ID, getDeviceId(), getLatitude(), getLongitude(), 0, 25, getMemberTokenId());
                } catch (RetrofitError e) {
                    e.printStackTrace();
                }
                return statementData;
            }

            @Override
            protected void onPostExecute(RewardStatementDataWrapper s) {
                if(s != null){
                    mStatementData = s;
                    mBus.post(mStatementData);
                }
            }
        }.execute();
    }

    /**
     * get used Vouchers Data
     * */
    public void getUsedVoucherData(){
        new AsyncTask<Void, Void, WalletDataWrapper>() {
            @Override
            protected WalletDataWrapper doInBackground(Void... voids) {
                WalletDataWrapper usedVoucherData = null;
                try {
                    // String.valueOf(3) yields "3", the voucher type sent as text.
                    String voucherType = String.valueOf(3);
                    usedVoucherData = mService.getUsedVoucherWalletList(APP_ID, getDeviceId(), getLatitude(), getLongitude(), voucherType, getMemberTokenId());
                } catch (RetrofitError e) {
                    e.printStackTrace();
                }
                return usedVoucherData;
            }

            @Override
            protected void onPostExecute(WalletDataWrapper walletDataWrapper) {
                if(walletDataWrapper != null){
                    // Used vouchers share mWalletDataWrapper and the WalletDataWrapper event type
                    // with getVoucherWalletList, so subscribers get both kinds of result, and
                    // whichever request finishes last is the one left in the field.
                    mWalletDataWrapper = walletDataWrapper;
                    mBus.post(mWalletDataWrapper);
                }
            }
        }.execute();
    }


    /**
     *  Home Featured Banner Data
     */
    public void getHomeFeaturedBanner(){
        new AsyncTask<Void, Void, HomeFeaturedBannerDataWrapper>(){
            @Override
            protected HomeFeaturedBannerDataWrapper doInBackground(Void... voids) {
               HomeFeaturedBannerDataWrapper homeFeaturedBanner = null;
                try {
                    homeFeaturedBanner = mService.getHomeFeaturedBannerData(APP_ID, getDeviceId(), getLatitude(), getLongitude(), getMemberTokenId(), 3);
                } catch (RetrofitError e) {
                    e.printStackTrace();
                }
                return homeFeaturedBanner;
            }

            @Override
            protected void onPostExecute(HomeFeaturedBannerDataWrapper s) {
                super.onPostExecute(s);
                if(s != null){
                    mHomeFeaturedBannerData = s;
                    mBus.post(mHomeFeaturedBannerData);
                }
            }
        }.execute();
    }

    /**
     *  Earn Featured Banner Data
     */
    public void getEarnFeaturedBanner(){
        new AsyncTask<Void,Void,EarnFeaturedBannerDataWrapper>(){
            @Override
            protected EarnFeaturedBannerDataWrapper doInBackground(Void... voids) {
                EarnFeaturedBannerDataWrapper earnFeaturedBanner = null;
                try {
                    earnFeaturedBanner = mService.getEarnFeaturedBannerData(APP_ID, getDeviceId(), getLatitude(), getLongitude(), getMemberTokenId(), 4);
                } catch (RetrofitError e) {
                    e.printStackTrace();
                }
                return earnFeaturedBanner;
            }

            @Override
            protected void onPostExecute(EarnFeaturedBannerDataWrapper s) {
                super.onPostExecute(s);
                if(s != null){
                    mEarnFeaturedBannerData = s;
                    mBus.post(mEarnFeaturedBannerData);
                }
            }
        }.execute();
    }

    /**
     *  Burn Featured Banner Data
     */
    public void getBurnFeaturedBanner(){
        new AsyncTask<Void,Void,BurnFeaturedBannerDataWrapper>(){
            @Override
            protected BurnFeaturedBannerDataWrapper doInBackground(Void... voids) {
                BurnFeaturedBannerDataWrapper burnFeaturedBanner = null;
                try {
                    burnFeaturedBanner = mService.getBurnFeaturedBannerData(APP_ID, getDeviceId(), getLatitude(), getLongitude(), getMemberTokenId(), 5);
                } catch (RetrofitError e) {
                    e.printStackTrace();
                }
                return burnFeaturedBanner;
            }

            @Override
            protected void onPostExecute(BurnFeaturedBannerDataWrapper s) {
                super.onPostExecute(s);
                if(s != null){
                    mBurnFeaturedBannerData = s;
                    mBus.post(mBurnFeaturedBannerData);
                }
            }
        }.execute();
    }


    public void reportInstalledApp(final ArrayList<String> packageIds){
        new AsyncTask<Void, Void, InstalledPackageDataWrapper>(){
            @Override
            protected InstalledPackageDataWrapper doInBackground(Void... params) {
                InstalledPackageDataWrapper installedPackageData = null;
                try{
                    // packageIds is captured and read on the background thread; the result is
                    // posted but not cached.
                    installedPackageData = mService.reportInstalledApp(APP_ID, getDeviceId(),packageIds, getMemberTokenId());
                }catch (RetrofitError e){
                    e.printStackTrace();
                }
                return installedPackageData;
            }

            @Override
            protected void onPostExecute(InstalledPackageDataWrapper s) {
                super.onPostExecute(s);
                if(s != null){
                    mBus.post(s);
                }
            }
        }.execute();
    }
    /**
     * imei may be null when called through the five-argument overload, and backgroundPicUri is
     * marked nullable; both are passed to the service as given.
     */
    public void sendGooglePlusUserInfo(final String imei,
                                       final String email,
                                       final String givenName,
                                       final String surName,
                                       final String pictureUrl,
            @Nullable final String backgroundPicUri){
        new AsyncTask<Void, Void, RewardMemberRegistration>(){

            @Override
            protected RewardMemberRegistration doInBackground(Void... params) {
                RewardMemberRegistration memberRegistration = null;
                try{
                    // The device type is sent together with the serial and the imei.
                    memberRegistration = mService.sendGooglePlusUserInfo(APP_ID, getDeviceId(), imei,
                            getDeviceType(), email, givenName, surName, pictureUrl, backgroundPicUri);
                }catch (RetrofitError e){
                    e.printStackTrace();
                }
                return memberRegistration;
            }

            @Override
            protected void onPostExecute(RewardMemberRegistration s) {
                super.onPostExecute(s);
                if(s != null){
                    // The registration result is posted without being cached, so only subscribers
                    // registered at that moment receive it.
                    mBus.post(s);
                }
            }
        }.execute();
    }
    /**
     * The older screens' form: no imei is sent.
     */
    public void sendGooglePlusUserInfo(String email, String givenName, String surName, String pictureUrl,
                                       @Nullable String backgroundPicUri){
        // Delegates with a null imei.
        sendGooglePlusUserInfo(null, email, givenName, surName, pictureUrl, backgroundPicUri);
    }

    public void sendOnBoardingData(final String memberId, final String actionId, final String interaction){
        new AsyncTask<Void, Void, OnBoardingResponse>(){
            @Override
            protected OnBoardingResponse doInBackground(Void... params) {
                OnBoardingResponse onBoardingResponse = null;
                try{
                    // Only APP_ID and the device serial are added; no location or token is sent.
                    onBoardingResponse = mService.sendOnBoardingData(APP_ID, getDeviceId(), memberId, actionId, interaction);
                }catch (RetrofitError e){
                    e.printStackTrace();
                }
                return onBoardingResponse;
            }

            @Override
            protected void onPostExecute(OnBoardingResponse s) {
                if(s != null){
                    mBus.post(s);
                }
            }
        }.execute();
    }

    public void sendUpdatedCoverImage(final String background,
                                      final String applicationVersion){
        // There is no onPostExecute, so the returned UpdateModel is dropped and nothing is posted.
        new AsyncTask<Void, Void, UpdateModel>(){
            @Override
            protected UpdateModel doInBackground(Void... voids) {
                UpdateModel updateModel = null;
                try{
                    updateModel = mService.updateCoverImage(APP_ID, getDeviceId(),background, applicationVersion);
                }catch (RetrofitError e){
                    e.printStackTrace();
                }
                return updateModel;
            }
        }.execute();
    }
    public void sendMasterPassStatus(final String transactionId,
                                     final String status){
        new AsyncTask<Void, Void, UpdateModel>(){
            @Override
            protected UpdateModel doInBackground(Void... voids) {
                UpdateModel updateModel = null;
                try{
                    // Unlike the other calls, only the transaction id and status are sent, without
                    // APP_ID or device details.
                    updateModel = mService.sendTransactionStatus(transactionId, status);
                }catch (RetrofitError e){
                    e.printStackTrace();
                }
                return updateModel;
            }
        }.execute();
    }

    /**
     * used to get member id
     * when initially registration failed
     *
     * @param imei : device imei
     * */
    public void retryGettingMemberID(final String imei){
        // Errors are only printed; callers learn of failure only because no RetryRegistrationModel
        // event arrives.
        new AsyncTask<Void,Void,RetryRegistrationModel>(){

            @Override
            protected RetryRegistrationModel doInBackground(Void... params) {
                RetryRegistrationModel retryRegistrationModel = null;
                try{
                    // The imei stands in for the member token, which this call does not send.
                    retryRegistrationModel = mService.getMemberId(APP_ID, getDeviceId(), imei);
                }catch (RetrofitError e){
                    e.printStackTrace();
                }
                return retryRegistrationModel;
            }

            @Override
            protected void onPostExecute(RetryRegistrationModel retryRegistrationModel) {
                if(retryRegistrationModel != null){
                    mBus.post(retryRegistrationModel);
                }
            }
        }.execute();
    }

    /**
     * getting latest data
     *
     * @return latest member data
     * */
    @Produce
    public MemberDataWrapper produceMemberDataWrapper(){
        return mMemberData;
    }


    @Produce
    public EarnFeaturedBannerDataWrapper produceEarnFeaturedBannerData(){
        return mEarnFeaturedBannerData;
    }

    @Produce
    public BurnFeaturedBannerDataWrapper produceBurnFeaturedBannerData(){
        return mBurnFeaturedBannerData;
    }
    @Produce
    public HomeFeaturedBannerDataWrapper produceHomeFeaturedBannerData(){
        return mHomeFeaturedBannerData;
    }
    @Produce
    public HomeDataWrapper produceHomeDataWrapper(){
        return mHomeData;
    }
    @Produce
    public EarnListDataWrapper produceEarnDataWrapper(){
        return mEarnData;
    }
    @Produce
    public BurnListDataWrapper produceBurnDataWrapper(){
        return mBurnData;
    }
}
