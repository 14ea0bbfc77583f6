/*
 * Runs the first-launch tutorial. Devices failing DeviceDetail.isValidDevice go to
 * unWantedDevices; others see a welcome screen that, 2.5 seconds after the activity is resumed, is
 * swapped for the online or offline welcome depending on the network. A connectivity receiver,
 * registered only while resumed, switches between those two screens when the network was down.
 * Every swap goes through replaceFragment into one container, and the fragment callbacks lead on
 * to a pop-up, the offline screen or the onboarding web view.
 */
package za.co.velnelin.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import javax.inject.Inject;

import za.co.velnelin.R;
import za.co.velnelin.model.DeviceDetail;
import za.co.velnelin.ui.fragment.LauncherScreenFragment;
import za.co.velnelin.ui.fragment.WelcomeOnBoardingWebViewFragment;
import za.co.velnelin.ui.fragment.WelcomeRewardOfflineMode;
import za.co.velnelin.ui.fragment.WelcomeRewardTutorialFragment;
import za.co.velnelin.util.NetworkState;

public class TutorialActivity extends BaseRewardActivity implements WelcomeRewardTutorialFragment.OnClickHereListener,LauncherScreenFragment.OnGooglePlusLoginListener{

    /**
     * Fragment tags passed to replaceFragment, one per screen shown in the tutorial container.
     */
    public static final String ARG_WELCOME_TO = "arg_welcome_to";
    public static final String ARG_WELCOME = "arg_welcome";
    public static final String ARG_ONBOARDING = "arg_onboarding";
    public static final String ARG_OFFLINE = "offline";

    @Inject NetworkState mNetworkState;
    NetworkChangeReceiver mNetworkReceiver;
    /**
     * Whether the last connectivity broadcast reported no connection; it starts false.
     */
    private boolean mNoNetwork;
    /**
     * Created with the activity on the main thread, so the posted runnable runs on the UI thread.
     */
    private final Handler mHandler = new Handler();
    /**
     * Holds the delayed switch away from the first welcome screen. It is null when none is
     * pending, either because it already ran or because the activity was recreated from saved
     * state.
     */
    private Runnable mShowWelcomeScreen;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_tutorial);
        if(DeviceDetail.isValidDevice()) {
            mNetworkReceiver = new NetworkChangeReceiver();
            int tutorialStatusColor = getResources().getColor(R.color.tool_bar);
            // setStatusBarColor exists only from Lollipop onward, hence the version check and the
            // NewApi suppression.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                getWindow().setStatusBarColor(tutorialStatusColor);

            if (savedInstanceState == null) {
                replaceFragment(WelcomeRewardTutorialFragment.createWelcomeToReward(false),FragmentTransaction.TRANSIT_FRAGMENT_OPEN, ARG_WELCOME);

                // posted while resumed, so the screen is not replaced after its state was saved
                mShowWelcomeScreen = new Runnable() {
                    @Override
                    public void run() {
                        // Cleared first so that a later onResume does not post it again.
                        mShowWelcomeScreen = null;
                        if (mNetworkState.isNetworkAvailable()) {
                            showOnlineWelcomeScreen();
                        } else {
                            showOfflineWelcomeScreen();
                        }
                    }
                };
            }
        }else{
            unWantedDevices();
        }
    }

    private void showOfflineWelcomeScreen(){
        replaceFragment(new WelcomeRewardOfflineMode(),FragmentTransaction.TRANSIT_FRAGMENT_FADE, ARG_OFFLINE);
    }

    private void showOnlineWelcomeScreen(){
        replaceFragment(WelcomeRewardTutorialFragment.createWelcomeToReward(true),FragmentTransaction.TRANSIT_FRAGMENT_FADE, ARG_WELCOME_TO);
    }

    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {

            int status = mNetworkState.getConnectivityStatus();
            boolean oldNoNetwork = mNoNetwork;
            // Example: if the previous broadcast saw TYPE_NOT_CONNECTED and this one sees
            // TYPE_WIFI, oldNoNetwork is true and mNoNetwork becomes false, so the online screen
            // is shown. If the device is still not connected, the offline screen is shown afresh.
            // While oldNoNetwork is false, nothing changes on screen.
            mNoNetwork = mNetworkState.getConnectivityStatus() == NetworkState.TYPE_NOT_CONNECTED;
            if (oldNoNetwork) {
                if ((!mNoNetwork&&(status == NetworkState.TYPE_MOBILE||status == NetworkState.TYPE_WIFI))) {
                    showOnlineWelcomeScreen();
                } else {
                    showOfflineWelcomeScreen();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // CONNECTIVITY_ACTION is a sticky broadcast, so registering delivers the current state at
        // once; with mNoNetwork false, that first call only records it.
        registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        if (mShowWelcomeScreen != null) {
            // Each resume restarts the full 2500 ms delay, since onPause cancels any pending post.
            mHandler.postDelayed(mShowWelcomeScreen, 2500);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mNetworkReceiver);
        mHandler.removeCallbacks(mShowWelcomeScreen);
    }

    private void replaceFragment(Fragment fragment, int fragmentTransition, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().replace(R.id.tutorial_container, fragment, tag).setTransition(fragmentTransition).commit();
    }

    @Override
    public void onClickHere() {
        /** on click here listener of Welcome fragment */
        if(mNetworkState.isNetworkAvailable())
            showPopUp();
        else showOfflineWelcomeScreen();
    }

    @Override
    public void onProceedGooglePlusLogin() {
        // connect is asynchronous, so the onboarding web view replaces the screen without waiting
        // for the sign-in connection.
        mGoogleApiClient.connect();
        replaceFragment(new WelcomeOnBoardingWebViewFragment(), FragmentTransaction.TRANSIT_FRAGMENT_FADE, ARG_ONBOARDING);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
