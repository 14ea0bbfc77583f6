/*
 * Binds DetailActivity's views. It first runs the base activity's injector for the inherited
 * progress bar and then looks up the drawer layout, and reset clears the fields in the same order.
 */
package za.co.velnelin.ui.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.ButterKnife;

import za.co.velnelin.R;

/**
 * A class that injects views into the DetailActivity class
 */
public class DetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, DetailActivity target, Object source) {
    BaseRewardActivity$$ViewInjector.inject(finder, target, source);

    View view;
    // Unlike the optional progress bar, this lookup is required: if detail_drawer is missing,
    // ButterKnife fails and names mDrawerLayout in the message.
    view = finder.findRequiredView(source, R.id.detail_drawer, "field 'mDrawerLayout'");
    target.mDrawerLayout = (DrawerLayout) view;
  }

  public static void reset(DetailActivity target) {
    BaseRewardActivity$$ViewInjector.reset(target);

    target.mDrawerLayout = null;
  }
}
