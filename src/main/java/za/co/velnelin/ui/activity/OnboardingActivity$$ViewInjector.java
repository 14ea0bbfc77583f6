/*
 * Binds OnboardingActivity's progress bar after letting the base class bind its views; reset
 * clears the field after the base reset, so it is null once the views are released.
 */
package za.co.velnelin.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import za.co.velnelin.R;

public class OnboardingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, OnboardingActivity target, Object source) {
    BaseRewardActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = (CircularProgressBar) view;
  }

  public static void reset(OnboardingActivity target) {
    BaseRewardActivity$$ViewInjector.reset(target);
    target.mProgressBar = null;
  }
}
