/*
 * Shows the voucher list returned by ApiManager's used-voucher request. onStart issues the request
 * each time the fragment starts, and the result arrives on the bus as a WalletDataWrapper, which
 * is handled only between onResume and onPause. An ok result with vouchers fills the list through
 * RewardsWalletAdapter. An ok result with no vouchers shows the message view, and any other status
 * shows a server error toast. With no network, the view at creation shows a connection message
 * instead of the spinner.
 */
package za.co.velnelin.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import javax.inject.Inject;

import za.co.velnelin.R;
import za.co.velnelin.adapter.RewardsWalletAdapter;
import za.co.velnelin.apiservice.ApiManager;
import za.co.velnelin.model.WalletDataWrapper;
import za.co.velnelin.model.WalletRewardItem;
import za.co.velnelin.ui.DefaultCardToast;
import za.co.velnelin.ui.ProgressBarDrawable;
import za.co.velnelin.ui.fragment.base.BaseRewardFragment;
import za.co.velnelin.util.NetworkState;
import za.co.velnelin.util.RecyclerViewDividerDecoration;
import za.co.velnelin.util.RewardAnimationUtils;
import za.co.velnelin.util.RewardsUtils;

public class UsedVoucherFragment extends BaseRewardFragment {

    /**
     * Holds the last non-empty voucher list received; it is replaced only by another non-empty ok
     * result.
     */
    private ArrayList<WalletRewardItem> mWalletItems;

    @InjectView(R.id.coupons_text) TextView mErrorMessage;

    @InjectView(R.id.recycler_used)
    RecyclerView mRecyclerView;

    @InjectView(R.id.wallet_progress_bar) CircularProgressBar mProgressBar;

    @Inject Bus mBus;

    @Inject ApiManager mNetworkManager;

    @Inject NetworkState mNetworkState;

    private RewardsWalletAdapter mWalletAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // adapter must exist before onViewCreated(view)
        mWalletAdapter = new RewardsWalletAdapter(true, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_used_voucher, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        // Adds divider decoration between rows; it is added once per created view, so a recreated
        // view gets one decoration of its own.
        mRecyclerView.addItemDecoration(new RecyclerViewDividerDecoration(getActivity(), true));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mProgressBar.setIndeterminate(true);
        mProgressBar.setIndeterminateDrawable(new ProgressBarDrawable(getActivity()).build());
        mProgressBar.setVisibility(View.VISIBLE);

        // check if we have network access
        if (!mNetworkState.isNetworkAvailable()) {
            // Unlike the shop screen, this path also sets the message text, and the request in
            // onStart still runs afterwards.
            mProgressBar.setVisibility(View.GONE);
            Drawable error = getResources().getDrawable(R.drawable.ic_connect_reward);
            float padding = getResources().getDimension(R.dimen.padding_normal) / 2;
            mErrorMessage.setCompoundDrawablePadding((int) padding);
            RewardsUtils.setCompoundDrawableSafe(mErrorMessage, null, error, null, null);
            RewardAnimationUtils.setScaleInAnimation(mErrorMessage);
            mErrorMessage.setText(R.string.label_error_message);
            mErrorMessage.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to this screen requests the used vouchers again.
        mNetworkManager.getUsedVoucherData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscriptions are active only while resumed; the matching unregister is in onPause.
        mBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mBus.unregister(this);
    }

    @Subscribe
    public void onWalletDataAvailable(WalletDataWrapper data) {
        // The spinner is hidden for any delivered result; a null wrapper changes nothing else.
        mProgressBar.setVisibility(View.GONE);
        if (data != null) {
            String resultStatus = data.getResult();
            // vouchers retrieved ok
            if (getString(R.string.label_ok_result_status).equalsIgnoreCase(resultStatus)) {
                ArrayList<WalletRewardItem> vouchers = data.getVoucherWalletList();
                // An empty list shows the message view with whatever text it already has and
                // leaves the adapter as it was, so rows from an earlier result stay in place.
                if (vouchers.size() == 0) {
                    mErrorMessage.setVisibility(View.VISIBLE);
                    RewardAnimationUtils.setScaleInAnimation(mErrorMessage);
                } else {
                    // A non-empty list replaces the stored list and reattaches the same adapter
                    // with the new data.
                    mWalletItems = vouchers;
                    mWalletAdapter.setVoucherData(mWalletItems);
                    mRecyclerView.setAdapter(mWalletAdapter);
                }
            }
            // Server error
            else {
                showServerErrorToastMessage();
            }

        }
    }

    /**
     * A toast plus the animated message view, again without changing the message text.
     */
    private void showServerErrorToastMessage() {
        new DefaultCardToast(getActivity(), getString(R.string.label_server_error),
            R.drawable.error_icon, false);
        mErrorMessage.setVisibility(View.VISIBLE);
        RewardAnimationUtils.setScaleInAnimation(mErrorMessage);
    }
}
