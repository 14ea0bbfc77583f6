/*
 * Runs first-launch onboarding. On a supported device it clears stored reward preferences and
 * shows either the online tutorial or the offline welcome screen in one container, then switches
 * screens as connectivity changes or as registration completes. A connectivity broadcast receiver
 * and the Otto bus are active only between onResume and onPause. When the tutorial asks to
 * continue, a pop-up is shown if online, and once a RewardMemberRegistration arrives on the bus
 * its member id is stored and the onboarding web view replaces the current fragment. Unsupported
 * devices are handed to unWantedDevices instead.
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
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.InjectView;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import javax.inject.Inject;

import za.co.velnelin.R;
import za.co.velnelin.apiservice.ApiManager;
import za.co.velnelin.event.RewardPreferenceListeners;
import za.co.velnelin.model.DeviceDetail;
import za.co.velnelin.model.RewardMemberRegistration;
import za.co.velnelin.ui.ProgressBarDrawable;
import za.co.velnelin.ui.fragment.LauncherScreenFragment;
import za.co.velnelin.ui.fragment.WelcomeOnBoardingWebViewFragment;
import za.co.velnelin.ui.fragment.WelcomeRewardOfflineMode;
import za.co.velnelin.ui.fragment.WelcomeRewardTutorialFragment;
import za.co.velnelin.util.NetworkState;

public class OnboardingActivity extends BaseRewardActivity implements WelcomeRewardTutorialFragment.OnClickHereListener, LauncherScreenFragment.OnGooglePlusLoginListener {

    /**
     * These are passed as fragment tags, one for each screen placed in the container.
     */
    public static final String ARG_WELCOME_TO = "arg_welcome_to";
    public static final String ARG_ONBOARDING = "arg_onboarding";
    public static final String ARG_OFFLINE = "offline";

    @Inject
    NetworkState mNetworkState;

    @Inject
    RewardPreferenceListeners mRewardPref;

    @Inject
    ApiManager mNetworkManager;

    @Inject
    Bus mBus;

    /**
     * Created only for supported devices; onResume and onPause apply the same device check, so
     * they register and unregister the receiver only when it was created.
     */
    NetworkChangeReceiver mNetworkReceiver;
    /**
     * Starts false, so only a broadcast that follows a reading of no connection can change the
     * screen.
     */
    private boolean mNoNetwork;

    @InjectView(R.id.progress_bar)
    CircularProgressBar mProgressBar;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_layout_tutorial);
        if (DeviceDetail.isValidDevice()) {
            mNetworkReceiver = new NetworkChangeReceiver();
            mProgressBar.setIndeterminate(true);
            mProgressBar.setIndeterminateDrawable(new ProgressBarDrawable(this).build());
            mProgressBar.setVisibility(View.GONE);
            int tutorialStatusColor = getResources().getColor(R.color.tool_bar);
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(tutorialStatusColor);
            }
            // On recreation the fragment manager restores the current screen, so preferences are
            // cleared and a screen chosen only on first creation.
            if (savedInstanceState == null) {
                mRewardPref.clearRewardPreference();
                if (mNetworkState.isNetworkAvailable()) {
                    showOnlineWelcomeScreen();
                } else {
                    showOfflineWelcomeScreen();
                }
            }
        } else {
            unWantedDevices();
        }
    }

    private void showOfflineWelcomeScreen() {
        replaceFragment(new WelcomeRewardOfflineMode(), FragmentTransaction.TRANSIT_FRAGMENT_FADE, ARG_OFFLINE);
    }

    private void showOnlineWelcomeScreen() {
        replaceFragment(new WelcomeRewardTutorialFragment(), FragmentTransaction.TRANSIT_FRAGMENT_FADE, ARG_WELCOME_TO);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (DeviceDetail.isValidDevice()) {
            registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            mBus.register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (DeviceDetail.isValidDevice()) {
            unregisterReceiver(mNetworkReceiver);
            mBus.unregister(this);
        }
    }

    /**
     * replace removes whatever fragment is in the container, so each call leaves one onboarding
     * screen showing.
     */
    private void replaceFragment(Fragment fragment, int fragmentTransition, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        fm
                .beginTransaction()
                .replace(R.id.tutorial_container, fragment, tag)
                .setTransition(fragmentTransition)
                .commit();
    }

    @Override
    public void onClickHere() {
        // Offline, the click falls back to the offline welcome screen instead of the pop-up.
        if (mNetworkState.isNetworkAvailable()) {
            showPopUp();
        } else {
            showOfflineWelcomeScreen();
        }
    }

    @Subscribe
    public void onRewardMemberRegistrationDataAvailable(RewardMemberRegistration response) {
        // A null response is ignored, leaving the progress bar and current screen as they are.
        if (response != null) {
            String memberId = response.getMemberId();
            mRewardPref.setMemberTokenId(memberId);
            mProgressBar.setVisibility(View.GONE);
            replaceFragment(new WelcomeOnBoardingWebViewFragment(), FragmentTransaction.TRANSIT_FRAGMENT_OPEN, ARG_ONBOARDING);
        }
    }

    @Override
    public void onProceedGooglePlusLogin() {
        mLoginHelper.connect();
    }

    public class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int newStatus = mNetworkState.getConnectivityStatus();
            boolean oldNoNetwork = mNoNetwork;
            mNoNetwork = mNetworkState.getConnectivityStatus() == NetworkState.TYPE_NOT_CONNECTED;
            // Example: after a reading of not connected, a mobile or wifi reading shows the online
            // tutorial, and any other reading shows the offline screen again. When the previous
            // reading was connected nothing changes, even if the connection has just dropped.
            if (oldNoNetwork) {
                if (!mNoNetwork && (newStatus == NetworkState.TYPE_MOBILE || newStatus == NetworkState.TYPE_WIFI)) {
                    showOnlineWelcomeScreen();
                } else {
                    showOfflineWelcomeScreen();
                }
            }
        }
    }
}
