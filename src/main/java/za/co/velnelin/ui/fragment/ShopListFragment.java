/*
 * Shows a vertical list of shop products loaded through ShopPresenter, with a search bar that
 * slides away as the list scrolls, and opens product, add-to-cart, cart and search pages in
 * WebViewActivity. Results arrive on the Otto bus, which this fragment listens to only between
 * onResume and onPause. onShopListAvailable fills the adapter and the item listeners, and
 * checkMembership starts a new load when a changed member record reports an ok status. The
 * progress bar's visibility also marks a pending request: onPause reads it to decide whether
 * onResume loads again.
 */
package za.co.velnelin.ui.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.List;

import javax.inject.Inject;

import za.co.velnelin.R;
import za.co.velnelin.adapter.ShopListAdapter;
import za.co.velnelin.event.RewardPreferenceListeners;
import za.co.velnelin.model.DeviceDetail;
import za.co.velnelin.model.MemberDataWrapper;
import za.co.velnelin.model.ShopListDataWrapper;
import za.co.velnelin.presenters.ShopPresenter;
import za.co.velnelin.ui.DefaultCardToast;
import za.co.velnelin.ui.ProgressBarDrawable;
import za.co.velnelin.ui.activity.WebViewActivity;
import za.co.velnelin.ui.fragment.base.BaseRewardFragment;
import za.co.velnelin.util.NetworkState;
import za.co.velnelin.util.RewardAnimationUtils;
import za.co.velnelin.util.RewardsUtils;
import za.co.velnelin.view.FontsRewardTextView;

public class ShopListFragment extends BaseRewardFragment {

    @InjectView(R.id.home_progress_bar)
    CircularProgressBar mProgressBar;

    @InjectView(R.id.error_server_home)
    FontsRewardTextView mErrorMessage;

    @InjectView(R.id.recycler_home)
    RecyclerView mRecyclerView;

    /**
     * Created once in onViewCreated and reused for every later result, which replaces its product
     * list and listener.
     */
    ShopListAdapter mAdapter;

    @Inject
    Bus mEventBus;

    @InjectView(R.id.search_bar)
    EditText mSearchBar;

    @InjectView(R.id.search_bar_container)
    LinearLayout mSearchBarContainer;

    @Inject
    RewardPreferenceListeners mRewardPrefListener;

    @Inject
    NetworkState mNetworkState;

    /**
     * Built in onCreate so that it exists before onViewCreated starts the first load.
     */
    private ShopPresenter mPresenter;
    /**
     * Last member record accepted by checkMembership, kept so that a record equal to it is
     * ignored.
     */
    private MemberDataWrapper mMemberData;
    /**
     * Set in onPause; true only when the progress bar was still visible, meaning no result had
     * arrived yet.
     */
    private boolean mFetchOnResume;
    /**
     * Stays 0 until the first global layout. While it is 0, the scroll listener clamps the offset
     * to 0, so the search bar does not move.
     */
    private int mSearchBarHeight = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new ShopPresenter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_shop, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mProgressBar.setIndeterminate(true);
        mProgressBar.setIndeterminateDrawable(new ProgressBarDrawable(getActivity()).build());
        mProgressBar.setVisibility(View.VISIBLE);
        // Loading starts as soon as the view exists. The progress bar shown just above stays
        // visible until onShopListAvailable hides it.
        mPresenter.fetchListData();
        mAdapter = new ShopListAdapter();
        // Tells RecyclerView that its own size does not depend on the adapter's contents, so
        // changing the items does not force the list to be laid out again.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // drawable
        Drawable icon = getResources().getDrawable(R.drawable.ic_search);
        // SRC_ATOP paints the share_normal colour over the icon's opaque pixels only, keeping the
        // icon's shape and alpha.
        icon.setColorFilter(getResources().getColor(R.color.share_normal), PorterDuff.Mode.SRC_ATOP);
        mSearchBar.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
        mSearchBar.clearFocus();
        mSearchBar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action runs the search. Returning false for any other
                // action leaves that action to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearchClick();
                    handled = true;
                }
                return handled;
            }
        });

        ViewTreeObserver viewTreeObserver = mSearchBarContainer.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the height is measured once;
                // later changes to the container's size do not update mSearchBarHeight.
                removeOnGlobalLayoutListener(mSearchBarContainer, this);
                mSearchBarHeight = mSearchBarContainer.getMeasuredHeight();
            }
        });

        // check if we have network access
        if (!mNetworkState.isNetworkAvailable()) {
            // With no network, the spinner is hidden at once, so onPause will not record a pending
            // load.
            mProgressBar.setVisibility(View.GONE);
            Drawable error = getResources().getDrawable(R.drawable.ic_connect_reward);
            // Half of padding_normal, truncated to whole pixels when it is passed to
            // setCompoundDrawablePadding.
            float padding = getResources().getDimension(R.dimen.padding_normal) / 2;
            mErrorMessage.setCompoundDrawablePadding((int) padding);
            // The argument order is left, top, right, bottom, so the connection icon sits above
            // the message text.
            RewardsUtils.setCompoundDrawableSafe(mErrorMessage, null, error, null, null);
            RewardAnimationUtils.setScaleInAnimation(mErrorMessage);
            mErrorMessage.setVisibility(View.VISIBLE);
        } else {
            mErrorMessage.setVisibility(View.GONE);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void removeOnGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {
        // removeOnGlobalLayoutListener exists only from JELLY_BEAN (API 16) on, so older devices
        // use the older name; @TargetApi keeps lint from flagging the newer call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            v.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {
            v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    @Override public void onResume() {
        super.onResume();
        // Registration is paired with unregister in onPause, so subscriber methods run only while
        // the fragment is resumed.
        mEventBus.register(this);
        // Reloads only if the last pause happened while a result was still pending.
        if (mFetchOnResume) {
            mPresenter.fetchListData();
        }
    }

    @Override public void onPause() {
        super.onPause();
        mEventBus.unregister(this);
        // A result still loading arrives unregistered and is lost, so it is fetched again on resume
        mFetchOnResume = mProgressBar.getVisibility() == View.VISIBLE;
    }

    @Subscribe
    public void onShopListAvailable(ShopListDataWrapper dataWrapper) {
        // Any delivered result ends the loading state. A null wrapper only hides these two views
        // and changes nothing else.
        mProgressBar.setVisibility(View.GONE);
        mErrorMessage.setVisibility(View.GONE);
        if (dataWrapper != null) {
            String resultStatus = dataWrapper.getResult();
            // Compared case-insensitively against the ok status string; any other status,
            // including null, shows the server error instead.
            if (getString(R.string.label_ok_result_status).equalsIgnoreCase(resultStatus)) {
                final List<ShopListDataWrapper.ShopItem> productList = dataWrapper.getProductList();
                // An empty list shows the no-items message but is still set on the adapter, so any
                // earlier rows are replaced.
                if (productList.size() == 0) {
                    mErrorMessage.setText(R.string.label_no_items_available);
                    mErrorMessage.setVisibility(View.VISIBLE);
                } else {
                    mErrorMessage.setVisibility(View.GONE);
                }
                mAdapter.setProducts(productList);
                // The listener captures this result's productList, so each click position indexes
                // into the same list the adapter is showing.
                mAdapter.setListener(new ShopListAdapter.ShopListListener() {
                    @Override
                    public void onItemClick(int position) {
                        openWebView(productList.get(position).getAction(), productList.get(position).getTitle());
                    }

                    @Override
                    public void onAddToCartClick(int position) {
                        openWebView(productList.get(position).getAddCart(), productList.get(position).getTitle());
                    }
                });

                mRecyclerView.setAdapter(mAdapter);
                // Removing the earlier listeners keeps a new result from stacking a second
                // listener, each with its own offset, on top of the old one.
                mRecyclerView.clearOnScrollListeners();
                mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    // toolbarOffset counts how many pixels of the search bar are slid up out of
                    // view. It is meant to stay between 0 and the bar's height.
                    private int toolbarOffset = 0; private int toolbarHeight;

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Read on every scroll, because the height may be measured only after this
                        // listener was added.
                        toolbarHeight = mSearchBarHeight;

                        // Clamping runs before translating and the new dy is added after, so the
                        // stored offset can overshoot until the next event. For example, with
                        // height 120, offset 100 and dy 50: the clip keeps 100, the bar moves up
                        // 100, and the offset becomes 150; the next event clips it to 120.
                        clipToolbarOffset();

                        mSearchBarContainer.setTranslationY(-toolbarOffset);


                        // Scrolling down (dy > 0) adds only while the bar is not fully hidden, and
                        // scrolling up (dy < 0) only while it is not fully shown.
                        if((toolbarOffset < toolbarHeight && dy>0) || (toolbarOffset > 0 && dy<0)) {
                            toolbarOffset += dy;
                        }
                    }

                    private void clipToolbarOffset() {
                        if(toolbarOffset > toolbarHeight)
                            toolbarOffset = toolbarHeight;
                        else if(toolbarOffset < 0)
                            toolbarOffset = 0;
                    }
                });
            } else {
                showServerErrorToastMessage();
            }
        }
    }

    @Subscribe public void checkMembership(MemberDataWrapper dataWrapper) {
        // The record is stored even when its status is not ok, so posting the same failing record
        // again does nothing.
        if (dataWrapper != null && !dataWrapper.equals(mMemberData)) {
            mMemberData = dataWrapper;
            String resultStatus = mMemberData.getResult();
            if (getString(R.string.label_ok_result_status).equalsIgnoreCase(resultStatus)) {
                // member is valid, reload the shop list
                mPresenter.fetchListData();
            }
        }
    }

    private void showServerErrorToastMessage() {
        // Besides the toast, the message view is shown again with whatever text it last held,
        // without setting new text.
        new DefaultCardToast(getActivity(), getString(R.string.label_server_error), R.drawable.error_icon, false);
        mErrorMessage.setVisibility(View.VISIBLE);
        RewardAnimationUtils.setScaleInAnimation(mErrorMessage);
    }

    @OnClick(R.id.shop_cart)
    public void onViewCart() {
        // The cart address carries the device serial number, the device model and the member
        // token, each filled into a %s slot in that order.
        String url = String.format("https://shop.example/member.dll/Command?cmd=showcart&" +
            "pid=YOUR_PARTNER_ID&did=%s&dtype=%s&memid=%s", DeviceDetail.getDeviceSerialNumber(),
            DeviceDetail.getDeviceModel(), mRewardPrefListener.getMemberTokenId());
        openWebView(url, getString(R.string.label_your_cart));
    }

    /**
     * The page address and title travel as the arg_url and arg_title extras of an explicit intent
     * for WebViewActivity.
     */
    private void openWebView(String url, String title) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), WebViewActivity.class);
        intent.putExtra("arg_url", url);
        intent.putExtra("arg_title", title);
        startActivity(intent);
    }

    public void onSearchClick() {
        // Trimming means an empty or whitespace-only query does nothing.
        String query = mSearchBar.getText().toString().trim();
        if (!query.isEmpty()) {
            String urlFormat = "https://shop.example/member.dll/command?cmd=searchproducts&" +
                "search=%s&memid=%s";
            // Uri.encode percent-encodes the query, so "red shoes" becomes "red%20shoes" and
            // characters such as & cannot split the query string.
            String url = String.format(urlFormat, Uri.encode(query), mRewardPrefListener.getMemberTokenId());
            openWebView(url, "Search");
        }
    }
}
