package za.co.velnelin;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.android.gms.StandInAccount;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.rewards.RewardsServer;

/**
 * Runs each test against a fresh rewards server stand-in on 127.0.0.1, with the app's settings
 * pointed at it and the start-up permissions granted.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RewardTestCase {

    // one port for the whole run: LauncherScreenFragment reads the terms URL once
    private static int sPort;

    protected RewardsServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = RewardsServer.start(sPort);
        sPort = server.getPort();
        System.setProperty(RewardConfig.API_ENDPOINT_PROPERTY, server.getEndpoint());
        System.setProperty(RewardConfig.EULA_URL_PROPERTY, server.getEulaUrl());
        System.setProperty(RewardConfig.HOCKEY_APP_URL_PROPERTY, "http://127.0.0.1:" + sPort + "/");
        StandInAccount.clear();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A registered member past its first launch, with the seeded member's Google account. */
    protected void signedInAs(String memberId) {
        StandInAccount.set("thandi.nkosi@example.com", "Thandi", "Nkosi", "g-1001", server.getEndpoint() + "photo.png", null);
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("pref_token_id", memberId).putBoolean("IS_FIRST_LAUNCH", false).commit();
    }

    /** Runs the main looper while background work (HTTP calls in AsyncTasks) ends, until done. */
    protected static void await(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
        }
        fail("timed out");
    }
}
