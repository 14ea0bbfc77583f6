/*
 * Presenter that injects its ApiManager through the application's graph while it is being built
 * and passes requests on to it. onFetchData asks for the earn banner and then the earn list, and
 * sendAppInstallReport hands over the given package-name list.
 */
package za.co.velnelin.presenters;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.ArrayList;

import javax.inject.Inject;

import za.co.velnelin.RewardApplication;
import za.co.velnelin.apiservice.ApiManager;

public class EarnListPresenter {
    @Inject
    ApiManager mNetWorkManager;

    public EarnListPresenter(Context context) {
        RewardApplication.from(context).inject(this);
    }

    public void onFetchData() {

        mNetWorkManager.getEarnFeaturedBanner();
        fetchEarnListData();

    }

    private void fetchEarnListData() {
        mNetWorkManager.getEarnList();

    }

    public void sendAppInstallReport(@NonNull ArrayList<String> packageNames) {
        mNetWorkManager.reportInstalledApp(packageNames);
    }
}
