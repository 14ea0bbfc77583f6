/*
 * Binds the views HistoryActivity declares. inject first lets the base class bind its views, then
 * looks up the profile button and balance text by id, casts them, and wires the button's click to
 * navigateToProfile. reset clears both fields after the base reset.
 */
package za.co.velnelin.ui.activity;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.ButterKnife;

import za.co.velnelin.R;
import za.co.velnelin.view.FontsRewardTextView;

public class HistoryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HistoryActivity target, Object source) {
    BaseRewardActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // findRequiredView fails with this description when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.profile_btn, "field 'mFloatingButton' and method 'navigateToProfile'");
    target.mFloatingButton = (FloatingActionButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.navigateToProfile();
        }
      });
    target.mRewardBalance = (FontsRewardTextView) finder.findRequiredView(source, R.id.reward_balance, "field 'mRewardBalance'");
  }

  public static void reset(HistoryActivity target) {
    BaseRewardActivity$$ViewInjector.reset(target);
    target.mFloatingButton = null;
    target.mRewardBalance = null;
  }
}
