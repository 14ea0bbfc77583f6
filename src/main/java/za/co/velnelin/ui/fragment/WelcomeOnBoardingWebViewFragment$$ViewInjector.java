/*
 * Binds the three views of the onboarding web page to the fragment's fields by id. Required
 * lookups make inflation fail with the quoted field name if any of them is absent from the layout,
 * and reset nulls the same three fields when the views are released.
 */
package za.co.velnelin.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class WelcomeOnBoardingWebViewFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final za.co.velnelin.ui.fragment.WelcomeOnBoardingWebViewFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, za.co.velnelin.R.id.actions_webview, "field 'mWebViewDetail'");
    target.mWebViewDetail = (android.webkit.WebView) view;
    view = finder.findRequiredView(source, za.co.velnelin.R.id.detail_progress_bar, "field 'mProgressBar'");
    target.mProgressBar = (fr.castorflex.android.circularprogressbar.CircularProgressBar) view;
    view = finder.findRequiredView(source, za.co.velnelin.R.id.webview_container, "field 'mContainer'");
    target.mContainer = (android.widget.FrameLayout) view;
  }

  public static void reset(za.co.velnelin.ui.fragment.WelcomeOnBoardingWebViewFragment target) {
    target.mWebViewDetail = null;
    target.mProgressBar = null;
    target.mContainer = null;
  }
}
