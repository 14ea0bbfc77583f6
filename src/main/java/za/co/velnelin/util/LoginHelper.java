package za.co.velnelin.util;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.plus.People;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.google.android.gms.plus.model.people.PersonBuffer;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import za.co.velnelin.RewardApplication;
import za.co.velnelin.event.RewardPreferenceListeners;
import za.co.velnelin.helper.LocationHelper;
import za.co.velnelin.service.RewardDataCollectionService;
import za.co.velnelin.ui.activity.OnboardingActivity;
import za.co.velnelin.ui.activity.WelcomeToRewardActivity;

/**
 * This class is a helper that handles authentication using Google+.
 */
public class LoginHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ResultCallback<People.LoadPeopleResult> {

    /**
     * Uses the fully qualified class name, so log lines carry the package prefix.
     */
    private static final String TAG = LoginHelper.class.getName();

    /* Request code used to invoke sign in user interactions. */
    private static final int REQUEST_CODE_SIGN_IN = 0;
    private static final int REQUEST_PLAY_SERVICES_ERROR_DIALOG = 100;
    /**
     * Upper bound on resolution attempts in onConnectionFailed; the counter rises on every failure
     * that has a resolution, even once the bound is reached.
     */
    public static final int MAX_COUNT = 1000000;

    /* Client used to interact with Google APIs. */
    protected GoogleApiClient mGoogleApiClient;

    /**
     * Filled in by the constructor through the application's object graph, so it is set before any
     * connection callback can use it.
     */
    @Inject
    RewardPreferenceListeners mRewardPref;

    /**
     * Must be set through setLoginListener before connecting; onConnectionFailed and onResult call
     * it without a null check.
     */
    private LoginListener loginListener;

    /* Whether an intent is in progress */
    private boolean mIntentInProgress;
    /**
     * Callbacks that let the hosting screen react to sign-in progress and profile loading.
     */
    public interface LoginListener{
        void sendUserProfile();
        void sendUserProfileWithCoverImage();
        void showTutorial(Activity activity);
    }

    /* Weak reference to current activity.*/
    // weak reference use for retaining Activity Context
    WeakReference<Activity> mActivity;

    /**
     * Returns null once the activity has been collected, and logs which caller lost it. Callers
     * must check the result before using it.
     */
    private Activity getActivity(String methodName) {
        Activity activity = mActivity.get();
        if ( activity == null ) {
            Log.d(TAG, "Helper lost activity reference, ignoring (" + methodName +")");
        }
        return activity;
    }

    protected Location mCurrentLocation=null;
    /**
     * Counts resolution attempts across the helper's lifetime and is never reset, so the MAX_COUNT
     * bound applies per helper instance.
     */
    private int mFailCount=0;

    /**
     * create a weak reference to activity throughout the project
     * when a new instance of class called.
     */
    public LoginHelper(Activity context) {
        // Injection runs before the activity reference is stored, so mRewardPref is ready as soon
        // as the constructor returns.
        RewardApplication.from(context).inject(this);
        // A weak reference keeps this helper from holding a finished activity in memory. Every use
        // goes through getActivity and may find it gone.
        mActivity = new WeakReference<>(context);
    }

    /**
     * This method sets up our application for a google sign in.
     *
     * Build GoogleApi client and define user role
     *
     */
    public void buildGoogleApiClient() {
        Log.d(TAG, "buildGoogleApiClient()");
        // If the activity has already been collected, the builder receives null. Call this while
        // the activity is alive, and before connect, disconnect or the callbacks below, since they
        // dereference mGoogleApiClient.
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity("buildGoogleApiClient()"))
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Plus.API)
                .addScope(Plus.SCOPE_PLUS_LOGIN)
                .addScope(Plus.SCOPE_PLUS_PROFILE)
                .addApi(LocationServices.API)
                .build();
    }

    public GoogleApiClient getGoogleApiClient() {
        return mGoogleApiClient;
    }

    /**
     * connect the GoogleApi client
     */
    public void connect() {
        // Unlike onTryToConnect, this does not check for a null client or a connection already in
        // progress.
        mGoogleApiClient.connect();
    }

    /**
     * Connects the GoogleApi client unless it is missing, already
     * connecting or already connected.
     */
    public void onTryToConnect() {
        // Guards against a second connect while one is pending or open, which would otherwise
        // restart the flow.
        if (mGoogleApiClient != null && !mGoogleApiClient.isConnecting() &&
                !mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        } else {
            Log.d(TAG, "GoogleApiClient not available");
        }
    }

    /**
     * disconnect the GoogleApi client
     */
    public void disconnect() {
        // Throws if buildGoogleApiClient has not been called first.
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * Handles the result of a sign in or error resolution intent and
     * retries the connection when it succeeded.
     *
     * @return true if the request code belongs to this helper.
     */
    public boolean onActivityResult(int requestCode, int responseCode,
                                 Intent intent) {
        Log.d(TAG, "onActivityResult() called");
        // Handles google login
        boolean handled = false;
        Activity activity = getActivity("onActivityResult()");
        if (activity != null) {
            // Both codes end the same resolution flow, so either one clears the in-progress flag
            // and allows a fresh attempt.
            if (requestCode == REQUEST_CODE_SIGN_IN ||
                    requestCode == REQUEST_PLAY_SERVICES_ERROR_DIALOG) {
                Log.d(TAG, "onActivityResult() Request code: " + requestCode +
                        "Result code: " + responseCode);
                // Cleared whatever the result, so a later failure can start a new resolution
                // instead of being ignored.
                mIntentInProgress = false;
                if (responseCode == Activity.RESULT_OK) {
                    onTryToConnect();
                } else if (responseCode == Activity.RESULT_CANCELED) {
                    Log.d(TAG, "onActivityResult() login cancelled");
                } else {
                    Log.d(TAG, "onActivityResult() Failed to onTryToConnect, Result code " +
                            responseCode);
                }
                // Reports the request as handled for both codes even when the user cancels, so the
                // caller does not pass it on.
                handled = true;
            }
        }
        return handled;
    }

    /**
     * Once connection has been established, stores the last known location,
     * fetches the user's profile and schedules the data collection service.
     */
    @Override
    public void onConnected(Bundle b) {
        Log.d(TAG, "onConnected()");
        // The null check means location, profile and scheduling run only on the first successful
        // connection of this helper. Reconnects skip them.
        if (mGoogleApiClient.isConnected() && mCurrentLocation == null) {
            // Can return null when no fix is cached yet; the stored coordinates are then left
            // untouched.
            mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(
                    mGoogleApiClient);
            if (mCurrentLocation != null) {
                LocationHelper.setLatitude(mCurrentLocation.getLatitude());
                LocationHelper.setLongitude(mCurrentLocation.getLongitude());
                Log.i("Current Location", "Latitude" + LocationHelper.getLatitude() + " Longitude" +
                        LocationHelper.getLongitude());
            }
            getUserInfo();
            // Passes null to the scheduler if the activity has been collected by now.
            RewardDataCollectionService.scheduleDataCollectionService(getActivity("onConnected()"));
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    /**
     * This method is invoked if an error occurs that we may be able to get around.
     * It could be because we need user permission to get their data or something
     * along those lines. Regardless, we attempt to remediate the error by launching an
     * an intent that leads to user interaction that will fix this issue.
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Log.d(TAG, "onConnectionFailed() connection failed");
        Activity activity = getActivity("onConnectionFailed()");
        if (activity != null) {

            // Only one resolution runs at a time. Further failures while one is pending skip
            // straight to the dialog check below.
            if (!mIntentInProgress) {
                if (result.hasResolution  ()) {
                    Log.d(TAG, "onConnectionFailed() result, no intent in progress");
                    try {

                        if (mFailCount < MAX_COUNT) {
                            mIntentInProgress = true;
                            // A sign-in failure outside the welcome and onboarding screens shows
                            // the tutorial instead of the account picker. The flag stays set until
                            // onActivityResult clears it.
                            if (result.getErrorCode() == ConnectionResult.SIGN_IN_REQUIRED &&
                                    !(activity instanceof WelcomeToRewardActivity) &&
                                    !(activity instanceof OnboardingActivity)) {
                                Log.d(TAG, "onConnectionFailed() sign in required, show tutorial");
                                loginListener.showTutorial(activity);
                            } else {
                                Log.d(TAG, "onConnectionFailed() Error code: " + result.getErrorCode());
                                result.startResolutionForResult(activity, REQUEST_PLAY_SERVICES_ERROR_DIALOG);
                            }
                        }
                        mFailCount++;

                    } catch (IntentSender.SendIntentException e) {
                        // The intent was canceled before it was sent.  Return to the default
                        // state and attempt to connect to get an updated ConnectionResult.
                        mIntentInProgress = false;
                        // Reconnecting produces a fresh ConnectionResult, which comes back through
                        // this method.
                        mGoogleApiClient.connect();
                    }
                }
            }

            // Runs independently of the resolution branch above, so a recoverable error can also
            // show the Play services error dialog.
            int errorCode = result.getErrorCode();
            if (GooglePlayServicesUtil.isUserRecoverableError(errorCode)) {
                GooglePlayServicesUtil.getErrorDialog(errorCode, activity,
                        REQUEST_PLAY_SERVICES_ERROR_DIALOG).show();
            }
        }
    }

    /**
     * This method is invoked when the call to retrieve the desired data from
     * google has returned.
     *
     * @param peopleData The callback indicating a successful or unsuccessful call.
     */
    @Override
    public void onResult(People.LoadPeopleResult peopleData) {
        Log.d(TAG, "onResult() status: " + peopleData.getStatus());
        // Only the first person in the buffer is used. That is the one requested by id in
        // getUserInfo.
        if (peopleData.getStatus().isSuccess()) {
            PersonBuffer personBuffer = peopleData.getPersonBuffer();
            if (personBuffer != null && personBuffer.getCount() > 0) {
                Person currentUser = personBuffer.get(0);
                Person.Cover cover = currentUser.getCover();
                if (cover != null) {
                    Person.Cover.CoverPhoto coverPhoto = cover.getCoverPhoto();
                    if (coverPhoto != null) {
                        String url = coverPhoto.getUrl();
                        // The cover URL is stored before the listener is told, so the listener can
                        // read it from preferences.
                        mRewardPref.setMemberCoverImage(url);
                        loginListener.sendUserProfileWithCoverImage();
                        Log.d(TAG, "onResult() cover image url: " + url);
                    } else {
                        // Both no-cover paths fall back to sendUserProfile, so exactly one
                        // listener call follows a successful non-empty result.
                        loginListener.sendUserProfile();
                    }
                } else {
                    loginListener.sendUserProfile();
                    Log.d(TAG, "onResult() no cover image available");
                }
            } else {
                Log.d(TAG, "onResult() no person found");
            }
            if (personBuffer != null) {
                personBuffer.release();
            }
        } else {
            Log.d(TAG, "onResult() result not successful");
        }
    }

    /**
     * This method fetches important information from the
     * Person object retrieved for the user.
     */
    private void getUserInfo() {
        // The email is saved even when the current person is null; name, photo and cover are saved
        // only when a person is returned.
        if (mGoogleApiClient.isConnected()) {
            // Get member details when logged in
            Person currentUser = Plus.PeopleApi.getCurrentPerson(mGoogleApiClient);
            // Get signed account name
            String accountName = Plus.AccountApi.getAccountName(mGoogleApiClient);
            mRewardPref.setMemberEmail(accountName);
            if (currentUser != null) {
                // get member last name
                String lName = currentUser.getName().getFamilyName();
                mRewardPref.setMemberFirstName(lName);
                // get member first name
                String fName = currentUser.getName().getGivenName();
                mRewardPref.setMemberUsername(fName);
                // get member profile photo
                Uri profilePic = Uri.parse(currentUser.getImage().getUrl());
                // Rebuilds the URL from scheme, host and path only, dropping any query. For
                // example, ".../photo.jpg?sz=50" becomes ".../photo.jpg".
                profilePic = Uri.parse(profilePic.getScheme() + "://" + profilePic.getHost() +
                        profilePic.getPath());
                // Adds a fresh size parameter so the stored URL asks for a 300-pixel image.
                String memberProfilePic = profilePic.buildUpon().appendQueryParameter("sz",
                        "300").build().toString();
                mRewardPref.setMemberProfilePhoto(memberProfilePic);
                // get member cover image
                PendingResult<People.LoadPeopleResult> peopleData = Plus.PeopleApi.load(
                        mGoogleApiClient, currentUser.getId());
                // The cover image arrives later through onResult on this helper.
                peopleData.setResultCallback(this);
            }

        }
    }

    /**
     * Replaces any earlier listener; only one receives callbacks.
     */
    public void setLoginListener(LoginListener listener) {
        loginListener = listener;
    }
}
