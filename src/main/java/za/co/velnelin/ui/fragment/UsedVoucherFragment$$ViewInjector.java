/*
 * Binds the used-voucher layout's message text, list and progress bar to UsedVoucherFragment's
 * fields, casting each view found by id to the field's type. reset clears the same three fields so
 * the fragment drops its view references.
 */
package za.co.velnelin.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import za.co.velnelin.R;

public class UsedVoucherFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, UsedVoucherFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coupons_text, "field 'mErrorMessage'");
    target.mErrorMessage = (TextView) view;
    view = finder.findRequiredView(source, R.id.recycler_used, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.wallet_progress_bar, "field 'mProgressBar'");
    target.mProgressBar = (CircularProgressBar) view;
  }

  public static void reset(UsedVoucherFragment target) {
    target.mErrorMessage = null;
    target.mRecyclerView = null;
    target.mProgressBar = null;
  }
}
