/*
 * Shows the member's voucher wallet as a list. onStart asks two presenters to fetch data, and the
 * @Subscribe handlers receive WalletDataWrapper and MemberDataWrapper events from the bus only
 * while the fragment is registered, from onResume to onPause. Wallet events replace the adapter's
 * voucher list, and member events pass the profile to the same adapter. When the device is offline
 * or a wallet result is not OK, the error label is shown instead.
 */
package za.co.velnelin.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import javax.inject.Inject;

import za.co.velnelin.R;
import za.co.velnelin.adapter.RewardsWalletAdapter;
import za.co.velnelin.model.MemberDataWrapper;
import za.co.velnelin.model.WalletDataWrapper;
import za.co.velnelin.model.WalletRewardItem;
import za.co.velnelin.presenters.MainPresenter;
import za.co.velnelin.presenters.VoucherListPresenter;
import za.co.velnelin.ui.DefaultCardToast;
import za.co.velnelin.ui.ProgressBarDrawable;
import za.co.velnelin.ui.fragment.base.BaseRewardFragment;
import za.co.velnelin.util.NetworkState;
import za.co.velnelin.util.RecyclerViewDividerDecoration;
import za.co.velnelin.util.RewardAnimationUtils;
import za.co.velnelin.util.RewardsUtils;
import za.co.velnelin.view.FontsRewardTextView;

public class WalletFragment extends BaseRewardFragment {
    /**
     * This is one adapter for the fragment's whole life: it is created in onCreate and attached to
     * the RecyclerView only once a changed voucher list arrives.
     */
    private RewardsWalletAdapter mWalletAdapter;
    @Inject Bus mEventBus;
    private VoucherListPresenter mPresenter;
    private MainPresenter mMainPresenter;
    /**
     * Holds the last voucher list shown; new lists are compared with equals so that an identical
     * list does not rebind the adapter.
     */
    private ArrayList<WalletRewardItem> mWalletItems;
    /**
     * Holds the last member event accepted, compared with equals the same way to ignore
     * duplicates.
     */
    private MemberDataWrapper mMemberData;
    @Inject NetworkState mNetworkState;
    @InjectView(R.id.recycler_wallet) RecyclerView mRecyclerView;
    @InjectView(R.id.wallet_progress_bar) CircularProgressBar mProgressBar;
    @InjectView(R.id.error_server_wallet) FontsRewardTextView mErrorMessage;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The presenters must exist before onStart calls onFetchData on them, which is why they
        // are created here.
        mPresenter = new VoucherListPresenter(getActivity());
        mWalletAdapter = new RewardsWalletAdapter(false, getActivity());
        mMainPresenter = new MainPresenter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_active_vouchers, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecyclerViewDividerDecoration(getActivity(), false));
        // The indeterminate spinner stays visible until the first wallet event hides it.
        mProgressBar.setIndeterminate(true);
        mProgressBar.setIndeterminateDrawable(new ProgressBarDrawable(getActivity()).build());
        mProgressBar.setVisibility(View.VISIBLE);

        if (!mNetworkState.isNetworkAvailable()) {
            mProgressBar.setVisibility(View.GONE);
            Drawable icon = getResources().getDrawable(R.drawable.ic_connect_reward);
            // The padding is half of padding_normal, truncated to whole pixels by the int cast
            // below.
            float padding = getResources().getDimension(R.dimen.padding_normal) / 2;
            mErrorMessage.setCompoundDrawablePadding((int) padding);
            RewardsUtils.setCompoundDrawableSafe(mErrorMessage, null, icon, null, null);
            RewardAnimationUtils.setScaleInAnimation(mErrorMessage);
            mErrorMessage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // Registering here and unregistering in onPause keep the two calls paired, so events
        // posted while the fragment is paused do not reach its handlers.
        mEventBus.register(this);
    }

    @Override
    public void onPause(){
        super.onPause();
        mEventBus.unregister(this);
    }

    @Override
    public void onStart(){
        super.onStart();
        // Both fetches run on every start, so returning to the fragment requests fresh wallet and
        // member data.
        mPresenter.onFetchData();
        mMainPresenter.onFetchData();
    }

    @Subscribe
    public void onWalletDataAvailable(WalletDataWrapper data){
        // The spinner is hidden on every event, including a null one or a failed result.
        mProgressBar.setVisibility(View.GONE);
        if (data != null) {
            String resultStatus = data.getResult();
            // The status is compared case-insensitively with the OK label, so "ok" and "OK" both
            // match; a null status makes equalsIgnoreCase return false and leads to the error
            // path.
            if(getString(R.string.label_ok_result_status).equalsIgnoreCase(resultStatus)) {
                ArrayList<WalletRewardItem> vouchers = data.getVoucherWalletList();
                // A null list leaves the current display unchanged. A changed list is stored and
                // handed to the adapter, and setAdapter is called again each time.
                if(vouchers != null && !vouchers.equals(mWalletItems)) {
                    mWalletItems = vouchers;
                    mWalletAdapter.setVoucherData(mWalletItems);
                    mRecyclerView.setAdapter(mWalletAdapter);
                }
            }else {
                showServerErrorToastMessage();
            }
        }
    }

    @Subscribe
    public void onLoadMemberProfile(MemberDataWrapper memberDataWrapper){
        // A new member object is stored even when its status is not OK, so a later equal object
        // that also fails is ignored here.
        if(memberDataWrapper != null && !memberDataWrapper.equals(mMemberData)){
            mMemberData = memberDataWrapper;
            String resultStatus = mMemberData.getResult();
            if(getString(R.string.label_ok_result_status).equalsIgnoreCase(resultStatus)) {
                mWalletAdapter.setMemberData(mMemberData);
            }
        }
    }

    private void showServerErrorToastMessage() {
        // Builds the card toast with the server-error text and icon, then reveals the error label
        // with the scale-in animation.
        new DefaultCardToast(getActivity(), getString(R.string.label_server_error), R.drawable.error_icon, false);
        mErrorMessage.setVisibility(View.VISIBLE);
        RewardAnimationUtils.setScaleInAnimation(mErrorMessage);
    }
}
