/*
 * Binds views from MainActivity's layout to its fields and wires four click handlers, and later
 * drops those field references again. inject first delegates to the parent's injector so inherited
 * views are bound. It then looks up each id through the Finder, casts the view to the field's type
 * and stores it. Where an id also backs a handler, the same lookup gets a click listener that
 * calls the activity method. reset runs in the same order: the parent's fields first, then every
 * view field declared here is set to null. inject needs the layout to be in place already, since
 * every lookup is required.
 */
package za.co.velnelin.ui.activity;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.ButterKnife;

import za.co.velnelin.R;
import za.co.velnelin.view.SlidingTabLayout;

public class MainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainActivity target, Object source) {
    BaseRewardActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // findRequiredView fails when source has no view with this id; the quoted text names the field
    // or method that needed it, so the failure message points at the missing binding.
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = (DrawerLayout) view;
    view = finder.findRequiredView(source, R.id.viewpager_tabs, "field 'mSlidingTabStrip'");
    target.mSlidingTabStrip = (SlidingTabLayout) view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.points_balance, "field 'mPointsBalanceTextSwitcher'");
    target.mPointsBalanceTextSwitcher = (TextSwitcher) view;
    // One lookup serves both a field and a click handler, so the view is stored and then given a
    // listener that calls navigateToProfile on the target.
    view = finder.findRequiredView(source, R.id.profile_btn, "field 'mFloatingButton' and method 'navigateToProfile'");
    target.mFloatingButton = (FloatingActionButton) view;
    // The listener captures the final target, so a click after reset still calls into the same
    // activity object.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.navigateToProfile();
        }
      });
    view = finder.findRequiredView(source, R.id.update_holder, "field 'mUpdateHolder'");
    // Fields declared as plain View take the result without a cast; typed fields cast it and fail
    // if the layout holds a different view class.
    target.mUpdateHolder = view;
    view = finder.findRequiredView(source, R.id.critical_update_holder, "field 'mCriticalUpdateHolder'");
    target.mCriticalUpdateHolder = view;
    view = finder.findRequiredView(source, R.id.btn_update_now, "field 'mUpdateVersion'");
    target.mUpdateVersion = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_update_now_critical, "field 'mCriticalUpdateVersion'");
    target.mCriticalUpdateVersion = (Button) view;
    view = finder.findRequiredView(source, R.id.main_content, "field 'mMainContentView'");
    target.mMainContentView = view;
    view = finder.findRequiredView(source, R.id.in_app_notification_container, "field 'mInAppMessageContainer'");
    target.mInAppMessageContainer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.in_app_push_notification_title, "field 'mPushNotificationTitle'");
    target.mPushNotificationTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.in_app_push_notification_msg, "field 'mPushNotificationMessage'");
    target.mPushNotificationMessage = (TextView) view;
    view = finder.findRequiredView(source, R.id.close_in_app_message, "field 'mCloseInAppMessage' and method 'closeInAppMessageContainer'");
    target.mCloseInAppMessage = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.closeInAppMessageContainer();
        }
      });
    view = finder.findRequiredView(source, R.id.popup_msg, "field 'mPopUpMessage'");
    target.mPopUpMessage = (TextView) view;
    view = finder.findRequiredView(source, R.id.popup_container, "field 'mPopUpContainer'");
    target.mPopUpContainer = (RelativeLayout) view;
    // Views bound only for a method are looked up just to attach a listener and are never stored,
    // so reset has no field to clear for them.
    view = finder.findRequiredView(source, R.id.btn_remind_later, "method 'onRemindMeButtonClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onRemindMeButtonClicked();
        }
      });
    // toggleDrawer is public on the activity while the other handlers are package-level; both are
    // reachable because this class shares the activity's package.
    view = finder.findRequiredView(source, R.id.drawer_toggle, "method 'toggleDrawer'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.toggleDrawer();
        }
      });
  }

  public static void reset(MainActivity target) {
    // Only field references are cleared here; the click listeners set by inject stay attached to
    // their views.
    BaseRewardActivity$$ViewInjector.reset(target);
    target.mDrawerLayout = null;
    target.mSlidingTabStrip = null;
    target.mViewPager = null;
    target.mPointsBalanceTextSwitcher = null;
    target.mFloatingButton = null;
    target.mUpdateHolder = null;
    target.mCriticalUpdateHolder = null;
    target.mUpdateVersion = null;
    target.mCriticalUpdateVersion = null;
    target.mMainContentView = null;
    target.mInAppMessageContainer = null;
    target.mPushNotificationTitle = null;
    target.mPushNotificationMessage = null;
    target.mCloseInAppMessage = null;
    target.mPopUpMessage = null;
    target.mPopUpContainer = null;
  }
}
