/*
 * Tests push registration and messages. Starting registration, deregistration or sending a known
 * id each queues a RewardPushRegistrationService start, which runNextService then runs by hand
 * before the server's regid is awaited. Messages are fed straight to RewardPushMessagingService,
 * and the tests check the posted notification and the activity it opens.
 */
package za.co.velnelin.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import za.co.immedia.gcmconnector.utils.RegistrationUtilities;
import za.co.velnelin.R;
import za.co.velnelin.RewardTestCase;
import za.co.velnelin.ui.activity.MainActivity;

public class RewardPushServicesTest extends RewardTestCase {

    @Test
    public void registrationIdIsObtainedStoredSentAndClearedOnDeregistration() throws Exception {
        signedInAs("1001");
        // This only queues the service; nothing reaches the server until runNextService handles
        // the intent.
        RewardPushRegistrationService.startDeviceRegistration(app);
        runNextService(RewardPushRegistrationService.class);
        await(() -> server.getMember("1001").regid != null);
        String regId = RegistrationUtilities.getRegistrationId(app);
        assertFalse(regId.isEmpty());
        assertEquals(regId, server.getMember("1001").regid);

        // Deregistration clears the local id to an empty string and the server's copy to null.
        RewardPushRegistrationService.startDeviceDeRegistration(app);
        runNextService(RewardPushRegistrationService.class);
        await(() -> server.getMember("1001").regid == null);
        assertEquals("", RegistrationUtilities.getRegistrationId(app));

        // An already known id is sent as given, with no new registration.
        RewardPushRegistrationService.sendRegistrationId("known-id", app);
        runNextService(RewardPushRegistrationService.class);
        await(() -> "known-id".equals(server.getMember("1001").regid));
    }

    @Test
    public void signInWithPushTurnedOffClearsTheIdAndDeregisters() throws Exception {
        signedInAs("1001");
        // With notifications off, opening the main screen must clear the id and queue a
        // deregistration. The server is seeded with a registered id, so its later null proves the
        // call was made.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_notification", false).commit();
        server.getMember("1001").regid = RegistrationUtilities.register(app);
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The local id is empty before the queued service runs, so the clearing happens during the
        // activity's start-up.
        assertEquals("", RegistrationUtilities.getRegistrationId(app));
        runNextService(RewardPushRegistrationService.class);
        await(() -> server.getMember("1001").regid == null);
    }

    @Test
    public void pushMessageIsNotifiedAndOpensTheAppWithItsBanner() throws Exception {
        signedInAs("1001");
        Notification notification = deliver("Double points", "Earn double this weekend", "rewards://earn");
        assertEquals("Double points", shadowOf(notification).getContentTitle());
        assertEquals("Earn double this weekend", shadowOf(notification).getContentText());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // The notification's saved intent is replayed into a new MainActivity, which should show
        // the banner and land on the Earn page the url names.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.in_app_notification_container).getVisibility());
        assertEquals("Double points", ((TextView) activity.findViewById(R.id.in_app_push_notification_title)).getText().toString());
        assertEquals("Earn double this weekend", ((TextView) activity.findViewById(R.id.in_app_push_notification_msg)).getText().toString());
        assertEquals(MainActivity.NAVIGATE_TO_EARN, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void untitledMessageIsTitledWithTheAppNameAndOpensHome() throws Exception {
        // No title, no url and no signed-in member: the title falls back to Rewards and the target
        // to the home url.
        Notification notification = deliver(null, "New rewards", null);
        assertEquals("Rewards", shadowOf(notification).getContentTitle());
        assertEquals("rewards://home", shadowOf(notification.contentIntent).getSavedIntent().getDataString());
    }

    private Notification deliver(String title, String message, String url) {
        Bundle data = new Bundle();
        data.putString("title", title);
        data.putString("message", message);
        data.putString("url", url);
        Robolectric.buildIntentService(RewardPushMessagingService.class,
                new Intent(app, RewardPushMessagingService.class).putExtras(data)).create().handleIntent();
        // Each test delivers one message, so the first posted notification is the one just sent.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
    }

    private <T extends IntentService> void runNextService(Class<T> service) {
        // Fails if the next queued start is for another service, so the order of queued starts
        // matters.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(service.getName(), intent.getComponent().getClassName());
        Robolectric.buildIntentService(service, intent).create().handleIntent();
    }
}
