/*
 * Butter Knife view binder for BurnFragment: inject finds the server-error text, progress bar and
 * grid list by id in the source and casts each into its field, and reset sets all three back to
 * null.
 */
package za.co.velnelin.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import za.co.velnelin.R;
import za.co.velnelin.view.FontsRewardTextView;

public class BurnFragment$$ViewInjector {
  /**
   * A missing id makes findRequiredView fail, naming the field from the quoted text, and the error
   * view must be a FontsRewardTextView or the cast throws.
   */
  public static void inject(ButterKnife.Finder finder, final za.co.velnelin.ui.fragment.BurnFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.error_server, "field 'mErrorMessage'");
    target.mErrorMessage = (FontsRewardTextView) view;
    view = finder.findRequiredView(source, R.id.burn_progress_bar, "field 'mProgressBar'");
    target.mProgressBar = (CircularProgressBar) view;
    view = finder.findRequiredView(source, R.id.recycler_burn, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
  }

  public static void reset(za.co.velnelin.ui.fragment.BurnFragment target) {
    target.mErrorMessage = null;
    target.mProgressBar = null;
    target.mRecyclerView = null;
  }
}
