/*
 * Checks that opening the main screen schedules a broadcast alarm about a week ahead, and that
 * firing it posts a reminder. Tapping that reminder opens WelcomeToRewardActivity.
 */
package za.co.velnelin.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.text.format.DateUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import za.co.velnelin.RewardTestCase;
import za.co.velnelin.ui.activity.MainActivity;
import za.co.velnelin.ui.activity.WelcomeToRewardActivity;

public class ScheduledNotificationReceiverTest extends RewardTestCase {

    @Test
    public void weeklyAlarmShowsAReminderThatOpensTheApp() throws Exception {
        signedInAs("1001");
        Robolectric.buildActivity(MainActivity.class).setup();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Other alarms, such as a service alarm, can be scheduled at start-up too, so the
        // broadcast one is picked by its PendingIntent kind.
        ScheduledAlarm alarm = shadowOf(alarms).getScheduledAlarms().stream()
                .filter(a -> shadowOf(a.operation).isBroadcast()).findFirst().get();
        // The gap is rounded to whole days, e.g. 6.99 days rounds to 7, so the milliseconds
        // between scheduling and this check do not matter.
        assertEquals(7, Math.round((alarm.getTriggerAtMs() - System.currentTimeMillis()) / (double) DateUtils.DAY_IN_MILLIS));
        shadowOf(alarms).fireAlarm(alarm);
        // Idling the main looper runs the receiver's posted work before the notification is read.
        shadowOf(Looper.getMainLooper()).idle();
        Notification reminder = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Rewards", shadowOf(reminder).getContentTitle());
        assertEquals("New rewards are waiting for you.", shadowOf(reminder).getContentText());
        assertEquals(WelcomeToRewardActivity.class.getName(), shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
