/*
 * Shows a partner onboarding page in a WebView and returns the user to the main screen when that
 * page signals it is done. onViewCreated builds the page URL from the device serial number and the
 * injected member token, loads it, and installs a progress listener and a navigation filter. The
 * navigation filter handles every link itself: the close-page link starts MainActivity and
 * finishes the host activity, partner-host links load in place, and all other links are dropped.
 * onDestroy detaches and destroys the WebView, so the view fields must already be bound when it
 * runs.
 */
package za.co.velnelin.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.InjectView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.Locale;

import javax.inject.Inject;

import za.co.velnelin.R;
import za.co.velnelin.event.RewardPreferenceListeners;
import za.co.velnelin.model.DeviceDetail;
import za.co.velnelin.ui.ProgressBarDrawable;
import za.co.velnelin.ui.activity.MainActivity;
import za.co.velnelin.ui.fragment.base.BaseRewardFragment;

public class WelcomeOnBoardingWebViewFragment extends BaseRewardFragment {

    /**
     * Marker looked for anywhere in a navigated URL with contains, not only as a prefix.
     */
    public static final String REWARDS_CLOSEPAGE = "rewards://closepage";
    /**
     * Host name, without a scheme, that isPartnerUrl compares against.
     */
    public static final String POLSAMEDIA_COM = "partner-portal.example";
    @InjectView(R.id.actions_webview)
    WebView mWebViewDetail;
    @InjectView(R.id.detail_progress_bar)
    CircularProgressBar mProgressBar;
    @InjectView(R.id.webview_container)
    FrameLayout mContainer;
    @Inject
    RewardPreferenceListeners mRewardPref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_webview_detail, container, false);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bar starts visible so it shows before the first progress callback arrives.
        mProgressBar.setIndeterminate(true);

        mProgressBar.setIndeterminateDrawable(new ProgressBarDrawable(getActivity()).build());
        mProgressBar.setVisibility(View.VISIBLE);
        mWebViewDetail.setLongClickable(false);
        // Returning true consumes every long press, so no text selection or context menu appears.
        mWebViewDetail.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // Both values go into the query unencoded, so they are sent exactly as the two getters
        // return them.
        String urlOnBoarding = String.format("https://partner-portal.example/member.dll/Command?cmd=newmember&pid=PARTNER_ID&did=%s&memberid=%s", DeviceDetail.getDeviceSerialNumber(), mRewardPref.getMemberTokenId());
        mWebViewDetail.loadUrl(urlOnBoarding);

        mWebViewDetail.getSettings().setBuiltInZoomControls(false);
        mWebViewDetail.getSettings().setDisplayZoomControls(false);
        mWebViewDetail.getSettings().setSupportZoom(false);

        mWebViewDetail.getSettings().setJavaScriptEnabled(true);
        mWebViewDetail.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only 100 hides the bar; any other value shows it again, so a later navigation
                // that reports 10 brings it back.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            }
        });

        mWebViewDetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // leave onboarding when the URL contains the close-page link; partner pages stay in this WebView
                if (url.contains(REWARDS_CLOSEPAGE)) {
                    onLaunchMainScreen();
                } else if (isPartnerUrl(url)) {
                    mWebViewDetail.loadUrl(url);
                }
                // Always true, so the WebView never loads a URL on its own; partner pages load
                // only through the explicit loadUrl call above.
                return true;
            }
        });
    }

    /**
     * Returns false when the URL has no host, for example a relative link or a custom scheme with
     * no host part.
     */
    private static boolean isPartnerUrl(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        return host.equals(POLSAMEDIA_COM) || host.endsWith("." + POLSAMEDIA_COM);
    }

    /**
     * Whichever activity hosts this page is finished first, and the finishing activity is still
     * valid as the Intent's context.
     */
    void onLaunchMainScreen() {
        Activity activity = getActivity();
        activity.finish();
        Intent i = new Intent();
        i.setClass(activity, MainActivity.class);
        // NEW_TASK lets the activity context that has just been finished still start the new
        // activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is removed from its parent before destroy, as destroy expects a detached
        // WebView. The field is then nulled so the destroyed instance is not reused.
        mContainer.removeAllViews();
        mWebViewDetail.destroy();
        mWebViewDetail = null;
    }
}
