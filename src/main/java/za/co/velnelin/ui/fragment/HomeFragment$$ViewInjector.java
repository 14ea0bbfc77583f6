/*
 * Binds the error text, progress bar and list views of the home layout to HomeFragment fields by
 * resource id, and nulls them on reset. A missing id makes findRequiredView fail with a message
 * naming the field.
 */
package za.co.velnelin.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import za.co.velnelin.R;
import za.co.velnelin.view.FontsRewardTextView;

public class HomeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final za.co.velnelin.ui.fragment.HomeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.error_server_home, "field 'mErrorMessage'");
    target.mErrorMessage = (FontsRewardTextView) view;
    view = finder.findRequiredView(source, R.id.home_progress_bar, "field 'mProgressBar'");
    target.mProgressBar = (CircularProgressBar) view;
    view = finder.findRequiredView(source, R.id.recycler_home, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
  }

  /**
   * Once this runs, the view fields are null and must not be used until inject runs again.
   */
  public static void reset(za.co.velnelin.ui.fragment.HomeFragment target) {
    target.mErrorMessage = null;
    target.mProgressBar = null;
    target.mRecyclerView = null;
  }
}
