/*
 * Tests the daily app-list upload. Signing in schedules a repeating service alarm, and running its
 * intent by hand posts the installed package names to the server. A null leading query argument
 * must not stop the later ones from being sent.
 */
package za.co.velnelin.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Pair;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import za.co.velnelin.RewardTestCase;
import za.co.velnelin.ui.activity.MainActivity;
import za.co.velnelin.util.HttpUtil;

public class RewardDataCollectionServiceTest extends RewardTestCase {

    @Test
    public void collectionScheduledAtSignInPostsTheInstalledAppsDaily() throws Exception {
        signedInAs("1001");
        install("com.example.fundibudget", "Fundi Budget");
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ScheduledAlarm daily = null;
        // The collection alarm is the one backed by a service PendingIntent; if several qualify,
        // the last one wins.
        for (ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).isService()) daily = alarm;
        }
        assertEquals(AlarmManager.INTERVAL_DAY, daily.getIntervalMs());
        Intent intent = shadowOf(daily.operation).getSavedIntent();
        Robolectric.buildIntentService(RewardDataCollectionService.class, intent).create().handleIntent();
        await(() -> server.getMember("1001").apps != null);
        JsonArray apps = new JsonParser().parse(server.getMember("1001").apps).getAsJsonObject().getAsJsonArray("apps");
        // The list holds both the app itself and the package installed before launch.
        assertTrue(apps.contains(new JsonPrimitive("za.co.velnelin")));
        assertTrue(apps.contains(new JsonPrimitive("com.example.fundibudget")));
    }

    @Test
    public void argumentsAfterALeadingNullOneStillReachTheServer() throws Exception {
        signedInAs("1001");
        ArrayList<Pair<String, String>> args = RewardPushRegistrationService.commandArgs(app, "datacollection");
        // A regid pair with a null value goes first. The await below passes only once the server
        // stores the apps for member 1001, so the arguments after the null must still arrive.
        args.add(0, Pair.create("regid", (String) null));
        HttpUtil.post(app, server.getEndpoint() + "command", args, "{\"apps\":[]}");
        await(() -> server.getMember("1001").apps != null);
    }
}
