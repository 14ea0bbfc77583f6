package za.co.velnelin.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

import za.co.velnelin.RewardConfig;
import za.co.velnelin.util.HttpUtil;

/**
 * Posts the device's data (the installed apps) to the rewards server, once a day after sign-in.
 */
public class RewardDataCollectionService extends IntentService {

    public RewardDataCollectionService() {
        super("RewardDataCollectionService");
    }

    public static void scheduleDataCollectionService(Context context) {
        // LoginHelper passes null once its activity is gone.
        if (context == null) return;
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, new Intent(context, RewardDataCollectionService.class), 0);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setInexactRepeating(AlarmManager.RTC,
                System.currentTimeMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ArrayList<String> apps = new ArrayList<>();
        for (ApplicationInfo info : getPackageManager().getInstalledApplications(0)) {
            apps.add(info.packageName);
        }
        HttpUtil.post(this, RewardConfig.getApiEndpoint() + "command", RewardPushRegistrationService.commandArgs(this, "datacollection"),
                new Gson().toJson(Collections.singletonMap("apps", apps)));
    }
}
