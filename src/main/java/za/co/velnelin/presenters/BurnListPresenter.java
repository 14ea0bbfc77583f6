/*
 * Presenter that injects itself through the application's graph while it is being built. When
 * onFetchData runs, it asks ApiManager for the burn banner and then for the burn list.
 */
package za.co.velnelin.presenters;

import android.content.Context;

import javax.inject.Inject;

import za.co.velnelin.RewardApplication;
import za.co.velnelin.apiservice.ApiManager;

public class BurnListPresenter {
    @Inject
    ApiManager mNetWorkManager;

    public BurnListPresenter(Context context) {
        RewardApplication.from(context).inject(this);
    }

    public void onFetchData() {

        mNetWorkManager.getBurnFeaturedBanner();
        fetchBurnListData();
    }

    private void fetchBurnListData() {
        mNetWorkManager.getBurnList();

    }
}
