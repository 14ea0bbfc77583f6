/*
 * Declares the HTTP calls the app makes to the rewards server through Retrofit. Each method maps
 * to one request: its arguments go into the query string, and its JSON reply is converted into the
 * returned model. Methods return the model directly rather than taking a callback, so they run
 * synchronously and block the calling thread until the reply arrives. Most calls repeat the pid
 * and did pair, and many also add coordinates and memberid. Six methods share the getactions
 * command and differ only in atype and in the model the reply is read into.
 */
package za.co.velnelin.apiservice;

import java.util.ArrayList;

import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

import za.co.velnelin.model.BurnFeaturedBannerDataWrapper;
import za.co.velnelin.model.BurnListDataWrapper;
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

public interface RewardsAppService {

    @GET("/command?cmd=getcategory")
    ShopCategoryListDataWrapper getCategories(@Query("pid") String pid, @Query("did") String did, @Query("dtype") String dtype, @Query("memberid") String memberId, @Query("Glat") String lat, @Query("Glong") String lon);

    /**
     * fromDate and toDate are ints, so they go out as plain decimal numbers; the client does no
     * date formatting.
     */
    @GET("/getStatement")
    RewardStatementDataWrapper getStatement(@Query("pid") String pid, @Query("did") String did, @Query("Glat") String lat, @Query("Glong") String lon, @Query("fromdate") int fromDate, @Query("todate") int toDate, @Query("memberid") String memberId);

    @GET("/GetMember")
    MemberDataWrapper getMember(@Query("pid") String pid, @Query("did") String did, @Query("Glat") String lat, @Query("Glong") String lon, @Query("memberid") String memberId);

    /**
     * Looks up a member id from device identifiers alone; no memberid or location is sent.
     */
    @GET("/command?cmd=getmemberid")
    RetryRegistrationModel getMemberId(@Query("pid") String pid, @Query("did") String did, @Query("imei") String imei);

    /**
     * A POST whose data all travel as query parameters in the URL, not in a request body. Every
     * profile field, including the image URL, is therefore URL-encoded into the query string.
     */
    @POST("/command?cmd=memberreg")
    RewardMemberRegistration sendGooglePlusUserInfo(@Query("pid") String pid,
                                                    @Query("did") String did,
                                                    @Query("imei") String imei,
                                                    @Query("dtype") String dtype,
                                                    @Query("email") String email,
                                                    @Query("firstname") String name,
                                                    @Query("surname") String surname,
                                                    @Query("imageurl") String imageUrl,
                                                    @Query("background") String background
    );


    /**
     * Same endpoint as getUsedVoucherWalletList, but without ptype.
     */
    @GET("/command?cmd=getwallet")
    WalletDataWrapper getVoucherWalletList(@Query("pid") String pid, @Query("did") String did, @Query("Glat") String lat, @Query("Glong") String lon, @Query("memberid") String memberid);

    /**
     * Differs from getVoucherWalletList only by the extra ptype parameter. Both replies are read
     * into WalletDataWrapper.
     */
    @GET("/command?cmd=getwallet")
    WalletDataWrapper getUsedVoucherWalletList(@Query("pid") String pid, @Query("did") String did, @Query("Glat") String lat, @Query("Glong") String lon, @Query("ptype") String ptype, @Query("memberid") String memberid);

    /**
     * The six getactions methods below use the same path, written with a capital C, and identical
     * parameters. Only atype and the return type change, and each returned wrapper reads the same
     * getactionslist key from the reply.
     */
    @GET("/Command?cmd=getactions")
    HomeDataWrapper getHomeDataList(@Query("pid") String pid, @Query("did") String did, @Query("Glat") String lat, @Query("Glong") String lon, @Query("memberid") String memberid, @Query("atype") int atype);

    @GET("/Command?cmd=getactions")
    EarnListDataWrapper getEarnList(@Query("pid") String pid, @Query("did") String did, @Query("Glat") String lat, @Query("Glong") String lon, @Query("memberid") String memberid, @Query("atype") int atype);

    @GET("/Command?cmd=getactions")
    BurnListDataWrapper getBurnList(@Query("pid") String pid, @Query("did") String did, @Query("Glat") String lat, @Query("Glong") String lon, @Query("memberid") String memberid, @Query("atype") int atype);

    @GET("/Command?cmd=getactions")
    HomeFeaturedBannerDataWrapper getHomeFeaturedBannerData(@Query("pid") String pid, @Query("did") String did, @Query("Glat") String lat, @Query("Glong") String lon, @Query("memberid") String memberid, @Query("atype") int atype);

    @GET("/Command?cmd=getactions")
    EarnFeaturedBannerDataWrapper getEarnFeaturedBannerData(@Query("pid") String pid, @Query("did") String did, @Query("Glat") String lat, @Query("Glong") String lon, @Query("memberid") String memberid, @Query("atype") int atype);

    @GET("/Command?cmd=getactions")
    BurnFeaturedBannerDataWrapper getBurnFeaturedBannerData(@Query("pid") String pid, @Query("did") String did, @Query("Glat") String lat, @Query("Glong") String lon, @Query("memberid") String memberid, @Query("atype") int atype);

    /**
     * Here the coordinate parameters are lowercase glat and glong, unlike Glat and Glong
     * elsewhere. qty and catid go out as strings.
     */
    @GET("/command?cmd=productlist")
    ShopListDataWrapper getShopList(@Query("pid") String pid,
                                    @Query("did") String did,
                                    @Query("dtype") String dtype,
                                    @Query("memberid") String memberid,
                                    @Query("glat") String lat,
                                    @Query("glong") String lng,
                                    @Query("qty") String qty,
                                    @Query("catid") String catid
    );

    /**
     * Sends device data as query parameters on a POST; the reply carries only service and result,
     * through UpdateModel.
     */
    @POST("/Command?cmd=devicedata")
    UpdateModel updateCoverImage(@Query("pid") String pid,
                                 @Query("did") String did,
                                 @Query("background") String background,
                                 @Query("appversion") String appversion
    );

    /**
     * pid is fixed in the path rather than taken as an argument, so callers pass only the
     * transaction id and status.
     */
    @GET("/command?cmd=masterpass_status&pid=collectiv001")
    UpdateModel sendTransactionStatus(@Query("TxId") String txid,
                                      @Query("status") String status
    );

    @POST("/command?cmd=onboarding")
    OnBoardingResponse sendOnBoardingData(@Query("pid") String pid,
                                          @Query("did") String did,
                                          @Query("memberid") String memberId,
                                          @Query("actionid") String actionId,
                                          @Query("interaction") String interaction
    );

    @POST("/Command?cmd=packageinstalled")
    InstalledPackageDataWrapper reportInstalledApp(@Query("pid") String pid,
                                                   @Query("did") String did,
                                                   @Query("refid") ArrayList<String> refId,
                                                   @Query("memberid") String memberid
    );

}
