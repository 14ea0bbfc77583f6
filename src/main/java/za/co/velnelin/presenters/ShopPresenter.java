/*
 * Presenter that injects ApiManager through the application's graph while it is being built and
 * passes each call on to it: the category list, the shop list, and an install report for the given
 * package names. Categories and items are fetched by separate calls.
 */
package za.co.velnelin.presenters;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.ArrayList;

import javax.inject.Inject;

import za.co.velnelin.RewardApplication;
import za.co.velnelin.apiservice.ApiManager;

public class ShopPresenter {

    @Inject
    ApiManager mNetWorkManager;

    public ShopPresenter(Context context) {
        RewardApplication.from(context).inject(this);
    }


    public void fetchCategoryData() {
        mNetWorkManager.getShopCategoryList();
    }

    public void fetchListData() {
        mNetWorkManager.getShopList();
    }

    public void sendAppInstallReport(@NonNull ArrayList<String> packageNames) {
        mNetWorkManager.reportInstalledApp(packageNames);
    }
}
