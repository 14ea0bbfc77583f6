/*
 * Butter Knife view binder for AllStatementFragment: inject finds the list, progress bar and
 * message views in the given source and casts each into its field, and reset sets the same three
 * fields back to null.
 */
package za.co.velnelin.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import za.co.velnelin.R;

public class AllStatementFragment$$ViewInjector {
  /**
   * findRequiredView fails when an id is absent from source, and the quoted field text only labels
   * that failure.
   */
  public static void inject(ButterKnife.Finder finder, final za.co.velnelin.ui.fragment.AllStatementFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_history, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.all_progress_bar, "field 'mProgressBar'");
    target.mProgressBar = (CircularProgressBar) view;
    view = finder.findRequiredView(source, R.id.statement_text, "field 'mErrorMessage'");
    target.mErrorMessage = (TextView) view;
  }

  public static void reset(za.co.velnelin.ui.fragment.AllStatementFragment target) {
    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.mErrorMessage = null;
  }
}
