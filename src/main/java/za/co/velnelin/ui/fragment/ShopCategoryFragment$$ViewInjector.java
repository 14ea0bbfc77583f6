/*
 * Binds ShopCategoryFragment's view fields to views found under source through a ButterKnife
 * Finder, and wires the cart view's clicks to onViewCart. reset clears those fields again. inject
 * needs the fragment's layout to be inflated already, or findRequiredView fails.
 */
package za.co.velnelin.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import za.co.velnelin.R;
import za.co.velnelin.view.FontsRewardTextView;

public class ShopCategoryFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShopCategoryFragment target, Object source) {
    View view;
    // findRequiredView fails on a missing id, and the quoted text names the field in that error.
    // Each cast is unchecked, so a layout using another widget class throws ClassCastException
    // here.
    view = finder.findRequiredView(source, R.id.error_server_home, "field 'mErrorMessage'");
    target.mErrorMessage = (FontsRewardTextView) view;
    view = finder.findRequiredView(source, R.id.home_progress_bar, "field 'mProgressBar'");
    target.mProgressBar = (CircularProgressBar) view;
    view = finder.findRequiredView(source, R.id.recycler_home, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.search_bar, "field 'mSearchBar'");
    target.mSearchBar = (EditText) view;
    view = finder.findRequiredView(source, R.id.search_bar_container, "field 'mSearchBarContainer'");
    target.mSearchBarContainer = (LinearLayout) view;
    // The cart view is not stored; it is looked up only to attach a listener that forwards every
    // click to onViewCart and ignores the clicked view.
    view = finder.findRequiredView(source, R.id.shop_cart, "method 'onViewCart'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewCart();
        }
      });
  }

  /**
   * Clears only the five view fields. The click listener stays on the cart view itself.
   */
  public static void reset(ShopCategoryFragment target) {
    target.mErrorMessage = null;
    target.mProgressBar = null;
    target.mRecyclerView = null;
    target.mSearchBar = null;
    target.mSearchBarContainer = null;
  }
}
