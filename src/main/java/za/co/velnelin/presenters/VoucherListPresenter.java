/*
 * Presenter that injects ApiManager through the application's graph while it is being built, and
 * on onFetchData asks it for the voucher wallet list.
 */
package za.co.velnelin.presenters;

import android.content.Context;

import javax.inject.Inject;

import za.co.velnelin.RewardApplication;
import za.co.velnelin.apiservice.ApiManager;

public class VoucherListPresenter {

    @Inject
    ApiManager mNetWork;

    public VoucherListPresenter(Context context) {
        RewardApplication.from(context).inject(this);
    }

    public void onFetchData() {

        fetchVoucherListData();
    }

    private void fetchVoucherListData() {
        mNetWork.getVoucherWalletList();
    }
}
