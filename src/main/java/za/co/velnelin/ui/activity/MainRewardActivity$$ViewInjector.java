/*
 * Binds MainRewardActivity's views and click handlers from a view source located through a Butter
 * Knife Finder. inject looks up each id as a required view, casts it to the field's type and
 * assigns it. It also attaches listeners that forward clicks to navigateToProfile,
 * onRemindMeButtonClicked and toggleDrawer. reset drops the twelve view references again, but it
 * leaves the listeners on the views.
 */
package za.co.velnelin.ui.activity;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextSwitcher;

import butterknife.ButterKnife;

import za.co.velnelin.R;
import za.co.velnelin.view.SlidingTabLayout;

public class MainRewardActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final za.co.velnelin.ui.activity.MainRewardActivity target, Object source) {
    View view;
    // The description string names the field or method that the id serves, and it appears in the
    // error that findRequiredView raises when the id is absent. A view of the wrong class fails at
    // the cast instead.
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = (DrawerLayout) view;
    view = finder.findRequiredView(source, R.id.viewpager_tabs, "field 'mSlidingTabStrip'");
    target.mSlidingTabStrip = (SlidingTabLayout) view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.main_activity_star, "field 'mStarImage'");
    target.mStarImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.points_balance, "field 'mPointsBalanceTextSwitcher'");
    target.mPointsBalanceTextSwitcher = (TextSwitcher) view;
    // profile_btn serves both a field and a click handler, so the same view object is assigned
    // first and then wired.
    view = finder.findRequiredView(source, R.id.profile_btn, "field 'mFloatingButton' and method 'navigateToProfile'");
    target.mFloatingButton = view;
    // The anonymous listener captures target, which is why the parameter is final; each click
    // calls straight back into the activity.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.navigateToProfile();
        }
      });
    view = finder.findRequiredView(source, R.id.update_holder, "field 'mUpdateHolder'");
    target.mUpdateHolder = view;
    view = finder.findRequiredView(source, R.id.critical_update_holder, "field 'mCriticalUpdateHolder'");
    target.mCriticalUpdateHolder = view;
    target.mUpdateVersion = (Button) finder.findRequiredView(source, R.id.btn_update_now, "field 'mUpdateVersion'");
    target.mCriticalUpdateVersion = (Button) finder.findRequiredView(source, R.id.btn_update_now_critical, "field 'mCriticalUpdateVersion'");
    target.mMainContentView = finder.findRequiredView(source, R.id.main_content, "field 'mMainContentView'");
    target.mBetaLabel = (ImageView) finder.findRequiredView(source, R.id.beta_label, "field 'mBetaLabel'");
    // Only a handler is wired here; no field holds btn_remind_later.
    view = finder.findRequiredView(source, R.id.btn_remind_later, "method 'onRemindMeButtonClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onRemindMeButtonClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.drawer_toggle, "method 'toggleDrawer'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.toggleDrawer();
        }
      });
  }

  /**
   * After reset, any activity code that reads these fields gets null until inject runs again.
   */
  public static void reset(za.co.velnelin.ui.activity.MainRewardActivity target) {
    target.mDrawerLayout = null;
    target.mSlidingTabStrip = null;
    target.mViewPager = null;
    target.mStarImage = null;
    target.mPointsBalanceTextSwitcher = null;
    target.mFloatingButton = null;
    target.mUpdateHolder = null;
    target.mCriticalUpdateHolder = null;
    target.mUpdateVersion = null;
    target.mCriticalUpdateVersion = null;
    target.mMainContentView = null;
    target.mBetaLabel = null;
  }
}
