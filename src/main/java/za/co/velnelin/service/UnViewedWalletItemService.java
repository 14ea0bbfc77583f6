package za.co.velnelin.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;

import za.co.velnelin.RewardApplication;
import za.co.velnelin.apiservice.ApiManager;

/**
 * Fetches the member again after a partner page opens, so the unread voucher count and the drawer
 * badge follow (MainActivity gets the reply from ApiManager's producer when it resumes).
 */
public class UnViewedWalletItemService extends IntentService {

    @Inject
    ApiManager mApiManager;

    public UnViewedWalletItemService() {
        super("UnViewedWalletItemService");
    }

    public static void startUnViewedItemService(Context context) {
        context.startService(new Intent(context, UnViewedWalletItemService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // On the main thread: ApiManager registers with the Bus when it is made.
        RewardApplication.from(this).inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        mApiManager.getMember();
    }
}
