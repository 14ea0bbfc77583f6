/*
 * Base for the app's screens. On creation it injects dependencies and, on a valid device, sets up
 * the login helper, its Google API client and the analytics tracker. The setContentView overrides
 * bind views so that subclasses get the optional progress bar. The helper connects in onStart and
 * disconnects in onStop. Its callbacks come back here to upload the member profile from stored
 * preferences, set the first-launch flag and sync the push registration id. HockeyApp crash
 * reporting registers on every resume, and update checking is registered from onCreate and
 * unregistered in onPause.
 */
package za.co.velnelin.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.google.android.gms.common.api.GoogleApiClient;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import javax.inject.Inject;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.UpdateManager;

import za.co.immedia.gcmconnector.utils.RegistrationUtilities;
import za.co.velnelin.R;
import za.co.velnelin.RewardApplication;
import za.co.velnelin.RewardConfig;
import za.co.velnelin.apiservice.ApiManager;
import za.co.velnelin.event.RewardPreferenceListeners;
import za.co.velnelin.model.DeviceDetail;
import za.co.velnelin.service.RewardPushRegistrationService;
import za.co.velnelin.ui.fragment.LauncherScreenFragment;
import za.co.velnelin.util.AnalyticsManager;
import za.co.velnelin.util.GoogleServicesUtils;
import za.co.velnelin.util.LoginHelper;
import za.co.velnelin.util.NetworkState;

/**
 * Views are bound only through the setContentView overrides below, so a subclass that sets its
 * content any other way leaves mProgressBar null.
 */
public abstract class BaseRewardActivity extends AppCompatActivity implements LoginHelper.LoginListener {

    public static final int MAX_COUNT = 1000000;
    public static final String LAUNCHER_TAG = "za.xo.reward.MainActivity.LAUNCHER_TAG";
    private static final int REQUEST_CODE_SIGN_IN = 0;

    /**
     * Marked optional so that layouts without a progress_bar still bind; the one use below checks
     * it for null first.
     */
    @Optional @InjectView(R.id.progress_bar) CircularProgressBar mProgressBar;

    /**
     * These fields are null until the injection in onCreate has run.
     */
    @Inject AnalyticsManager mAnalyticsManager;
    @Inject RewardPreferenceListeners mRewardPrefListener;
    @Inject ApiManager mNetworkManager;
    @Inject NetworkState mNetworkState;

    private boolean mIntentInProgress;
    private boolean mShowWelcomeDialog;
    /**
     * mGoogleApiClient and mLoginHelper stay null on a device that DeviceDetail rejects, which is
     * why onStart, onStop and onActivityResult test mLoginHelper for null.
     */
    protected GoogleApiClient mGoogleApiClient;
    protected LoginHelper mLoginHelper;
    protected Location mCurrentLocation = null;
    private int mFailCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RewardApplication.from(this).inject(this);

        // Devices that fail this check skip all Google sign-in and analytics setup.
        if(DeviceDetail.isValidDevice()) {
            GoogleServicesUtils.isGooglePlayServicesAvailable(this);
            mLoginHelper = new LoginHelper(this);
            mLoginHelper.buildGoogleApiClient();
            mGoogleApiClient = mLoginHelper.getGoogleApiClient();
            // Registers this activity so that the helper's LoginListener callbacks, such as
            // showTutorial and sendUserProfile, arrive here.
            mLoginHelper.setLoginListener(this);
            mAnalyticsManager.initializeTracker();
        }

        if (!"release".equalsIgnoreCase("debug")) {
            checkForUpdates();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding runs after the layout is set so that its views exist to be found; the View
        // overloads bind against the given view instead.
        ButterKnife.inject(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.inject(this, view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        ButterKnife.inject(this, view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results the login helper does not handle go on to the fragments.
        if (mLoginHelper == null || !mLoginHelper.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /*
       Show a first launch screen popup.
   */
    protected void showPopUp() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        LauncherScreenFragment launcherScreen = new LauncherScreenFragment();
        // Not cancelable, so back presses and outside touches can't dismiss the launch screen; it
        // is added under LAUNCHER_TAG.
        launcherScreen.setCancelable(false);
        launcherScreen.show(fragmentManager, BaseRewardActivity.LAUNCHER_TAG);
    }

    /*
     * Show AlertDialog if unwanted devices are detected , display an alert box for user
     * and finish the activity.
     */
    protected void unWantedDevices() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.unwanted_devices));
        builder.setTitle(getString(R.string.label_reward_title));
        // Because the dialog can't be cancelled, OK is the only way out, and it finishes the
        // activity.
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.label_ok_result_status),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkForCrashes();
        // The flag is cleared before showing so that the popup appears once rather than on every
        // later resume.
        if (mShowWelcomeDialog) {
            mShowWelcomeDialog = false;
            showPopUp();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        UpdateManager.unregister();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connects only outside the welcome screen, only while the stored first-launch flag is
        // false, and only when a helper exists.
        if (!(this instanceof WelcomeToRewardActivity) && !mRewardPrefListener.getFirstLaunch()
                && mLoginHelper != null) {
            mLoginHelper.connect();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Mirrors the connect in onStart; devices without a helper are skipped.
        if (DeviceDetail.isValidDevice() && mLoginHelper != null) {
            mLoginHelper.disconnect();
        }
    }

    /**
     * Check for crashes
     */
    private void checkForCrashes() {
        CrashManager.register(this, RewardConfig.getHockeyAppUrl(), RewardConfig.HOCKEY_APP_ID, null);
    }

    /**
     * Check for updates
     */
    private void checkForUpdates() {
        UpdateManager.register(this, RewardConfig.getHockeyAppUrl(), RewardConfig.HOCKEY_APP_ID, null);
    }

    @Override
    public void showTutorial(Activity activity) {
        // Finishes the activity that was passed in, which need not be this one, then starts
        // onboarding from this activity with FLAG_ACTIVITY_NEW_TASK set.
        activity.finish();
        Intent intent = new Intent();
        intent.setClass(activity, OnboardingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void sendUserProfile() {
        Log.d("Login Callback", "sendUserProfile()");
        // Passes null as the cover photo, so only the stored email, username, first name and
        // profile photo go with the profile.
        sendUserProfileInfo(null,mRewardPrefListener.getMemberEmail(), mRewardPrefListener.getMemberUsername(),
                mRewardPrefListener.getMemberFirstName(), mRewardPrefListener.getMemberProfilePhoto());
    }

    @Override
    public void sendUserProfileWithCoverImage() {
        Log.d("Login Callback", "sendUserProfileWithCoverImage()");
        String userCoverPhotoUrl = mRewardPrefListener.getMemberCoverImage();
        sendUserProfileInfo(userCoverPhotoUrl,mRewardPrefListener.getMemberEmail(), mRewardPrefListener.getMemberUsername(),
                mRewardPrefListener.getMemberFirstName(), mRewardPrefListener.getMemberProfilePhoto());

        String appVersion = null;
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // Joins versionName and versionCode with a dot, so name 2.1 and code 14 give "2.1.14".
            appVersion = info.versionName + "." + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, appVersion stays null and is still sent below.
            e.printStackTrace();
        }
        // The cover image is sent on every call, after sendUserProfileInfo and regardless of the
        // first-launch flag.
        mNetworkManager.sendUpdatedCoverImage(userCoverPhotoUrl, appVersion);
    }

    private void sendUserProfileInfo(@Nullable String userCoverPhotoUrl, String email, String userName, String firstName,
                                     String profilePic) {
        Log.d("Login Callback", "sendUserProfileInfo()"+ mRewardPrefListener.getFirstLaunch());
        // The profile upload, which includes the IMEI, happens only while the flag is true; the
        // progress bar is shown only if the layout has one.
        if (mRewardPrefListener.getFirstLaunch()) {
            mNetworkManager.sendGooglePlusUserInfo(getIMEI(), email, userName, firstName, profilePic, userCoverPhotoUrl);
            if(mProgressBar != null)
                mProgressBar.setVisibility(View.VISIBLE);
        }
        // The flag is set to true on every call, whether or not an upload happened, and push
        // registration is synced afterwards.
        mRewardPrefListener.setFirstLaunch(true);
        sendPushRegistrationID();
    }

    /**
     * The older screens override this and call super; the base has nothing to do.
     */
    public void onConnected(Bundle bundle) {
    }

    /**
     * Get the IMEI number of the device
     */
    public String getIMEI() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

    /**
     * Send or clear the push notification registration id
     */
    private void sendPushRegistrationID() {
        // With push enabled, a stored id is sent and an empty one starts a fresh registration;
        // with push disabled, the stored id is cleared and the device is deregistered.
        if (mRewardPrefListener.getPushNotificationEnabled()) {
            String regId = RegistrationUtilities.getRegistrationId(this);
            if (!regId.isEmpty()) {
                RewardPushRegistrationService.sendRegistrationId(regId, this);
            } else {
                RewardPushRegistrationService.startDeviceRegistration(this);
            }
        } else {
            RegistrationUtilities.clearRegistrationId(this);
            RewardPushRegistrationService.startDeviceDeRegistration(this);
        }
    }

}
