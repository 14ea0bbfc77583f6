/*
 * Binds the views of the shop layout to ShopListFragment's fields and wires the cart button.
 * inject looks up each id in source through the Finder, casts the view to the field's type, and
 * adds a click listener on shop_cart that calls onViewCart. reset nulls the five bound fields so
 * the fragment no longer holds those views. The description string given to findRequiredView names
 * the field or method that a missing view was meant for.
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

public class ShopListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShopListFragment target, Object source) {
    View view;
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
    // The cart view is not stored in any field, and only its click listener refers to target,
    // which is why target is declared final.
    view = finder.findRequiredView(source, R.id.shop_cart, "method 'onViewCart'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewCart();
        }
      });
  }

  /**
   * The cart view's click listener is not removed here, because no field holds that view.
   */
  public static void reset(ShopListFragment target) {
    target.mErrorMessage = null;
    target.mProgressBar = null;
    target.mRecyclerView = null;
    target.mSearchBar = null;
    target.mSearchBarContainer = null;
  }
}
