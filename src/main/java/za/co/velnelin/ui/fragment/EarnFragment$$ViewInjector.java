/*
 * Binds the three views of the earn layout to EarnFragment fields by resource id, and clears those
 * fields again. findRequiredView fails when an id is missing, and its message names the field.
 */
package za.co.velnelin.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import za.co.velnelin.R;
import za.co.velnelin.view.FontsRewardTextView;

public class EarnFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final za.co.velnelin.ui.fragment.EarnFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.earn_error, "field 'mErrorMessage'");
    target.mErrorMessage = (FontsRewardTextView) view;
    view = finder.findRequiredView(source, R.id.earn_progress_bar, "field 'mProgressBar'");
    target.mProgressBar = (CircularProgressBar) view;
    view = finder.findRequiredView(source, R.id.recycler_earn, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
  }

  /**
   * After reset the fragment's view fields are null, so code that runs afterwards must not touch
   * them.
   */
  public static void reset(za.co.velnelin.ui.fragment.EarnFragment target) {
    target.mErrorMessage = null;
    target.mProgressBar = null;
    target.mRecyclerView = null;
  }
}
