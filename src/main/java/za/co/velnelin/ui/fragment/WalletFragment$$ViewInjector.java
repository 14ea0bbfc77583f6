/*
 * Binds the three views of WalletFragment's inflated layout to its fields by resource id, and
 * reset sets them back to null once that view is gone. Each lookup is required, so an id missing
 * from source fails at once and uses the quoted field name in its error.
 */
package za.co.velnelin.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import za.co.velnelin.R;
import za.co.velnelin.view.FontsRewardTextView;

public class WalletFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final WalletFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_wallet, "field 'mRecyclerView'");
        // The cast fails with ClassCastException if the view with this id is of another class.
        target.mRecyclerView = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.wallet_progress_bar, "field 'mProgressBar'");
        target.mProgressBar = (CircularProgressBar) view;
        view = finder.findRequiredView(source, R.id.error_server_wallet, "field 'mErrorMessage'");
        target.mErrorMessage = (FontsRewardTextView) view;
    }

    public static void reset(WalletFragment target) {
        target.mRecyclerView = null;
        target.mProgressBar = null;
        target.mErrorMessage = null;
    }
}
