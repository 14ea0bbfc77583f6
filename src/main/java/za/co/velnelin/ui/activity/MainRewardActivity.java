/*
 * Hosts the rewards home screen: three swipeable tabs, a side drawer menu, an animated points or
 * wallet-count line, and banners for optional and required app updates. onCreate checks the
 * device, builds the views and follows any deep link. onStart asks MainPresenter for data unless
 * the first-launch Google sign-in path was taken. onResume registers with the Otto bus and a
 * connectivity receiver, and pushes a reminder alarm a week ahead. Member data arriving on the bus
 * drives the banners, menu profile and balance animation, while onConnected sends Google+ profile
 * details and handles push registration. mMemberData, mNoNetwork and mIsLoadedAtLeastOnce carry
 * state between these callbacks.
 */
package za.co.velnelin.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.util.Property;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.InjectView;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperCardToast;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.plus.People;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.google.android.gms.plus.model.people.PersonBuffer;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import za.co.immedia.gcmconnector.utils.RegistrationUtilities;
import za.co.velnelin.R;
import za.co.velnelin.apiservice.ApiManager;
import za.co.velnelin.event.RewardPreferenceListeners;
import za.co.velnelin.model.DeviceDetail;
import za.co.velnelin.model.InstalledPackageDataWrapper;
import za.co.velnelin.model.MemberDataWrapper;
import za.co.velnelin.model.OnBoardingResponse;
import za.co.velnelin.model.RewardItem;
import za.co.velnelin.model.RewardMemberRegistration;
import za.co.velnelin.presenters.DatabaseDataPresenter;
import za.co.velnelin.presenters.MainPresenter;
import za.co.velnelin.receiver.ScheduledNotificationReceiver;
import za.co.velnelin.service.RewardDataCollectionService;
import za.co.velnelin.service.RewardPushRegistrationService;
import za.co.velnelin.ui.DefaultCardToast;
import za.co.velnelin.ui.ViewServer;
import za.co.velnelin.ui.fragment.BurnFragment;
import za.co.velnelin.ui.fragment.EarnFragment;
import za.co.velnelin.ui.fragment.HomeFragment;
import za.co.velnelin.ui.fragment.LauncherScreenFragment;
import za.co.velnelin.ui.fragment.MenuFragment;
import za.co.velnelin.util.NetworkState;
import za.co.velnelin.util.RewardAnimationUtils;
import za.co.velnelin.util.RewardForegroundColorSpan;
import za.co.velnelin.util.RewardSpanGroup;
import za.co.velnelin.util.VersionNumberComparator;
import za.co.velnelin.view.FontsRewardTextView;
import za.co.velnelin.view.SlidingTabLayout;

/**
 * Receives menu selections from MenuFragment and sign-in requests from LauncherScreenFragment.
 * mGoogleApiClient and mAnalyticsManager are not declared here and so are inherited.
 */
public class MainRewardActivity extends BaseRewardActivity implements MenuFragment.OnMenuItemSelected, LauncherScreenFragment.OnGooglePlusLoginListener {

    /**
     * Assigned by MainRewardActivity$$ViewInjector.inject and cleared by its reset; the code below
     * expects them to be set once setContentView has run.
     */
    @InjectView(R.id.drawer_layout) DrawerLayout mDrawerLayout;
    @InjectView(R.id.viewpager_tabs) SlidingTabLayout mSlidingTabStrip;
    @InjectView(R.id.pager) ViewPager mViewPager;
    @InjectView(R.id.main_activity_star) ImageView mStarImage;
    @InjectView(R.id.points_balance) TextSwitcher mPointsBalanceTextSwitcher;
    @InjectView(R.id.profile_btn) View mFloatingButton;

    @InjectView(R.id.update_holder) View mUpdateHolder;
    @InjectView(R.id.critical_update_holder) View mCriticalUpdateHolder;
    @InjectView(R.id.btn_update_now) Button mUpdateVersion;
    @InjectView(R.id.btn_update_now_critical) Button mCriticalUpdateVersion;
    @InjectView(R.id.main_content) View mMainContentView;
    @InjectView(R.id.beta_label) ImageView mBetaLabel;


    /**
     * Page indices for mViewPager, in the same order as TabFragmentAdapter's HOME, EARN and BURN;
     * used by deep links and the menu.
     */
    public static final int NAVIGATE_TO_HOME = 0;
    public static final int NAVIGATE_TO_EARN = 1;
    public static final int NAVIGATE_TO_BURN = 2;
    private DatabaseDataPresenter mDatabasePresenter;
    /**
     * Popup text that means no popup; onCheckMembership compares the member data's popup with it,
     * ignoring case, and shows nothing on a match.
     */
    public static final String SENTINEL_VALUE = "-1";


    MenuFragment mMenuFragment;

    TabFragmentAdapter mAdapter;
    /**
     * True once the receiver has seen no connection. It starts false in onCreate even when the
     * device is offline, so only a later broadcast can set it.
     */
    private boolean mNoNetwork;
    private MainPresenter mPresenter;

    @Inject ApiManager mNetWorkManager;
    /**
     * Set true only in onCreate on the first-launch path. After that, onStart skips its fetch and
     * a regained connection calls showPopUp instead of fetching.
     */
    private boolean mIsLoadedAtLeastOnce;
    @Inject Bus mEventBus;
    @Inject RewardPreferenceListeners mRewardPref;
    @Inject NetworkState mNetworkState;
    @Inject AlarmManager mAlarmManager;
    NetworkChangeReceiver mNetworkReceiver;
    /**
     * Last member data accepted by onCheckMembership. It is used to drop repeated events, as the
     * old value for the balance animation, and as a guard in onAppInstalledReport.
     */
    private MemberDataWrapper mMemberData;
    /**
     * Exposes RewardSpanGroup's balance alpha as an animatable Float, so the ObjectAnimators in
     * fadeInRewardPoints and fadeOutRewardPoints can drive it through these get and set methods.
     */
    private static final Property<RewardSpanGroup, Float> REWARDS_GROUP_PROGRESS_PROPERTY = new Property<RewardSpanGroup, Float>(Float.class, "REWARDS_GROUP_PROGRESS_PROPERTY") {
        @Override
        public void set(RewardSpanGroup spanGroup, Float value) {
            spanGroup.setRewardBalanceAlpha(value);
        }

        @Override
        public Float get(RewardSpanGroup spanGroup) {
            return spanGroup.getRewardBalanceAlpha();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Later lifecycle steps repeat this device check because on an invalid device none of the
        // views, presenters or receiver are created; only unWantedDevices runs.
        if (DeviceDetail.isValidDevice()) {

            setContentView(R.layout.activity_main);

            ViewServer.addWindow(this);
            mBetaLabel.setVisibility(View.GONE);

            //Google analytics send screen name
            mAnalyticsManager.sendRewardScreenView("Main Screen");

            mStarImage.setColorFilter(getResources().getColor(R.color.main_profile_star_color));
            // Brings back card toasts that onSaveInstanceState stored before the activity was
            // recreated.
            SuperCardToast.onRestoreState(savedInstanceState, MainRewardActivity.this);

            mPresenter = new MainPresenter(MainRewardActivity.this);
            mDatabasePresenter = new DatabaseDataPresenter(MainRewardActivity.this);

            mNoNetwork = false;

            // The strip gets its custom tab layout and colours, and it is bound to the pager only
            // after the adapter is in place.
            mSlidingTabStrip.setCustomTabView(R.layout.home_screen_tab_layout, R.id.home_tab);

            mAdapter = new TabFragmentAdapter(getSupportFragmentManager());

            mViewPager.setAdapter(mAdapter);

            mSlidingTabStrip.setSelectedIndicatorColors(getResources().getColor(R.color.tab_selected));
            mSlidingTabStrip.setTabsWidthEqually(true);

            mSlidingTabStrip.setViewPager(mViewPager);

            // MenuFragment is declared in the layout, so it is fetched rather than created;
            // onCheckMembership relies on it being non-null.
            mMenuFragment = (MenuFragment) getSupportFragmentManager().findFragmentById(R.id.menu_fragment);
            // Created once here, registered in onResume and unregistered in onPause, so it only
            // listens while the screen is in front.
            mNetworkReceiver = new NetworkChangeReceiver();

            // The factory builds the switcher's text views, each a FontsRewardTextView at size 20;
            // setText alternates between them using the slide animations set below.
            mPointsBalanceTextSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
                public View makeView() {
                    TextView t = new FontsRewardTextView(MainRewardActivity.this);
                    t.setTextSize(20);
                    return t;
                }
            });

            Animation in = AnimationUtils.loadAnimation(this, R.anim.slide_left);
            Animation out = AnimationUtils.loadAnimation(this, R.anim.slide_right);
            mPointsBalanceTextSwitcher.setInAnimation(in);
            mPointsBalanceTextSwitcher.setOutAnimation(out);

            // Applies the scale-in effect to the view already showing, before any text arrives.
            RewardAnimationUtils.setScaleInAnimation(mPointsBalanceTextSwitcher.getCurrentView());
            mDrawerLayout.setDrawerListener(new RewardDrawerListener());


            // This only shows a toast; mNoNetwork stays false, so the receiver treats the first
            // broadcast as coming from an online state.
            if (!mNetworkState.isNetworkAvailable()) {
                showInternetToastMessage();
            }
            // When the first-launch flag is set, the Google client is connected, which leads on to
            // onConnected. mIsLoadedAtLeastOnce then makes onStart skip its own fetch.
            if (mRewardPref.getFirstLaunch()) {
                mGoogleApiClient.connect();
                mIsLoadedAtLeastOnce = true;
            }

            // Turns the TutorialActivity component off for this package without killing the app.
            // The setting persists, so that activity cannot be started until something enables it
            // again.
            PackageManager packageManager = getPackageManager();
            ComponentName mainComponent = new ComponentName(this,
                    TutorialActivity.class);
            packageManager.setComponentEnabledSetting(mainComponent,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);

            // The scheme must match label_deeplinking_scheme and the host picks a tab or a screen,
            // both compared ignoring case. Any other scheme or host leaves the default tab
            // showing.
            Uri intentData = getIntent().getData();
            if (intentData != null) {

                if (getString(R.string.label_deeplinking_scheme).equalsIgnoreCase(intentData.getScheme()) && getString(R.string.label_home).equalsIgnoreCase(intentData
                        .getHost())) {
                    mViewPager.setCurrentItem(NAVIGATE_TO_HOME);
                } else if (getString(R.string.label_deeplinking_scheme).equalsIgnoreCase(intentData.getScheme()) && getString(R.string.label_earn).equalsIgnoreCase
                        (intentData.getHost())) {
                    mViewPager.setCurrentItem(NAVIGATE_TO_EARN);
                } else if (getString(R.string.label_deeplinking_scheme).equalsIgnoreCase(intentData.getScheme()) && getString(R.string.label_burn).equalsIgnoreCase
                        (intentData.getHost())) {
                    mViewPager.setCurrentItem(NAVIGATE_TO_BURN);
                } else if (getString(R.string.label_deeplinking_scheme).equalsIgnoreCase(intentData.getScheme()) && getString(R.string.label_deeplinking_details)
                        .equalsIgnoreCase(intentData.getHost())) {
                    String url;
                    String path = intentData.getPath();
                    String query = intentData.getQuery();
                    // The member token is appended as a query parameter. For example, path /a with
                    // query b=1 gives /a?b=1&memid=TOKEN, and with no query it gives
                    // /a?memid=TOKEN.
                    query = (query != null ? query + "&" : "") + "memid=" + mRewardPref.getMemberTokenId();
                    url = path + "?" + query;
                    Intent i = new Intent(this, DetailActivity.class);
                    i.putExtra("deep_linking_action_url", url);
                    String title = mRewardPref.getPushTitle();
                    // The push title goes along only when one is stored.
                    if (title != null) {
                        i.putExtra("deep_link_title", title);
                    }
                    startActivity(i);
                } else if (getString(R.string.label_deeplinking_scheme).equalsIgnoreCase(intentData.getScheme()) && getString(R.string.label_deeplinking_wallet)
                        .equalsIgnoreCase(intentData.getHost())) {
                    // launchActivity also closes the drawer after starting the screen.
                    launchActivity(WalletActivity.class);
                } else if (getString(R.string.label_deeplinking_scheme).equalsIgnoreCase(intentData.getScheme()) && getString(R.string.label_deeplinking_history)
                        .equalsIgnoreCase(intentData.getHost())) {
                    launchActivity(HistoryActivity.class);
                } else if (getString(R.string.label_deeplinking_scheme).equalsIgnoreCase(intentData.getScheme()) && getString(R.string.label_deeplinking_profile)
                        .equalsIgnoreCase(intentData.getHost())) {
                    launchActivity(ProfileScreenActivity.class);
                }

            }
        } else {
            unWantedDevices();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with SuperCardToast.onRestoreState in onCreate.
        SuperCardToast.onSaveState(outState);

    }

    /**
     * Shown at start when offline, and by the receiver while the last state it saw was offline.
     */
    private void showInternetToastMessage() {
        new DefaultCardToast(MainRewardActivity.this, getString(R.string.label_no_internet), R.drawable.ic_no_network, false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetches through MainPresenter on every start unless onCreate set mIsLoadedAtLeastOnce,
        // which stays true for the life of this activity.
        if (DeviceDetail.isValidDevice() && !mIsLoadedAtLeastOnce) {

            mPresenter.onFetchData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (DeviceDetail.isValidDevice()) {


            // Registered here and unregistered in onPause, so bus events and connectivity changes
            // are handled only while the activity is resumed.
            mEventBus.register(this);
            registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            ViewServer.setFocusedWindow(this);

            //cancel compulsory wakeup alarm
            Intent i = new Intent(this, ScheduledNotificationReceiver.class);
            // The same receiver intent, flags and request code 0 produce an equal PendingIntent,
            // so cancel removes the alarm set on the previous resume before a new one is set.
            i.setFlags(0);
            PendingIntent pi = PendingIntent.getBroadcast(this, 0, i, 0);
            mAlarmManager.cancel(pi);
            //Reset compulsory wakeup alarm
            Calendar cal = Calendar.getInstance();
            // RTC alarm seven days from now that does not wake the device. Every resume pushes it
            // back, so it goes off only after a week without this screen resuming.
            cal.add(Calendar.DATE, 7);
            long firstTime = cal.getTimeInMillis();
            mAlarmManager.set(AlarmManager.RTC, firstTime, pi);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (DeviceDetail.isValidDevice()) {
            unregisterReceiver(mNetworkReceiver);
            mEventBus.unregister(this);
        }
    }

    @Subscribe
    public void onCheckMembership(MemberDataWrapper memberData) {
        // Null input, or data equal to the last accepted value, is ignored, so repeated posts do
        // not replay the animation. The new value is stored before the status check, so even a
        // not-found result becomes the last value.
        if (memberData != null && !memberData.equals(mMemberData)) {
            // The previous value is kept so setBalancePoints can animate from the old balance to
            // the new one.
            MemberDataWrapper oldMemberData = mMemberData;
            mMemberData = memberData;

            String resultStatus = memberData.getResult();
            // An OK status updates both update banners, the menu profile and the balance; any
            // other status shows the member-not-found toast.
            if (getString(R.string.label_ok_result_status).equalsIgnoreCase(resultStatus)) {
                setLatestVersion(memberData);
                setCriticalUpdate(memberData);
                mMenuFragment.setRewardUserProfile(memberData);
                setBalancePoints(oldMemberData, memberData);
                // Show the popup if one is available.
                if (!memberData.getPopup().equalsIgnoreCase(SENTINEL_VALUE)) {
                    new DefaultCardToast(MainRewardActivity.this, memberData.getPopup(), R.drawable.error_icon, true);
                }
            } else {
                new DefaultCardToast(MainRewardActivity.this, getString(R.string.label_member_not_found), R.drawable.icon_dark_info, false);
            }
        }
    }

    @Subscribe
    public void onRewardMemberRegistrationDataAvailable(RewardMemberRegistration response) {
        // Stores the new member id, then reports the earn and burn on-boarding ids for it, each
        // with the same stored interaction value.
        if (response != null) {
            String memberId = response.getMemberId();
            mRewardPref.setMemberTokenId(memberId);
            //Send the on-boarding earn and burn action ids for the new member
            String earnActionId = mRewardPref.getEarnOnBoardingId();
            String burnActionId = mRewardPref.getBurnOnBoardingId();
            mPresenter.sendOnBoardingData(memberId, earnActionId, mRewardPref.getUserOnBoardingInteraction());
            mPresenter.sendOnBoardingData(memberId, burnActionId, mRewardPref.getUserOnBoardingInteraction());
        }
    }

    @Subscribe
    public void onBoardingDataAvailable(OnBoardingResponse response) {
        // Each non-null on-boarding response triggers a fresh fetch of member data.
        if (response != null) {
            Log.i("TAG", "Response onBoarding :" + response);
            mPresenter.onFetchData();
        }
    }

    @Subscribe
    public void onAppInstalledReport(InstalledPackageDataWrapper dataWrapper) {
        // Runs only after member data has arrived. Each stored reward item whose package id
        // matches the reported package, ignoring case, gets a toast with the app's label and the
        // item's value.
        if (dataWrapper != null && mMemberData != null) {
            try {
                List<RewardItem> items = mDatabasePresenter.getAllItems();
                if (items != null) {
                    for (RewardItem item : items) {
                        String packageName = dataWrapper.getPackage();
                        // A null or empty package name matches nothing, so no item is touched.
                        if (packageName != null && !packageName.equals("")) {
                            if (packageName.equalsIgnoreCase(item.getPackageID())) {
                                try {
                                    PackageManager pm = getPackageManager();
                                    PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
                                    String appName = packageInfo.applicationInfo.loadLabel(pm).toString();
                                    new DefaultCardToast(MainRewardActivity.this, String.format(getString(R.string.label_new_installed), appName, item.getValue()),
                                            R.drawable.error_icon, true);
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                                // Deletion happens whether or not the toast was shown, so a
                                // matched item is reported at most once.
                                mDatabasePresenter.deleteItem(item);
                            }
                        }
                    }
                }
            } catch (SQLException e) {
                // A database failure abandons the whole scan.
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Pairs with ViewServer.addWindow in onCreate; unlike the other lifecycle steps, it runs
        // without the device check.
        ViewServer.removeWindow(this);
        super.onDestroy();
    }


    /**
     * An inner class, so it can read and update the activity's fields; it only receives broadcasts
     * between onResume and onPause.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {

            // Trace: mNoNetwork starts false, so an offline broadcast only sets it true. A later
            // Wi-Fi broadcast then sees old true, new false and a Wi-Fi type, so it fetches, or
            // calls showPopUp once data has been loaded.
            int newStatus = mNetworkState.getConnectivityStatus();
            boolean oldNoNetwork = mNoNetwork;
            mNoNetwork = mNetworkState.getConnectivityStatus() == NetworkState.TYPE_NOT_CONNECTED;

            if (oldNoNetwork && !mNoNetwork && (newStatus == NetworkState.TYPE_MOBILE || newStatus == NetworkState.TYPE_WIFI)) {
                if (mIsLoadedAtLeastOnce) {
                    showPopUp();
                } else {
                    mPresenter.onFetchData();
                }

            } else {
                // Reached when the last state was offline but the new status is still offline, or
                // is neither mobile nor Wi-Fi; the offline toast then repeats.
                if (oldNoNetwork) {
                    showInternetToastMessage();
                }
            }

        }
    }

    /**
     * Compares the installed versionName with the server's first reference version using
     * VersionNumberComparator. When the installed version ranks lower, the optional banner shows
     * and its button opens the app's store page; otherwise the banner is hidden.
     */
    private void setLatestVersion(MemberDataWrapper memberData) {
        try {
            PackageManager packageManager = getPackageManager();
            VersionNumberComparator version = new VersionNumberComparator(packageManager.getPackageInfo(getPackageName(), 0).versionName);
            VersionNumberComparator vref = new VersionNumberComparator(memberData.getVref_1());
            boolean isUpdateAvailable = version.compareTo(vref) < 0;
            if (isUpdateAvailable) {
                mUpdateHolder.setVisibility(View.VISIBLE);
                // The listener is set again on each OK member result, replacing the previous one.
                mUpdateVersion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("market://details?id=" + getPackageName()));
                        startActivity(i);
                    }
                });
            } else {
                mUpdateHolder.setVisibility(View.GONE);
            }

        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package info cannot be read, the banner is left as it was.
            e.printStackTrace();
        }
    }

    /**
     * Same comparison against the second reference version. When the installed version is lower,
     * the whole main content is hidden behind the critical banner, and only a later result without
     * that condition shows the content again.
     */
    private void setCriticalUpdate(MemberDataWrapper memberData) {
        try {
            PackageManager packageManager = getPackageManager();
            VersionNumberComparator version = new VersionNumberComparator(packageManager.getPackageInfo(getPackageName(), 0).versionName);
            VersionNumberComparator vref = new VersionNumberComparator(memberData.getVref_2());
            boolean isCriticalUpdate = version.compareTo(vref) < 0;
            if (isCriticalUpdate) {
                mMainContentView.setVisibility(View.GONE);
                mCriticalUpdateHolder.setVisibility(View.VISIBLE);
                mCriticalUpdateVersion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("market://details?id=" + getPackageName()));
                        startActivity(i);
                    }
                });
            } else {
                mMainContentView.setVisibility(View.VISIBLE);
                mCriticalUpdateHolder.setVisibility(View.GONE);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btn_remind_later)
    void onRemindMeButtonClicked() {
        // Hides only the optional banner; the next OK member result runs setLatestVersion again
        // and can show it once more.
        mUpdateHolder.setVisibility(View.GONE);
    }


    /**
     * With unread items, the count shows at once. After 2500 ms the old balance appears (or the
     * new one if there is no old data), and 350 ms later it fades to the new balance if that
     * changed, or the new text is set directly. With zero unread items, the new balance is set at
     * once with no animation.
     */
    private void setBalancePoints(@Nullable final MemberDataWrapper oldMemberData, final MemberDataWrapper memberDataWrapper) {
        RewardSpanGroup oldRewardGroup = null;
        if (oldMemberData != null) {
            oldRewardGroup = new RewardSpanGroup(this, oldMemberData);
        }
        final RewardSpanGroup newRewardGroup = new RewardSpanGroup(this, memberDataWrapper);

        //Get Unviewed item in  wallet
        String unViewedItems;
        // The message is label_have, a space, the count, then Item or Items: 0 and 1 take the
        // singular, 2 or more the plural.
        final String firstPart = getString(R.string.label_have) + " ";
        int walletUnViewedItems = memberDataWrapper.getUnreadcount();
        final int start = firstPart.length();
        if (walletUnViewedItems > 1) {
            unViewedItems = firstPart + String.valueOf(walletUnViewedItems) + " wallet Items";
        } else {
            unViewedItems = firstPart + String.valueOf(walletUnViewedItems) + " wallet Item";
        }

        Spannable unViewedItemSpan = new SpannableString(unViewedItems);
        // Colours only the count digits: start is the prefix length and the end adds the number of
        // digits, so a count of 12 colours two characters from start.
        unViewedItemSpan.setSpan(new RewardForegroundColorSpan(getResources().getColor(R.color.tab_selected), 255), start, start + String
                .valueOf(walletUnViewedItems).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (walletUnViewedItems != 0) {
            mPointsBalanceTextSwitcher.setText(unViewedItemSpan);
            // A Handler created here binds to the calling thread's looper, so both delayed steps
            // run on that thread.
            final Handler handler = new Handler();
            final RewardSpanGroup finalOldRewardGroup = oldRewardGroup;
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (finalOldRewardGroup != null) {
                        mPointsBalanceTextSwitcher.setText(finalOldRewardGroup.getBalanceSpannable());
                    } else {
                        mPointsBalanceTextSwitcher.setText(newRewardGroup.getBalanceSpannable());
                    }
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            // With no old data, the new balance was already set one step earlier,
                            // so nothing more happens.
                            if (oldMemberData != null) {
                                if (!oldMemberData.getRewardBalance().equals(memberDataWrapper.getRewardBalance())) {
                                    startBalanceChangeAnimation(finalOldRewardGroup, newRewardGroup);
                                } else {
                                    mPointsBalanceTextSwitcher.setCurrentText(newRewardGroup.getBalanceSpannable());
                                }
                            }
                        }
                    }, 350);

                }
            }, 2500);
        } else {
            mPointsBalanceTextSwitcher.setCurrentText(newRewardGroup.getBalanceSpannable());
        }
    }

    /**
     * Fades the old balance out and then the new one in, 400 ms each; without an old group, the
     * new balance is set directly.
     */
    private void startBalanceChangeAnimation(RewardSpanGroup oldRewardGroup, final RewardSpanGroup newRewardGroup) {
        if (oldRewardGroup != null) {
            fadeOutRewardPoints(oldRewardGroup, new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animation) {
                    fadeInRewardPoints(newRewardGroup);
                }
            });
        } else {
            mPointsBalanceTextSwitcher.setCurrentText(newRewardGroup.getBalanceSpannable());
        }
    }

    private void fadeInRewardPoints(@NonNull final RewardSpanGroup group) {
        // Alpha runs from 0.1 to 1 rather than from 0, with deceleration.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(group, REWARDS_GROUP_PROGRESS_PROPERTY, new float[]{0.1f, 1f});

        // Each frame puts the group's spannable back on the current view so the new alpha shows;
        // setCurrentText does this without the switcher's slide animations.
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPointsBalanceTextSwitcher.setCurrentText(group.getBalanceSpannable());
            }
        });

        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.setDuration(400);
        objectAnimator.start();

    }

    private void fadeOutRewardPoints(@NonNull final RewardSpanGroup group, Animator.AnimatorListener animationListener) {
        // Fades from 1 to 0 with acceleration, and hands on the caller's listener so the fade-in
        // can start when this one ends.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(group, REWARDS_GROUP_PROGRESS_PROPERTY, new float[]{1f, 0f});

        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPointsBalanceTextSwitcher.setCurrentText(group.getBalanceSpannable());
            }
        });

        objectAnimator.addListener(animationListener);
        objectAnimator.setInterpolator(new AccelerateInterpolator());
        objectAnimator.setDuration(400);
        objectAnimator.start();
    }


    @OnClick(R.id.drawer_toggle)
    public void toggleDrawer() {
        // Opens or closes the start-side drawer depending on its current state.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else {
            mDrawerLayout.openDrawer(Gravity.START);
        }
    }

    @OnClick(R.id.profile_btn)
    void navigateToProfile() {
        // The floating button opens WalletActivity.
        Intent i = new Intent(MainRewardActivity.this, WalletActivity.class);
        startActivity(i);
    }


    private void closeDrawers() {
        mDrawerLayout.closeDrawer(Gravity.START);
    }


    /**
     * Creates the three tab fragments by position. FragmentPagerAdapter calls getItem only when it
     * holds no fragment for that position yet, and any position outside 0 to 2 gives null.
     */
    private class TabFragmentAdapter extends FragmentPagerAdapter {

        public static final int HOME = 0;
        public static final int EARN = 1;
        public static final int BURN = 2;
        public static final int TABS_COUNT = 3;


        //Instantiates a new instance of a fragment Adapter
        public TabFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment f = null;
            switch (position) {
                case HOME:
                    f = new HomeFragment();
                    break;
                case EARN:
                    f = new EarnFragment();
                    break;
                case BURN:
                    f = new BurnFragment();
                default:
                    break;
            }
            return f;
        }

        @Override
        public int getCount() {
            return TABS_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getTabsTitle(position);
        }


    }

    private String getTabsTitle(int position) {
        String[] tabsTitles = getResources().getStringArray(R.array.tab_names);
        // Titles come from the tab_names array by index, so the array needs at least TABS_COUNT
        // entries.
        return tabsTitles[position];
    }

    private void launchActivity(Class<?> activityClass) {
        Intent i = new Intent();
        i.setClass(MainRewardActivity.this, activityClass);
        startActivity(i);
        // Closing after the start means menu picks and deep links both leave the drawer shut.
        closeDrawers();
    }

    @Override
    public void selectedMenuItem(int menuItemId) {
        // Home only switches tab, the other known items open their screens through launchActivity,
        // and unknown ids are ignored.
        switch (menuItemId) {
            case R.id.nav_menu_home:
                mViewPager.setCurrentItem(NAVIGATE_TO_HOME);
                closeDrawers();
                break;
            case R.id.nav_menu_profile:
                launchActivity(ProfileScreenActivity.class);
                closeDrawers();
                break;
            case R.id.nav_menu_settings:
                launchActivity(CustomSettingsActivity.class);
                break;
            case R.id.nav_menu_statement:
                launchActivity(HistoryActivity.class);
                break;
            case R.id.nav_menu_voucher:
                launchActivity(WalletActivity.class);
                break;
            case R.id.nav_help:
                launchActivity(HelpActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Runs the base handling first. With a valid device and a connected client, it gathers the
        // Google+ profile and loads the full person record asynchronously for the cover photo,
        // then handles push registration. The data collection service is scheduled on every call,
        // even when that check fails.
        super.onConnected(bundle);
        if (DeviceDetail.isValidDevice() && mGoogleApiClient.isConnected()) {
            Person person = Plus.PeopleApi.getCurrentPerson(mGoogleApiClient);
            final String email = Plus.AccountApi.getAccountName(mGoogleApiClient);
            if (person != null) {
                // firstName takes the family name and userName the given name, and they are passed
                // on in that form.
                final String firstName = person.getName().getFamilyName();
                final String userName = person.getName().getGivenName();
                Uri personPhoto = Uri.parse(person.getImage().getUrl());
                // Rebuilds the photo URL from scheme, host and path only, dropping any port and
                // query, then adds sz=300: for example, .../photo.jpg?sz=50 becomes
                // .../photo.jpg?sz=300.
                String baseUrl = personPhoto.getScheme() + "://" + personPhoto.getHost() + personPhoto.getPath();
                final String profilePic = Uri.parse(baseUrl).buildUpon().appendQueryParameter("sz", "300").build().toString();
                Plus.PeopleApi.load(mGoogleApiClient, person.getId()).setResultCallback(new ResultCallback<People.LoadPeopleResult>() {
                    @Override
                    public void onResult(People.LoadPeopleResult loadPeopleResult) {
                        // Needs a successful status and uses the first person in the buffer; a
                        // null or empty buffer ends the callback with nothing sent.
                        if (loadPeopleResult.getStatus().isSuccess()) {
                            PersonBuffer personBuffer = loadPeopleResult.getPersonBuffer();
                            if ((personBuffer != null) && (personBuffer.getCount() > 0)) {
                                Person currentUser = personBuffer.get(0);
                                personBuffer.release();
                                Person.Cover coverInfo = currentUser.getCover();
                                // With a cover photo, profile info including the cover URL is sent
                                // only while the first-launch flag is true; the flag is then set
                                // true, and the cover URL is sent with the app version each time.
                                // A cover without a photo sends nothing.
                                if (coverInfo != null) {

                                    Person.Cover.CoverPhoto coverPhoto = coverInfo.getCoverPhoto();
                                    if (coverPhoto != null) {
                                        String userCoverPhotoUrl = coverPhoto.getUrl();
                                        Log.i("Main TAG", "Cover photo Url :" + userCoverPhotoUrl);
                                        //Call the api service
                                        if (mRewardPref.getFirstLaunch()) {
                                            sendUserProfileInfo(userCoverPhotoUrl, email, userName, firstName, profilePic);
                                        }
                                        mRewardPref.setFirstLaunch(true);
                                        String appVersion = null;
                                        try {
                                            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
                                            // Version is versionName, a dot, then versionCode, so
                                            // 2.1 with code 15 gives 2.1.15; it stays null if the
                                            // lookup fails.
                                            appVersion = info.versionName + "." + info.versionCode;
                                        } catch (PackageManager.NameNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                        mNetWorkManager.sendUpdatedCoverImage(userCoverPhotoUrl, appVersion);

                                    }
                                } else {
                                    Log.i("TAG NO COVER", "Person has no cover");
                                    // Without a cover, the profile is sent with a null cover URL,
                                    // under the same first-launch rule.
                                    if (mRewardPref.getFirstLaunch()) {
                                        sendUserProfileInfo(null, email, userName, firstName, profilePic);
                                    }
                                    mRewardPref.setFirstLaunch(true);
                                }

                            }
                        }
                    }
                });

            }
            // With push enabled, an existing registration id is sent and a missing one starts
            // registration; with push disabled, the device is deregistered.
            if (mRewardPref.getPushNotificationEnabled()) {
                String regId = RegistrationUtilities.getRegistrationId(MainRewardActivity.this);
                if (!regId.isEmpty()) {
                    RewardPushRegistrationService.sendRegistrationId(regId, this);
                } else {
                    //If no registrationId, register for reg id
                    RewardPushRegistrationService.startDeviceRegistration(MainRewardActivity.this);
                }
            } else {
                RewardPushRegistrationService.startDeviceDeRegistration(MainRewardActivity.this);
            }
        }
        RewardDataCollectionService.scheduleDataCollectionService(this);
    }

    private void sendUserProfileInfo(@Nullable String userCoverPhotoUrl, String email, String userName, String firstName, String profilePic) {
        // Forwards to ApiManager in its own argument order: email, userName, firstName, photo,
        // cover.
        mNetWorkManager.sendGooglePlusUserInfo(email, userName, firstName, profilePic, userCoverPhotoUrl);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onProceedGooglePlusLogin() {
        // Starts the same Google API connection that onCreate starts on first launch.
        mGoogleApiClient.connect();
    }

    private class RewardDrawerListener implements DrawerLayout.DrawerListener {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
            // Shrinks and fades the floating button as the drawer opens. For DrawerLayout's
            // offsets from 0 (closed) to 1 (open), both branches target 1 minus the offset, so
            // 0.25 animates scale and alpha to 0.75 and a fully open drawer to 0. A new 180 ms set
            // starts on every slide event.
            if (slideOffset > 0) {

                AnimatorSet set = new AnimatorSet();
                set.playTogether(
                        ObjectAnimator.ofFloat(mFloatingButton, View.SCALE_X, Math.abs(1f - slideOffset)),
                        ObjectAnimator.ofFloat(mFloatingButton, View.SCALE_Y, Math.abs(1f - slideOffset)),
                        ObjectAnimator.ofFloat(mFloatingButton, View.ALPHA, Math.abs(1f - slideOffset))
                );
                set.setInterpolator(new LinearInterpolator());
                set.setDuration(180);
                set.start();

            } else {

                AnimatorSet set = new AnimatorSet();
                set.playTogether(
                        ObjectAnimator.ofFloat(mFloatingButton, View.SCALE_X, Math.abs(slideOffset - 1f)),
                        ObjectAnimator.ofFloat(mFloatingButton, View.SCALE_Y, Math.abs(slideOffset - 1f)),
                        ObjectAnimator.ofFloat(mFloatingButton, View.ALPHA, Math.abs(slideOffset - 1f))
                );
                set.setInterpolator(new LinearInterpolator());
                set.setDuration(180);
                set.start();

            }
        }

        /**
         * Open, close and state changes need no extra handling, since onDrawerSlide already drives
         * the button.
         */
        @Override
        public void onDrawerOpened(View drawerView) {

        }

        @Override
        public void onDrawerClosed(View drawerView) {

        }

        @Override
        public void onDrawerStateChanged(int newState) {


        }
    }
}
