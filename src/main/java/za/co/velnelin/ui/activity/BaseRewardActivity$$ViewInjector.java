/*
 * Binds BaseRewardActivity's progress bar from a view source. inject looks up R.id.progress_bar as
 * an optional view, so the field stays null when the layout lacks it, and reset clears the field.
 */
package za.co.velnelin.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import za.co.velnelin.R;

/**
 * A class that injects views into the BaseRewardActivity class
 *
 */
public class BaseRewardActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, BaseRewardActivity target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.progress_bar);
    target.mProgressBar = (CircularProgressBar) view;
  }

  public static void reset(BaseRewardActivity target) {
    target.mProgressBar = null;
  }
}
