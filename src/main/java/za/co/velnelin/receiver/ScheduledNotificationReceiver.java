package za.co.velnelin.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import za.co.velnelin.R;

/**
 * The weekly alarm MainActivity sets on each resume: shows a reminder that opens the app.
 */
public class ScheduledNotificationReceiver extends BroadcastReceiver {

    private static final int NOTIFICATION_ID = 2;

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID,
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle(context.getString(R.string.label_reminder_title))
                        .setContentText(context.getString(R.string.label_reminder_message))
                        .setAutoCancel(true)
                        .setContentIntent(PendingIntent.getActivity(context, 0, open, 0))
                        .build());
    }
}
