/*
 * Presenter that injects ApiManager through the application's graph while it is being built.
 * onFetchData requests the member data, and sendOnBoardingData passes the member, action and
 * interaction values to ApiManager as given.
 */
package za.co.velnelin.presenters;

import android.content.Context;

import javax.inject.Inject;

import za.co.velnelin.RewardApplication;
import za.co.velnelin.apiservice.ApiManager;

public class MainPresenter {

    @Inject
    ApiManager mNetWorkManager;

    public MainPresenter(Context context) {
        RewardApplication.from(context).inject(this);
    }


    public void onFetchData() {
        fetchMemberData();
    }

    public void sendOnBoardingData(String memberId, String actionId, String interaction) {
        mNetWorkManager.sendOnBoardingData(memberId, actionId, interaction);
    }

    private void fetchMemberData() {
        mNetWorkManager.getMember();
    }

}
