/*
 * Presenter that injects ApiManager through the application's graph while it is being built, and
 * on onFetchData asks it for the statement data.
 */
package za.co.velnelin.presenters;

import android.content.Context;

import javax.inject.Inject;

import za.co.velnelin.RewardApplication;
import za.co.velnelin.apiservice.ApiManager;

public class StatementPresenter {
    @Inject
    ApiManager mNetWorkManager;

    public StatementPresenter(Context context) {
        RewardApplication.from(context).inject(this);
    }

    public void onFetchData() {
        fetchStatementData();
    }

    private void fetchStatementData() {
        mNetWorkManager.getStatementData();

    }
}
