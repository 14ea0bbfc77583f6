package za.co.velnelin.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import javax.inject.Inject;

import za.co.velnelin.R;
import za.co.velnelin.RewardApplication;
import za.co.velnelin.event.RewardPreferenceListeners;
import za.co.velnelin.ui.activity.MainActivity;

/**
 * Takes a push message (extras title, message and url, a rewards:// deep link): keeps its title
 * and message for MainActivity's in-app banner and shows a notification opening the link, or home.
 */
public class RewardPushMessagingService extends IntentService {

    private static final int NOTIFICATION_ID = 1;

    @Inject
    RewardPreferenceListeners mRewardPref;

    @Inject
    NotificationManager mNotificationManager;

    public RewardPushMessagingService() {
        super("RewardPushMessagingService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RewardApplication.from(this).inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String title = intent.getStringExtra("title");
        String message = intent.getStringExtra("message");
        String url = intent.getStringExtra("url");
        mRewardPref.setPushTitle(title);
        mRewardPref.setPushMessage(message);
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(url != null ? url : "rewards://home"), this, MainActivity.class);
        mNotificationManager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title != null ? title : getString(R.string.app_name))
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_UPDATE_CURRENT))
                .build());
    }
}
