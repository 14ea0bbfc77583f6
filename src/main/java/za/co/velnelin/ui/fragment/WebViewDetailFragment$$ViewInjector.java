/*
 * Binds the web view, progress bar, error label and container from WebViewDetailFragment's
 * inflated view to its fields by resource id, and reset sets all four back to null. Each lookup is
 * required, so a missing id fails at once with the quoted field name, and a view of another class
 * fails its cast.
 */
package za.co.velnelin.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import za.co.velnelin.R;
import za.co.velnelin.view.FontsRewardTextView;

public class WebViewDetailFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final WebViewDetailFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.actions_webview, "field 'mWebViewDetail'");
        target.mWebViewDetail = (WebView) view;
        view = finder.findRequiredView(source, R.id.detail_progress_bar, "field 'mProgressBar'");
        target.mProgressBar = (CircularProgressBar) view;
        view = finder.findRequiredView(source, R.id.error_server_webview, "field 'mErrorMessage'");
        target.mErrorMessage = (FontsRewardTextView) view;
        view = finder.findRequiredView(source, R.id.webview_container, "field 'mWebViewContainer'");
        target.mWebViewContainer = (FrameLayout) view;
    }

    /**
     * reset only clears the references; the fragment's onDestroy is what removes the container's
     * children and destroys the WebView.
     */
    public static void reset(WebViewDetailFragment target) {
        target.mWebViewDetail = null;
        target.mProgressBar = null;
        target.mErrorMessage = null;
        target.mWebViewContainer = null;
    }
}
