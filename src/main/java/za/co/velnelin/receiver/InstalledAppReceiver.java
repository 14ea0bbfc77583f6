package za.co.velnelin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

import za.co.velnelin.RewardApplication;
import za.co.velnelin.apiservice.ApiManager;
import za.co.velnelin.presenters.DatabaseDataPresenter;

/**
 * A package was added: when it is one of the stored install offers, reports it to the server,
 * whose reply MainActivity shows as the "new app installed" popup.
 */
public class InstalledAppReceiver extends BroadcastReceiver {

    @Inject
    ApiManager mApiManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        RewardApplication.from(context).inject(this);
        String packageId = intent.getData().getSchemeSpecificPart();
        try {
            if (new DatabaseDataPresenter(context).getItemForPackageId(packageId) != null) {
                mApiManager.reportInstalledApp(new ArrayList<>(Collections.singletonList(packageId)));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
