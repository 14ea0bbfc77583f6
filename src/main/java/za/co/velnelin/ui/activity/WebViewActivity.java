/*
 * Shows a web page in a WebViewDetailFragment, taking the URL and toolbar title from the launching
 * intent's ARG_URL and ARG_TITLE extras; the title also names the screen view sent to analytics.
 * The fragment is added only on first creation, so a restored activity keeps the fragment it
 * already had.
 */
package za.co.velnelin.ui.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import za.co.velnelin.R;
import za.co.velnelin.ui.fragment.WebViewDetailFragment;

public class WebViewActivity extends BaseRewardActivity {

    public static final String ARG_URL = "arg_url";
    public static final String ARG_TITLE = "arg_title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(ARG_URL);
        String title = getIntent().getStringExtra(ARG_TITLE);
        mAnalyticsManager.sendRewardScreenView(title + " Screen");
        ActionBar ab  = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle(title);
        }
        setContentView(R.layout.activity_webview);
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.profile_container, WebViewDetailFragment.createWebView(true, url))
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
