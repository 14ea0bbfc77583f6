/*
 * Presenter that injects ApiManager through the application's graph while it is being built.
 * onFetchData requests the home banner and then the home list, and sendAppInstallReport hands the
 * given package names to ApiManager.
 */
package za.co.velnelin.presenters;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.ArrayList;

import javax.inject.Inject;

import za.co.velnelin.RewardApplication;
import za.co.velnelin.apiservice.ApiManager;

public class HomePresenter {

    @Inject
    ApiManager mNetWorkManager;


    public HomePresenter(Context context) {
        RewardApplication.from(context).inject(this);
    }


    public void onFetchData() {

        mNetWorkManager.getHomeFeaturedBanner();
        fetchHomeData();
    }

    private void fetchHomeData() {
        mNetWorkManager.getHomeList();

    }


    public void sendAppInstallReport(@NonNull ArrayList<String> packageNames) {
        mNetWorkManager.reportInstalledApp(packageNames);
    }
}
