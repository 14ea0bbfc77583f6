/*
 * Hosts the main tabbed screen: a pager of home, earn, burn and an optional shop tab, a side menu
 * drawer, an animated points balance, and banners for updates, pop-ups and push messages. onCreate
 * builds views and presenters and routes a launch URI to a tab or another activity. onStart asks
 * MainPresenter to fetch unless a first-launch login began. onResume registers on the event bus
 * and a connectivity receiver, which onPause removes. Fetched data arrives as bus events:
 * membership data drives the version banners, menu profile, balance animation, pop-ups and the
 * store type that decides whether a fourth tab shows.
 */
package za.co.velnelin.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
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
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.InjectView;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperCardToast;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import za.co.velnelin.R;
import za.co.velnelin.apiservice.ApiManager;
import za.co.velnelin.event.RewardPreferenceListeners;
import za.co.velnelin.model.DeviceDetail;
import za.co.velnelin.model.InstalledPackageDataWrapper;
import za.co.velnelin.model.MemberDataWrapper;
import za.co.velnelin.model.RetryRegistrationModel;
import za.co.velnelin.model.RewardItem;
import za.co.velnelin.model.RewardMemberRegistration;
import za.co.velnelin.presenters.DatabaseDataPresenter;
import za.co.velnelin.presenters.MainPresenter;
import za.co.velnelin.receiver.ScheduledNotificationReceiver;
import za.co.velnelin.ui.DefaultCardToast;
import za.co.velnelin.ui.ViewServer;
import za.co.velnelin.ui.fragment.BurnFragment;
import za.co.velnelin.ui.fragment.EarnFragment;
import za.co.velnelin.ui.fragment.HomeFragment;
import za.co.velnelin.ui.fragment.LauncherScreenFragment;
import za.co.velnelin.ui.fragment.MenuFragment;
import za.co.velnelin.ui.fragment.ShopCategoryFragment;
import za.co.velnelin.ui.fragment.ShopListFragment;
import za.co.velnelin.ui.fragment.base.BaseRewardFragment;
import za.co.velnelin.util.NetworkState;
import za.co.velnelin.util.RewardAnimationUtils;
import za.co.velnelin.util.RewardForegroundColorSpan;
import za.co.velnelin.util.RewardSpanGroup;
import za.co.velnelin.util.VersionNumberComparator;
import za.co.velnelin.view.FontsRewardTextView;
import za.co.velnelin.view.SlidingTabLayout;

public class MainActivity extends BaseRewardActivity implements MenuFragment.OnMenuItemSelected,
        LauncherScreenFragment.OnGooglePlusLoginListener {
    /**
     * Page indices used by deep links and the home menu item; they match the adapter's HOME, EARN
     * and BURN positions.
     */
    public static final int NAVIGATE_TO_HOME = 0;
    public static final int NAVIGATE_TO_EARN = 1;
    public static final int NAVIGATE_TO_BURN = 2;
    /**
     * Store kind read from the membership store value: any value above STORE_TYPE_NONE adds a shop
     * tab, and STORE_TYPE_LIST picks the list fragment over the category one.
     */
    private static final int STORE_TYPE_NONE = 0;
    private static final int STORE_TYPE_LIST = 1;
    private static final int STORE_TYPE_CATEGORY = 2;
    /**
     * A popup text equal to this, compared ignoring case, means there is no popup to show.
     */
    public static final String SENTINEL_VALUE = "-1";
    /**
     * Request code that lets onActivityResult tell the purchase app's result from results of other
     * launches.
     */
    private static final int MASTERPASS_REQUEST = 1000;
    /**
     * Lets ObjectAnimator drive a RewardSpanGroup's balance alpha as a float, so animating 1 to 0
     * or 0.1 to 1 fades the balance text out or in.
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
    /**
     * Its page count depends on mStoreType, so it is notified after each store change in
     * onCheckMembership.
     */
    TabFragmentAdapter mAdapter;

    @Inject
    AlarmManager mAlarmManager;
    @InjectView(R.id.close_in_app_message)
    ImageView mCloseInAppMessage;
    @InjectView(R.id.critical_update_holder)
    View mCriticalUpdateHolder;
    @InjectView(R.id.btn_update_now_critical)
    Button mCriticalUpdateVersion;
    @InjectView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @Inject
    Bus mEventBus;

    @InjectView(R.id.profile_btn)
    FloatingActionButton mFloatingButton;
    @InjectView(R.id.in_app_notification_container)
    RelativeLayout mInAppMessageContainer;
    MenuFragment mMenuFragment;
    @Inject
    ApiManager mNetWorkManager;
    NetworkChangeReceiver mNetworkReceiver;
    @Inject
    NetworkState mNetworkState;
    @InjectView(R.id.points_balance)
    TextSwitcher mPointsBalanceTextSwitcher;
    @InjectView(R.id.popup_container)
    RelativeLayout mPopUpContainer;
    @InjectView(R.id.popup_msg)
    TextView mPopUpMessage;
    @InjectView(R.id.in_app_push_notification_msg)
    TextView mPushNotificationMessage;
    @InjectView(R.id.in_app_push_notification_title)
    TextView mPushNotificationTitle;

    @Inject
    RewardPreferenceListeners mRewardPref;
    @InjectView(R.id.viewpager_tabs)
    SlidingTabLayout mSlidingTabStrip;
    @InjectView(R.id.update_holder)
    View mUpdateHolder;
    @InjectView(R.id.btn_update_now)
    Button mUpdateVersion;
    @InjectView(R.id.pager)
    ViewPager mViewPager;
    /**
     * Supplies and deletes the stored reward items that onAppInstalledReport matches against
     * installed packages.
     */
    private DatabaseDataPresenter mDatabasePresenter;
    @InjectView(R.id.main_content)
    View mMainContentView;
    /**
     * Last membership data applied to the screen; an equal wrapper is ignored, and the old value
     * is what the balance fade animates away from.
     */
    private MemberDataWrapper mMemberData;
    /**
     * Starts data fetches from onStart, from the member id retry handler and from the connectivity
     * receiver.
     */
    private MainPresenter mPresenter;
    /**
     * Set only on first launch when the login helper connects; it keeps onStart from fetching and
     * makes a regained connection call showPopUp instead of fetching.
     */
    private boolean mIsLoadedAtLeastOnce;
    private int mStoreType = STORE_TYPE_NONE;
    /**
     * Whether the last connectivity broadcast found no network; it starts false, so the first
     * broadcast after registering only records the state unless the device was offline before.
     */
    private boolean mNoNetwork;

    /**
     * The device id from the telephony service is what onCheckMembership sends when it retries
     * getting a member id.
     */
    @Override
    public String getIMEI() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the device check fails none of this setup runs, which is why onStart, onResume and
        // onPause repeat the check before touching presenters, the receiver or the bus.
        if(DeviceDetail.isValidDevice()) {
            // Every bound view used below comes from this layout, so it must be set before they
            // are touched.
            setContentView(R.layout.activity_main);
            ViewServer.addWindow(this);
            mAnalyticsManager.sendRewardScreenView("Main Screen");
            mFloatingButton.setColorFilter(getResources().getColor(R.color.main_profile_star_color));
            // Brings back cards that were showing when onSaveInstanceState stored them.
            SuperCardToast.onRestoreState(savedInstanceState, this);
            mPresenter = new MainPresenter(MainActivity.this);
            mDatabasePresenter = new DatabaseDataPresenter (this);
            mNoNetwork = false;

            // The pager starts with three tabs, because mStoreType is still STORE_TYPE_NONE until
            // membership data arrives.
            mSlidingTabStrip.setCustomTabView(R.layout.home_screen_tab_layout, R.id.home_tab);
            mAdapter = new TabFragmentAdapter(getSupportFragmentManager());
            mViewPager.setAdapter(mAdapter);
            mSlidingTabStrip.setSelectedIndicatorColors(getResources().getColor(R.color.tab_selected));
            mSlidingTabStrip.setTabsWidthEqually(true);
            mSlidingTabStrip.setViewPager(mViewPager);
            // The menu fragment lives in the layout rather than the pager; onCheckMembership later
            // passes it the member profile.
            mMenuFragment = (MenuFragment) getSupportFragmentManager().findFragmentById(R.id.menu_fragment);

            // Created once here but registered only between onResume and onPause.
            mNetworkReceiver = new NetworkChangeReceiver();
            mCloseInAppMessage.setColorFilter(getResources().getColor(R.color.black));

            // The switcher asks this factory for the views it alternates between, each a text view
            // of size 20, so every balance or wallet line shares the same look.
            mPointsBalanceTextSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
                @Override
                public View makeView() {
                    FontsRewardTextView balanceText = new FontsRewardTextView(MainActivity.this);
                    balanceText.setTextSize(20f);
                    return balanceText;
                }
            });
            Animation fadeIn, fadeOut;
            // New balance text enters with slide_left and the old text leaves with slide_right
            // whenever setText is used.
            fadeIn = AnimationUtils.loadAnimation(this, R.anim.slide_left);
            fadeOut = AnimationUtils.loadAnimation(this, R.anim.slide_right);
            mPointsBalanceTextSwitcher.setInAnimation(fadeIn);
            mPointsBalanceTextSwitcher.setOutAnimation(fadeOut);
            RewardAnimationUtils.setScaleInAnimation(mPointsBalanceTextSwitcher.getCurrentView());

            // The listener shrinks and fades the profile button as the drawer opens and restores
            // it as it closes.
            mDrawerLayout.setDrawerListener(new RewardDrawerListener());

            if (!mNetworkState.isNetworkAvailable()) {
                showInternetToastMessage();
            }

            // On first launch the login starts here, and the flag then stops onStart from also
            // fetching data.
            if (mRewardPref.getFirstLaunch()) {
                mLoginHelper.connect();
                mIsLoadedAtLeastOnce = true;
            }

            // A launch URI both shows any stored push message and picks where to go; each branch
            // needs the deep-link scheme and a matching host, both compared ignoring case, and an
            // unmatched host only shows the message.
            final Uri intentData = getIntent().getData();
            if (intentData != null) {
                final String title = mRewardPref.getPushTitle();
                if (mRewardPref.getPushMessage() != null) {
                    mInAppMessageContainer.setVisibility(View.VISIBLE);
                    RewardAnimationUtils.setScaleInAnimation(mInAppMessageContainer);
                    // Falls back to the app name when no push title was stored.
                    mPushNotificationTitle.setText(title != null ? title : getString(R.string.app_name));
                    mPushNotificationMessage.setText(mRewardPref.getPushMessage());
                }
                if (getString(R.string.label_deeplinking_scheme).equalsIgnoreCase(intentData.getScheme()) && getString(R.string.label_home).equalsIgnoreCase(intentData.getHost())) {
                    mViewPager.setCurrentItem(NAVIGATE_TO_HOME);
                } else if (getString(R.string.label_deeplinking_scheme).equalsIgnoreCase(intentData.getScheme()) && getString(R.string.label_earn).equalsIgnoreCase(intentData.getHost())) {
                    mViewPager.setCurrentItem(NAVIGATE_TO_EARN);
                } else if (getString(R.string.label_deeplinking_scheme).equalsIgnoreCase(intentData.getScheme()) && getString(R.string.label_burn).equalsIgnoreCase(intentData.getHost())) {
                    mViewPager.setCurrentItem(NAVIGATE_TO_BURN);
                } else if (getString(R.string.label_deeplinking_scheme).equalsIgnoreCase(intentData.getScheme()) && getString(R.string.label_deeplinking_details).equalsIgnoreCase(intentData.getHost())) {
                    // The member token is always appended as memid: path /offer with query id=5
                    // and token 42 gives /offer?id=5&memid=42, and with no query it gives
                    // /offer?memid=42.
                    String path = intentData.getPath();
                    String pathQuery = intentData.getQuery();
                    pathQuery = (pathQuery != null ? pathQuery + "&" : "") + "memid=" + mRewardPref.getMemberTokenId();
                    String actionUrl = path + "?" + pathQuery;
                    Intent i = new Intent(this, DetailActivity.class);
                    i.putExtra("deep_linking_action_url", actionUrl);
                    // The title extra is sent only when a push title was stored.
                    if (title != null) {
                        i.putExtra("deep_link_title", title);
                    }
                    startActivity(i);
                } else if (getString(R.string.label_deeplinking_scheme).equalsIgnoreCase(intentData.getScheme()) && getString(R.string.label_deeplinking_wallet).equalsIgnoreCase(intentData.getHost())) {
                    launchActivity(WalletActivity.class);
                } else if (getString(R.string.label_deeplinking_scheme).equalsIgnoreCase(intentData.getScheme()) && getString(R.string.label_deeplinking_history).equalsIgnoreCase(intentData.getHost())) {
                    launchActivity(HistoryActivity.class);
                } else if (getString(R.string.label_deeplinking_scheme).equalsIgnoreCase(intentData.getScheme()) && getString(R.string.label_deeplinking_profile).equalsIgnoreCase(intentData.getHost())) {
                    launchActivity(WebViewActivity.class, String.format("https://member.example/member.dll//command?cmd=profile&pid=YOUR_PARTNER_ID&did=%s", DeviceDetail.getDeviceSerialNumber()), getString(R.string.label_my_profile));
                } else if (getString(R.string.label_deeplinking_scheme).equalsIgnoreCase(intentData.getScheme()) && getString(R.string.label_deeplinking_masterpass).equalsIgnoreCase(intentData.getHost())) {
                    String code = intentData.getQueryParameter(getString(R.string.label_masterpass_code));
                    // Relaunches only for a new code or when the same code's transaction never
                    // completed, so reopening a finished link does nothing.
                    if (code != null && (!code.equals(mRewardPref.getTransactionCode()) || !mRewardPref.getTransactionCompleted())) {
                        launchMasterpass(code);
                    }
                }
                // The stored push message is cleared after any launch URI, whether or not a branch
                // matched.
                mRewardPref.clearPushMessage();
            }
        } else {
            super.unWantedDevices();
        }
    }

    /**
     * Asks the package manager for activities that handle the purchase action; an empty list means
     * no app can take it.
     */
    private boolean isMasterpassInstalled() {
        PackageManager packageManager = this.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(new Intent("com.oltio.android.Purchase"), 0);

        return (list.size() > 0);
    }

    /**
     * When the purchase app is present, the code is saved with completed set to false before any
     * result returns, so a deep link with the same code can retry until onActivityResult marks it
     * done. Otherwise the store listing opens, using the web address when nothing handles market
     * URIs.
     */
    private void launchMasterpass(String code) {
        if (isMasterpassInstalled() == true) {
            Intent intent = new Intent("com.oltio.android.Purchase");

            intent.putExtra("code", code);

            startActivityForResult(intent, MASTERPASS_REQUEST);
            mRewardPref.setTransactionCode(code);
            mRewardPref.setTransactionCompleted (false);
        } else {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.oltio.standard.bank.masterpass")));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.oltio.standard.bank.masterpass")));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes go to the parent unchanged.
        if (requestCode != MASTERPASS_REQUEST) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // Any result for this request, success, cancel or error, marks the stored transaction
        // completed, so a deep link with the same code will not relaunch it.
        mRewardPref.setTransactionCompleted (true);
        if (resultCode == RESULT_OK) {
            // A missing result intent logs transaction id 0.
            long transactionId = data != null ? data.getLongExtra ("transactionId", 0) : 0;
            Log.i("MasterPass result", "Transaction " + transactionId + " processed");
        }
        else if (resultCode == RESULT_FIRST_USER)  {
            Log.i("MasterPass result", "Transaction " + mRewardPref.getTransactionCode() + " was cancelled");
            mNetWorkManager.sendMasterPassStatus (mRewardPref.getTransactionCode(), "CANCEL");
        }
        else {
            Log.i("MasterPass result", "Transaction " + mRewardPref.getTransactionCode() + " unknown error");
            mNetWorkManager.sendMasterPassStatus (mRewardPref.getTransactionCode(), "ERROR");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with SuperCardToast.onRestoreState in onCreate so showing cards survive
        // recreation.
        SuperCardToast.onSaveState(outState);
    }

    /**
     * Shows the no-internet card; called from onCreate when offline and from the receiver when a
     * broadcast still finds no usable network.
     */
    private void showInternetToastMessage() {
        new DefaultCardToast(this,
                getString(R.string.label_no_internet),
                R.drawable.ic_no_network,
                false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(DeviceDetail.isValidDevice()) {
            if (!mIsLoadedAtLeastOnce) {
                mPresenter.onFetchData();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(DeviceDetail.isValidDevice()) {
            // Registering here and removing in onPause keeps bus events and connectivity
            // broadcasts limited to the resumed activity.
            mEventBus.register(this);
            registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            ViewServer.setFocusedWindow(this);

            // Each resume cancels the pending reminder broadcast and schedules a new one seven
            // days ahead, so it fires only after a week without returning here; both calls match
            // on the same intent and request code 0, which is why cancel finds the earlier one.
            Intent openIntent = new Intent(this, ScheduledNotificationReceiver.class);
            openIntent.setFlags(0);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, openIntent, 0);
            mAlarmManager.cancel(pendingIntent);
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_MONTH, 7);

            // RTC does not wake a sleeping device, so the broadcast is delivered when the device
            // next wakes.
            mAlarmManager.set(AlarmManager.RTC, cal.getTimeInMillis(), pendingIntent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(DeviceDetail.isValidDevice()) {
            unregisterReceiver(mNetworkReceiver);
            mEventBus.unregister(this);
        }
    }

    @OnClick(R.id.close_in_app_message)
    void closeInAppMessageContainer() {
        // The fade-out starts, the container is hidden and the stored message cleared, so the
        // message does not reappear on a later launch.
        RewardAnimationUtils.setFadeOutAnimation(mInAppMessageContainer);
        mInAppMessageContainer.setVisibility(View.GONE);
        mRewardPref.clearPushMessage();
    }

    @Subscribe
    public void onCheckMembership(final MemberDataWrapper memberDataWrapper) {
        // A null wrapper or one equal to the current data is ignored, so repeated deliveries do
        // not replay banners, pop-ups or the balance animation.
        if (memberDataWrapper != null && !memberDataWrapper.equals(mMemberData)) {
            // The previous data is kept before replacing it so setBalancePoints can animate from
            // the old balance to the new.
            final MemberDataWrapper oldMemberData = mMemberData;
            mMemberData = memberDataWrapper;

            String resultStatus = memberDataWrapper.getResult();
            // Only an OK result updates the screen; any other status shows a not-found card and
            // retries getting the member id with the device id.
            if (getString(R.string.label_ok_result_status).equalsIgnoreCase(resultStatus)) {
                setLatestVersion(memberDataWrapper);
                setCriticalUpdate(memberDataWrapper);
                mMenuFragment.setRewardUserProfile(memberDataWrapper);
                setBalancePoints(oldMemberData, memberDataWrapper);
                // Up to two popups are queued in order, skipping null ones and the sentinel; an
                // empty queue shows nothing.
                final ArrayList<String> popup = new ArrayList<String>();
                if (memberDataWrapper.getPopup() != null && !memberDataWrapper.getPopup().equalsIgnoreCase(SENTINEL_VALUE)) {
                    popup.add(memberDataWrapper.getPopup());
                }

                if (memberDataWrapper.getPopup2() != null && !memberDataWrapper.getPopup2().equalsIgnoreCase(SENTINEL_VALUE)) {
                    popup.add(memberDataWrapper.getPopup2());
                }

                if (!popup.isEmpty()) {
                    showPopupMessages(popup);
                }

                // An unrecognised store value leaves mStoreType as it was.
                if ("false".equalsIgnoreCase(memberDataWrapper.getStore())) {
                    mStoreType = STORE_TYPE_NONE;
                } else if ("store1".equalsIgnoreCase(memberDataWrapper.getStore())) {
                    mStoreType = STORE_TYPE_LIST;
                } else if ("store2".equalsIgnoreCase(memberDataWrapper.getStore())) {
                    mStoreType = STORE_TYPE_CATEGORY;
                }
                // Both adapter and tab strip are notified so the shop tab appears or disappears
                // according to getCount.
                mAdapter.notifyDataSetChanged();
                mSlidingTabStrip.notifyDataSetChanged();
            }
            else {
                new DefaultCardToast(this,
                        getString(R.string.label_member_not_found),
                        R.drawable.icon_dark_info,
                        false);
                mNetWorkManager.retryGettingMemberID(getIMEI());
            }
        }
    }

    /**
     * Shows the first message, waits 4.5 seconds, then plays fade_up; when it ends the container
     * hides and, if more remain, the first is removed from the list and the method repeats on the
     * rest. The list is consumed in place, so with two popups the second shows about 4.5 seconds
     * plus the animation length after the first.
     */
    private void showPopupMessages(final ArrayList<String> popup) {
        mPopUpMessage.setText(popup.get(0));
        mPopUpContainer.setVisibility(View.VISIBLE);
        final Animation fadeUp = AnimationUtils.loadAnimation(getBaseContext(), R.anim.fade_up);
        fadeUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mPopUpContainer.setVisibility(View.GONE);
                if (popup.size() > 1) {
                    popup.remove(0);
                    showPopupMessages(popup);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPopUpContainer.startAnimation(fadeUp);
            }
        }, 4500);
    }

    @Subscribe
    public void onRewardMemberRegistrationDataAvailable(RewardMemberRegistration response) {
        // Stores the member id from registration; the token is later appended to deep-link detail
        // URLs and to the help and link menu URLs.
        if (response != null) {
            String memberId = response.getMemberId();
            mRewardPref.setMemberTokenId(memberId);
        }
    }

    @Subscribe
    public void onRetryGettingMemberIdSuccessful(RetryRegistrationModel model) {
        // Saves the new id and fetches again so membership data loads for it.
        if (model != null) {
            String memberId = model.getMemberid();
            mRewardPref.setMemberTokenId(memberId);
            mPresenter.onFetchData();
        }
    }

    @Subscribe
    public void onAppInstalledReport(InstalledPackageDataWrapper dataWrapper) {
        // Runs only after membership data has arrived. Each stored item whose package id matches
        // the reported package, ignoring case, shows a pop-up naming the installed app and the
        // item's value, then is deleted through the presenter even when the app label cannot be
        // read.
        if (dataWrapper != null) {
            if (mMemberData != null) {
                try {
                    List<RewardItem> items = mDatabasePresenter.getAllItems();
                    if (items != null) {
                        for (RewardItem item : items) {
                            // A null or empty package name matches no item.
                            String packageName = dataWrapper.getPackage();
                            if (packageName != null && !TextUtils.isEmpty(packageName)) {
                                if (packageName.equalsIgnoreCase(item.getPackageID())) {
                                    try {
                                        PackageManager pm = getPackageManager();
                                        PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
                                        String appName = packageInfo.applicationInfo.loadLabel(pm).toString();
                                        ArrayList<String> message = new ArrayList<String>();
                                        message.add(String.format(getString(R.string.label_new_installed), appName, item.getValue()));
                                        showPopupMessages(message);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    mDatabasePresenter.deleteItem (item);
                                }
                            }
                        }
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        ViewServer.removeWindow(this);
        super.onDestroy();
    }

    /**
     * Compares the installed version name with the server's Vref_1 value through
     * VersionNumberComparator; when the installed one compares lower, the optional banner shows
     * and its button opens this app's store page, otherwise the banner hides.
     */
    private void setLatestVersion(MemberDataWrapper dataWrapper) {
        try {
            PackageManager packageManager = getPackageManager();
            VersionNumberComparator versionName = new VersionNumberComparator(packageManager.getPackageInfo(getPackageName(), 0).versionName);
            VersionNumberComparator latestVersion = new VersionNumberComparator(dataWrapper.getVref_1());
            if (versionName.compareTo(latestVersion) < 0) {
                mUpdateHolder.setVisibility(View.VISIBLE);
                mUpdateVersion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("market://details?id=" + getPackageName()));
                        startActivity(i);
                    }
                });
            }
            else {
                mUpdateHolder.setVisibility(View.GONE);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same comparison against Vref_2, but an older install hides the whole main content and shows
     * the blocking update screen; a current install brings the content back.
     */
    private void setCriticalUpdate(MemberDataWrapper dataWrapper) {
        try {
            PackageManager packageManager = getPackageManager();
            VersionNumberComparator versionName = new VersionNumberComparator(packageManager.getPackageInfo(getPackageName(), 0).versionName);
            VersionNumberComparator latestVersion = new VersionNumberComparator(dataWrapper.getVref_2());
            if (versionName.compareTo(latestVersion) < 0) {
                mMainContentView.setVisibility(View.GONE);
                mCriticalUpdateHolder.setVisibility(View.VISIBLE);
                mCriticalUpdateVersion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("market://details?id=" + getPackageName()));
                        startActivity(i);
                    }
                });
            }
            else {
                mMainContentView.setVisibility(View.VISIBLE);
                mCriticalUpdateHolder.setVisibility(View.GONE);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btn_remind_later)
    void onRemindMeButtonClicked() {
        // Only hides the optional banner; the next membership update can show it again through
        // setLatestVersion.
        mUpdateHolder.setVisibility(View.GONE);
    }

    /**
     * Builds a line from label_have, a space, the unread wallet count and the word Item, plural
     * only above 1, so 0 and 1 both read Item, then colours just the count.
     */
    private void setBalancePoints(@Nullable MemberDataWrapper oldMemberData, MemberDataWrapper memberDataWrapper) {
        // No old group exists for the first data, and the animation then shows the new balance
        // without a fade.
        RewardSpanGroup oldRewardGroup = null;
        if (oldMemberData != null) {
            oldRewardGroup = new RewardSpanGroup(this, oldMemberData);
        }
        final RewardSpanGroup newRewardGroup = new RewardSpanGroup(this, memberDataWrapper);

        StringBuilder firstRewardPointPart = new StringBuilder();
        firstRewardPointPart.append(getString(R.string.label_have)).append(" ");
        int walletUnViewedItems = memberDataWrapper.getUnreadcount();
        StringBuilder unViewedItems = new StringBuilder();
        // The count starts right after the prefix; if label_have is 4 characters, start is 5, and
        // for 12 items the coloured span covers 5 to 7.
        int start = firstRewardPointPart.length();
        if (walletUnViewedItems > 1) {
            unViewedItems.append(firstRewardPointPart).append(walletUnViewedItems).append(" Wallet Items");
        }
        else {
            unViewedItems.append(firstRewardPointPart).append(walletUnViewedItems).append(" Wallet Item");
        }

        Spannable unViewedItemSpan = new SpannableString(unViewedItems);
        int color = getResources().getColor(R.color.tab_selected);
        RewardForegroundColorSpan colorSpan = new RewardForegroundColorSpan(color, 255);
        unViewedItemSpan.setSpan(colorSpan, start, String.valueOf (walletUnViewedItems).length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        animateRewardsPointValue(oldMemberData, memberDataWrapper, oldRewardGroup, newRewardGroup, walletUnViewedItems, unViewedItemSpan);
    }

    /**
     * With unread items: the wallet line shows first, after 2.5 s the old balance (or the new one
     * when there is no old data), then 350 ms later the balance fades from old to new if it
     * changed, else the new text is set directly. With no unread items the new balance is set at
     * once and no fade runs.
     */
    private void animateRewardsPointValue(@Nullable final MemberDataWrapper oldMemberData, final MemberDataWrapper memberDataWrapper, final RewardSpanGroup oldRewardGroup, final RewardSpanGroup newRewardGroup, int walletUnViewedItems, Spannable unViewedItemSpan) {
        if (walletUnViewedItems != 0) {
            mPointsBalanceTextSwitcher.setText(unViewedItemSpan);
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (oldRewardGroup != null) {
                        // setText uses the switcher's slide animations, while setCurrentText
                        // replaces the text without them.
                        mPointsBalanceTextSwitcher.setText(oldRewardGroup.getBalanceSpannable());
                    }
                    else {
                        mPointsBalanceTextSwitcher.setText(newRewardGroup.getBalanceSpannable());
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (oldMemberData != null) {
                                if (!oldMemberData.getRewardBalance().equals(memberDataWrapper.getRewardBalance())) {
                                    startBalanceChangeAnimation(oldRewardGroup, newRewardGroup);
                                }
                                else {
                                    mPointsBalanceTextSwitcher.setCurrentText(newRewardGroup.getBalanceSpannable());
                                }
                            }
                        }
                    }, 350L);
                }
            }, 2500L);
        }
        else {
            mPointsBalanceTextSwitcher.setCurrentText(newRewardGroup.getBalanceSpannable());
        }
    }

    private void startBalanceChangeAnimation(RewardSpanGroup oldRewardGroup, final RewardSpanGroup newRewardGroup) {
        // The new balance fades in only once the old one has fully faded out; with no old group
        // the new text is set at once.
        if (oldRewardGroup != null) {
            fadeOutRewardPoints(oldRewardGroup, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    fadeInRewardPoints(newRewardGroup);
                }
            });
        }
        else {
            mPointsBalanceTextSwitcher.setCurrentText(newRewardGroup.getBalanceSpannable());
        }
    }

    private void fadeInRewardPoints(@NonNull final RewardSpanGroup group) {
        // Alpha goes from 0.1 to 1 over 400 ms, decelerating; each frame resets the switcher's
        // current text so the span's new alpha is drawn.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(group, REWARDS_GROUP_PROGRESS_PROPERTY, 0.1f, 1f);
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPointsBalanceTextSwitcher.setCurrentText(group.getBalanceSpannable());
            }
        });
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.setDuration(400L);
        objectAnimator.start();
    }

    private void fadeOutRewardPoints(@NonNull final RewardSpanGroup group, Animator.AnimatorListener animationListener) {
        // Alpha goes from 1 to 0 over 400 ms, accelerating; the listener passed in is how the
        // fade-in is chained after it.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(group, REWARDS_GROUP_PROGRESS_PROPERTY, 1f, 0f);
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPointsBalanceTextSwitcher.setCurrentText(group.getBalanceSpannable());
            }
        });
        objectAnimator.addListener(animationListener);
        objectAnimator.setInterpolator(new AccelerateInterpolator());
        objectAnimator.setDuration(400L);
        objectAnimator.start();
    }

    @OnClick(R.id.drawer_toggle)
    public void toggleDrawer() {
        // The drawer sits on the start edge, so the same gravity is used to test, open and close
        // it.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        }
        else {
            mDrawerLayout.openDrawer(Gravity.START);
        }
    }

    @OnClick(R.id.profile_btn)
    void navigateToProfile () {
        // Opens the wallet screen.
        Intent i = new Intent (this, WalletActivity.class);
        startActivity(i);
    }

    private void closeDrawers() {
        mDrawerLayout.closeDrawer(Gravity.START);
    }

    /**
     * Titles are taken by position from the tab_names array, so it needs an entry for each page,
     * including the shop tab when it shows.
     */
    private String getTabsTitle(int position) {
        String[] tabsTitles = getResources().getStringArray(R.array.tab_names);
        return tabsTitles[position];
    }

    @Override
    public void selectedMenuItem(int menuItemId) {
        // Profile, help and link open the web screen with a URL built from the device serial
        // number, help and link also adding the member token. launchActivity already closes the
        // drawer, so the extra closeDrawers call after the profile launch closes it again. Home
        // only switches the pager page; unknown ids do nothing.
        switch(menuItemId) {
            case R.id.nav_menu_profile:
                launchActivity(WebViewActivity.class, String.format("https://member.example/member.dll//command?cmd=profile&pid=YOUR_PARTNER_ID&did=%s", DeviceDetail.getDeviceSerialNumber()), getString(R.string.label_my_profile));
                closeDrawers();
                break;
            case R.id.nav_menu_voucher:
                launchActivity(WalletActivity.class);
                break;
            case R.id.nav_menu_home:
                mViewPager.setCurrentItem(NAVIGATE_TO_HOME);
                closeDrawers();
                break;
            case R.id.nav_menu_statement:
                launchActivity(HistoryActivity.class);
                break;
            case R.id.nav_help:
                launchActivity(WebViewActivity.class, String.format("https://member.example/member.dll/command?cmd=help&pid=YOUR_PARTNER_ID&did=%s&memid=%s&cid=home", DeviceDetail.getDeviceSerialNumber(), mRewardPref.getMemberTokenId()), getString(R.string.label_help));
                break;
            case R.id.nav_menu_link:
                launchActivity(WebViewActivity.class, String.format("https://member.example/member.dll/command?cmd=membermenu&pid=YOUR_PARTNER_ID&did=%s&memid=%s", DeviceDetail.getDeviceSerialNumber(), mRewardPref.getMemberTokenId()), getString(R.string.label_link));
                break;
            case R.id.nav_menu_settings:
                launchActivity(CustomSettingsActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Both overloads close the drawer after starting the activity, so a menu launch leaves it
     * closed on return.
     */
    private void launchActivity(Class<?> activityClass) {
        Intent i  = new Intent();
        i.setClass(this, activityClass);
        startActivity(i);
        closeDrawers();
    }

    private void launchActivity(Class<?> activityClass, String url, String title) {
        Intent i  = new Intent();
        i.setClass(this, activityClass);
        // The web screen reads the address and title from the arg_url and arg_title extras.
        i.putExtra("arg_url", url);
        i.putExtra("arg_title", title);
        startActivity(i);
        closeDrawers();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onProceedGooglePlusLogin() {
        // Called by the launcher screen fragment to start the same login connection used on first
        // launch.
        mLoginHelper.connect();
    }

    /**
     * Acts only when the previous broadcast found no network: regaining mobile or wifi calls
     * showPopUp if first-launch loading happened, or fetches data otherwise; still offline or any
     * other type shows the no-internet card. Going offline from online only records the new state.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int newStatus = mNetworkState.getConnectivityStatus();
            boolean oldNoNetwork = mNoNetwork;
            mNoNetwork = mNetworkState.getConnectivityStatus() == NetworkState.TYPE_NOT_CONNECTED;
            if (oldNoNetwork) {
                if (!mNoNetwork && (newStatus == NetworkState.TYPE_MOBILE || newStatus == NetworkState.TYPE_WIFI)) {
                    if (mIsLoadedAtLeastOnce) {
                        showPopUp();
                    }
                    else {
                        mPresenter.onFetchData();
                    }
                }
                else {
                    showInternetToastMessage();
                }
            }
        }
    }

    private class RewardDrawerListener implements DrawerLayout.DrawerListener {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
            // Scales and fades the profile button to 1 minus the slide offset over 180 ms, so
            // offset 0.25 gives 0.75 and a fully open drawer gives 0; offset 0 takes the other
            // branch, which yields the same value 1 and restores the button.
            if (slideOffset > 0) {
                AnimatorSet set = new AnimatorSet();
                set.playTogether(
                        ObjectAnimator.ofFloat(mFloatingButton, View.SCALE_X, Math.abs(1 - slideOffset)),
                        ObjectAnimator.ofFloat(mFloatingButton, View.SCALE_Y, Math.abs(1 - slideOffset)),
                        ObjectAnimator.ofFloat(mFloatingButton, View.ALPHA, Math.abs(1 - slideOffset))
                );
                set.setInterpolator(new LinearInterpolator());
                set.setDuration(180);
                set.start();
            }
            else {
                AnimatorSet set = new AnimatorSet();
                set.playTogether(
                        ObjectAnimator.ofFloat(mFloatingButton, View.SCALE_X, Math.abs(slideOffset - 1)),
                        ObjectAnimator.ofFloat(mFloatingButton, View.SCALE_Y, Math.abs(slideOffset - 1)),
                        ObjectAnimator.ofFloat(mFloatingButton, View.ALPHA, Math.abs(slideOffset - 1))
                );
                set.setInterpolator(new LinearInterpolator());
                set.setDuration(180);
                set.start();
            }
        }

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

    /**
     * Three fixed pages, plus the SHOP page at index 3 only while a store type is set; the shop
     * page is the list fragment for STORE_TYPE_LIST and the category fragment otherwise.
     */
    private class TabFragmentAdapter extends FragmentPagerAdapter {
        public static final int HOME = 0;
        public static final int EARN = 1;
        public static final int BURN = 2;
        public static final int SHOP = 3;
        public static final int TABS_COUNT = 3;

        public TabFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseRewardFragment fragment = null;
            switch (position) {
                case HOME:
                    fragment = new HomeFragment();
                    break;
                case EARN:
                    fragment = new EarnFragment();
                    break;
                case BURN:
                    fragment = new BurnFragment();
                    break;
                case SHOP:
                    fragment = (mStoreType == STORE_TYPE_LIST ? new ShopListFragment() : new ShopCategoryFragment());
                    break;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            // STORE_TYPE_LIST (1) or STORE_TYPE_CATEGORY (2) gives 4 pages; STORE_TYPE_NONE gives
            // 3.
            return mStoreType > STORE_TYPE_NONE ? TABS_COUNT + 1 : TABS_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getTabsTitle(position);
        }
    }
}
