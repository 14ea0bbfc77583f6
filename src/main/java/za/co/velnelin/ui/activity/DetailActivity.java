package za.co.velnelin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ShareCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.InjectView;

import za.co.velnelin.R;
import za.co.velnelin.model.RewardItem;
import za.co.velnelin.ui.fragment.ShareFragment;
import za.co.velnelin.ui.fragment.WebViewDetailFragment;

public class DetailActivity extends BaseRewardActivity {
    public static final String SHARE_ACTION_ARG = "share_action_arg";
    public static final String WEBVIEW_ACTION_ARG = "webview";
    public static final String DEEP_LINK_TAG = "deep_link_tag";

    /**
     * Shared as the link text for every item.
     */
    public static final String REWARDS_MARKET_URL = "https://play.google.com/store/apps/details?id=za.co.velnelin";

    @InjectView(R.id.detail_drawer) DrawerLayout mDrawerLayout;
    @Nullable ShareFragment mShareFragment;

    private boolean mFromWallet;
    private boolean mForEarnItem;
    private boolean mForBurnItem;

    private boolean mFromStatement;

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        Intent intent = getIntent();
        final ActionBar actionBar = getSupportActionBar();
        // Check whether ActionBar is supported
        if (actionBar != null) {
            // Display home as up enabled
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        }

        if (intent != null) {
            // Without this bundle, no detail or share view is set up from the item.
            Bundle bundle = intent.getBundleExtra("arg_action_bundle");

            mForBurnItem = intent.getBooleanExtra("burn", false);
            mForEarnItem = intent.getBooleanExtra("earn", false);
            mFromStatement = intent.getBooleanExtra("statement", false);
            mFromWallet = intent.getBooleanExtra("wallet", false);

            if (bundle != null) {
                // Get the reward item passed in the bundle
                RewardItem item = bundle.getParcelable("ARG_REWARD_ITEM");

                String titleString = null;
                if (item != null) {
                    titleString = item.getText();
                }
                // Set the title of the activity
                if (actionBar != null) {
                    actionBar.setTitle(titleString);
                }

                // Runs even when the item is null.
                showWebViewDetailScreen(item);

                // The title is appended with no separator and may be null, giving e.g. "Middle man
                // Screennull".
                mAnalyticsManager.sendRewardScreenView("Middle man Screen" + titleString);

                String sharableItem = REWARDS_MARKET_URL;
                String sharingText = null;
                // Sharing text for an earn item
                if (mForEarnItem) {
                    sharingText = getString(R.string.label_checking_out_reward_app);
                } else {
                    if (item != null) {
                        // Sharing text for any other item
                        sharingText = String.format(getString(R.string.label_burn_sharing_item), item.getText());
                    }
                }
                // Get a share intent
                Intent shareIntent = getShareIntent(sharingText, sharableItem);
                // Show the share view
                showShareView(shareIntent);
            }

            // Get information from a deep linking action
            String actionUrl = intent.getStringExtra("deep_linking_action_url");
            // A deep link replaces the detail fragment under a different tag, because both use the
            // same container.
            String pageTitle = intent.getStringExtra("deep_link_title");
            if (actionUrl != null) {
                if (actionBar != null) {
                    actionBar.setTitle(pageTitle);
                }
                // Display a webview
                showFragment(WebViewDetailFragment.createActionView(null, actionUrl.substring(1), true), DEEP_LINK_TAG);
                // Get a share intent
                Intent shareDeepLinkIntent = getShareIntent(getString(R.string.label_checking_out_reward_app), REWARDS_MARKET_URL);
                // Show the share view
                showShareView(shareDeepLinkIntent);
            }
            // Locked closed so the drawer opens only from the share action, never by swiping.
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    /**
     * Show the webpage detail screen
     *
     * @param item the instance of the item to display the content for
     */
    private void showWebViewDetailScreen(RewardItem item) {
        // Tagged so the fragment can be found again by tag.
        showFragment(WebViewDetailFragment.createActionView(item, null, false), WEBVIEW_ACTION_ARG);
    }

    /**
     * Display a fragment
     *
     * @param fragment the instance of the fragment to display
     * @param tag      the string identifier that will help us identify the fragment
     */
    private void showFragment(Fragment fragment, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        // Not added to the back stack, so Back leaves the activity.
        fm.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.detail_frame_container, fragment, tag)
                .commit();
    }

    /**
     * Display the share view
     *
     * @param intent the intent that will be for a share action
     */
    private void showShareView(Intent intent) {
        FragmentManager fm = getSupportFragmentManager();
        // Reuses an existing share fragment, for example after recreation, so the new intent is
        // ignored in that case.
        mShareFragment = (ShareFragment) fm.findFragmentByTag(SHARE_ACTION_ARG);

        if (mShareFragment == null) {
            mShareFragment = ShareFragment.newInstance(intent);
            // Replace the empty view
            fm.beginTransaction()
                    .replace(R.id.share_container, mShareFragment, SHARE_ACTION_ARG)
                    .commit();
        }
    }

    /**
     * Return an intent for a share action
     *
     * @param subject the subject of the intent
     * @param text    the text that will serve as the content for the intent
     * @return an intent that will enable us share content with other apps
     */
    private Intent getShareIntent(String subject, CharSequence text) {
        return ShareCompat.IntentBuilder.from(this)
                .setSubject(subject)
                .setText(text)
                .setType("text/plain")
                .getIntent();
    }

    /**
     * Toggle close/open the drawer
     */
    private void toggleDetailDrawer() {
        // The share drawer sits at the end edge.
        if (mDrawerLayout.isDrawerVisible(Gravity.END)) {
            mDrawerLayout.closeDrawer(Gravity.END);
        } else {
            mDrawerLayout.openDrawer(Gravity.END);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.detail, menu);
        MenuItem menuItem = menu.findItem(R.id.action_share);

        // Hidden for statement and wallet. Otherwise it shows only for earn or burn items, and any
        // other case keeps the menu XML default.
        if (mFromStatement || mFromWallet) {
            // Hide the share action
            menuItem.setVisible(false);
        } else {
            if (mForEarnItem || mForBurnItem) {
                menuItem.setVisible(true);
            }
        }
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Close the current activity
                finish();
                break;

            case R.id.action_share:
                // Show/Hide the share view
                toggleDetailDrawer();
                break;

            default:
                isHandled = super.onOptionsItemSelected(item);
                break;
        }
        return isHandled;
    }

}
