package za.co.velnelin.ui.fragment;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.InjectView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.sql.SQLException;
import java.util.Locale;

import javax.inject.Inject;

import za.co.velnelin.R;
import za.co.velnelin.RewardApplication;
import za.co.velnelin.model.RewardItem;
import za.co.velnelin.presenters.DatabaseDataPresenter;
import za.co.velnelin.service.UnViewedWalletItemService;
import za.co.velnelin.ui.ProgressBarDrawable;
import za.co.velnelin.ui.fragment.base.BaseEarnDetailFragment;
import za.co.velnelin.util.NetworkState;
import za.co.velnelin.util.PackageInstalledUtil;
import za.co.velnelin.util.RewardAnimationUtils;
import za.co.velnelin.util.RewardsUtils;
import za.co.velnelin.view.FontsRewardTextView;

public class WebViewDetailFragment extends BaseEarnDetailFragment {

    public static final String ARG_ITEM = "EARN_ACTION_URL" ;
    public static final String ARG_WEBVIEW_URL = "arg_webview_url";
    public static final String ARG_DEEP_LINK = "arg_deep_link";
    public static final String IS_WEBVIEW = "is_webview";
    public static final String IS_DEEP_LINK = "is_deep_link";
    /**
     * Matched with contains, so this text may appear anywhere in a URL.
     */
    public static final String REWARDS_CLOSEPAGE = "rewards://closepage";
    public static final String WHATSAPP_REDIRECT = "whatsapp";
    public static final String REWARDS_COPY = "rewards://copy/";
    public static final String CODE = "Code";
    /**
     * isPartnerUrl matches this host exactly or as any subdomain of it.
     */
    public static final String POLSAMEDIA_COM = "partner-media.example";
    public static final String WHATSAPP_APP_ID_CONST = "com.whatsapp";
    /**
     * Set only from ARG_ITEM, so it is null for fragments built by createWebView or
     * createMoreProfileView, which never put that key.
     */
    private RewardItem mRewardItem;
    private DatabaseDataPresenter mDatabasePresenter;
    /**
     * True only when IS_WEBVIEW was true in the arguments; it turns on back-key and home-button
     * navigation through the page history.
     */
    private boolean mIsWebView;
    @Inject NetworkState mNetworkState;
    @InjectView(R.id.actions_webview) WebView mWebViewDetail;
    @InjectView(R.id.detail_progress_bar) CircularProgressBar mProgressBar;
    @InjectView(R.id.error_server_webview) FontsRewardTextView mErrorMessage;
    @InjectView(R.id.webview_container) FrameLayout mWebViewContainer;

    /**
     * IS_WEBVIEW is not put here, so it reads as false. onViewCreated then loads the deep link
     * when isDeepLink is true and otherwise item.getAction(), which needs item to be non-null.
     */
    public static WebViewDetailFragment createActionView(@Nullable RewardItem item, @Nullable String deepLink , boolean isDeepLink){
        WebViewDetailFragment fragment = new WebViewDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_ITEM, item);
        args.putString(ARG_DEEP_LINK, deepLink);
        args.putBoolean(IS_DEEP_LINK, isDeepLink);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With isWebView true, onViewCreated loads url and adds back-key navigation through the page
     * history.
     */
    public static WebViewDetailFragment createWebView(boolean isWebView, @Nullable String url){
        WebViewDetailFragment fragment = new WebViewDetailFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_WEBVIEW, isWebView);
        args.putString(ARG_WEBVIEW_URL , url);
        fragment.setArguments(args);
        return  fragment;
    }

    /**
     * Builds exactly the same bundle as createWebView.
     */
    public static WebViewDetailFragment createMoreProfileView(boolean isWebView, @Nullable String url){
        return createWebView(isWebView, url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        mDatabasePresenter = new DatabaseDataPresenter(getActivity());
        // This is needed for onOptionsItemSelected to receive the home-button selection.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_webview_detail, container, false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The spinner stays visible until onProgressChanged reports 100.
        mProgressBar.setIndeterminate(true);
        mProgressBar.setIndeterminateDrawable(new ProgressBarDrawable(getActivity()).build());
        mProgressBar.setVisibility(View.VISIBLE);

        // Without arguments no URL is loaded, but the WebView is still configured below.
        if (getArguments() != null) {
            mIsWebView = getArguments().getBoolean(IS_WEBVIEW);
            mRewardItem = getArguments().getParcelable(ARG_ITEM);
            String deepLinkActionUrl = getArguments().getString(ARG_DEEP_LINK);
            boolean isDeepLink = getArguments().getBoolean(IS_DEEP_LINK);

            String url = null;
            // The checks run in order: the IS_WEBVIEW flag wins over IS_DEEP_LINK, and the reward
            // item's action is used only when both are false. A deep link whose URL is null leaves
            // url null.
            if (mIsWebView) {
                url = getArguments().getString(ARG_WEBVIEW_URL);
                mWebViewDetail.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // Only a back-key press is consumed, and only when the page has history;
                        // returning false lets the activity handle back as usual.
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            WebView webView = (WebView) v;

                            switch (keyCode) {
                                case KeyEvent.KEYCODE_BACK:
                                    if (webView.canGoBack()) {
                                        webView.goBack();
                                        return true;
                                    }
                                    break;
                            }
                        }
                        return false;
                    }
                });
            } else if (isDeepLink) {
                if (deepLinkActionUrl != null) {
                    url = deepLinkActionUrl;
                }
            } else {
                url = mRewardItem.getAction();
            }
            mWebViewDetail.loadUrl(url);
        }

        mWebViewDetail.setLongClickable(false);
        // Returning true consumes each long press, so the WebView's own long-press handling never
        // runs.
        mWebViewDetail.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        mWebViewDetail.getSettings().setBuiltInZoomControls(false);
        mWebViewDetail.getSettings().setDisplayZoomControls(false);
        mWebViewDetail.getSettings().setSupportZoom(false);
        mWebViewDetail.getSettings().setJavaScriptEnabled(true);
        // The cast requires the host to be an AppCompatActivity. The action bar may be null, which
        // is why both callbacks check ab first.
        final ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
        mWebViewDetail.setWebChromeClient(new WebChromeClient() {
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A page title is applied only while the bar has no title, so the first non-empty
                // title stays and later ones are ignored.
                if (ab != null && ab.getTitle() == null && title != null && !title.isEmpty()) {
                    ab.setTitle(title);
                }
            }

            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // At 100 percent the spinner hides, and app_name becomes the title if no page
                // title was set; any lower value, for example when a new link starts loading,
                // shows the spinner again.
                if (newProgress == 100) {
                    if (ab != null && ab.getTitle() == null) {
                        ab.setTitle(getString(R.string.app_name));
                    }
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            }
        });

        // Offline, both the web view and the spinner are hidden and the label asks the user to
        // connect; the loadUrl call above has already been made.
        if (!mNetworkState.isNetworkAvailable()) {
            mProgressBar.setVisibility(View.GONE);
            mWebViewDetail.setVisibility(View.GONE);
            Drawable icon = getResources().getDrawable(R.drawable.ic_connect_reward);
            float padding = getResources().getDimension(R.dimen.padding_normal) / 2;
            mErrorMessage.setCompoundDrawablePadding((int) padding);
            RewardsUtils.setCompoundDrawableSafe(mErrorMessage, null, icon, null, null);
            RewardAnimationUtils.setScaleInAnimation(mErrorMessage);
            mErrorMessage.setVisibility(View.VISIBLE);
            mErrorMessage.setText(getString(R.string.label_please_connect));
        } else {
            mErrorMessage.setVisibility(View.GONE);
            mWebViewDetail.setVisibility(View.VISIBLE);
        }

        mWebViewDetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView not to load url itself, and false lets it load.
                // The branch order decides the route: partner host first, then any reward item
                // with a package ID, then the URL prefixes.
                boolean shouldOverride = true;
                // A partner link is loaded into this WebView and also starts the
                // unviewed-wallet-item service.
                if (isPartnerUrl(url)) {
                    mWebViewDetail.loadUrl(url);
                    UnViewedWalletItemService.startUnViewedItemService(WebViewDetailFragment.this.getActivity());
                } else if (mRewardItem != null && mRewardItem.getPackageID() != null) {
                    String packageID = mRewardItem.getPackageID();
                    if (!TextUtils.isEmpty(packageID)) {
                        try {
                            mDatabasePresenter.insertItem(mRewardItem);
                        } catch (SQLException e) {
                            // The failure is only printed, so the link still opens even when the
                            // insert fails.
                            e.printStackTrace();
                        }
                    }
                    launchResolvingActivity(view, url);

                } else if (url.startsWith(WHATSAPP_REDIRECT)) {
                    String whatsAppId = WHATSAPP_APP_ID_CONST;
                    if (PackageInstalledUtil.checkInstalledApp(getActivity(), whatsAppId)) {
                        launchResolvingActivity(view, url);

                    } else {
                        url = "market://details?id=" + whatsAppId;
                        launchResolvingActivity(view, url);

                    }

                } else if (url.contains(REWARDS_CLOSEPAGE)) {
                    getActivity().finish();
                    // Returning false lets the WebView try to load this URL, which is why
                    // onReceivedError skips close-page failures.
                    shouldOverride = false;

                } else if (url.contains(REWARDS_COPY)) {
                    Uri uri = Uri.parse(url);
                    String voucherCode = uri.getPath().substring(1);
                    ClipboardManager clipboardManager =
                            (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText(CODE, voucherCode);
                    clipboardManager.setPrimaryClip(clipData);
                    Toast.makeText(getActivity(), R.string.label_copied_clipboard, Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                    shouldOverride = false;

                } else {
                    // Every other URL goes to an outside activity, and returning false also lets
                    // the WebView load it.
                    launchResolvingActivity(view, url);
                    shouldOverride = false;
                }
                return shouldOverride;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Errors for close-page URLs leave the page as it is; any other failure hides the
                // web view and shows the generic error text.
                if (!failingUrl.contains(REWARDS_CLOSEPAGE)) {
                    view.setVisibility(View.GONE);
                    mErrorMessage.setText(getString(R.string.label_error_message));
                    mErrorMessage.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // The WebView is removed from its container before being destroyed, and the reference is
        // dropped afterwards. The fragment is then handed to the application's RefWatcher so it is
        // watched after destruction.
        mWebViewContainer.removeAllViews();
        mWebViewDetail.destroy();
        mWebViewDetail = null;
        RewardApplication.getRefWatcher(getActivity()).watch(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only web-view mode handles the home button, by going back in the page history or
        // finishing the activity. super's result is still returned, so the selection is not
        // reported as consumed here.
        if(mIsWebView){
            switch (item.getItemId()){
                case android.R.id.home:
                    if(mWebViewDetail.canGoBack()){
                        mWebViewDetail.goBack();
                    }else {
                        getActivity().finish();
                    }
                    break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private static boolean isPartnerUrl(String url) {
        // An opaque URI such as mailto:x has no host, so it returns false below.
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        return host.equals(POLSAMEDIA_COM) || host.endsWith("." + POLSAMEDIA_COM);
    }

    private void launchResolvingActivity(WebView view, String url) {
        Context context = view.getContext();
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The intent is started from the WebView's context with the new-task and clear-task flags.
        browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            context.startActivity(browserIntent);
        } catch (ActivityNotFoundException e) {
            // nothing on the device opens the link: stay on the page
            return;
        }
        // The host activity closes only after the outside activity has started successfully.
        getActivity().finish();
    }
}
