package za.co.velnelin;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.google.android.gms.StandInAccount;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import stub.rewards.RewardsServer;

/**
 * Runs each test against a fresh rewards server stand-in on 127.0.0.1, with the app's settings
 * pointed at it and the start-up permissions granted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RewardTestCase.RealViewAnimator.class)
public abstract class RewardTestCase {

    /** Robolectric's ShadowViewAnimator keeps its own child index, so TextSwitcher.setText would write the shown view. */
    @Implements(ViewAnimator.class)
    public static class RealViewAnimator extends ShadowViewGroup {
    }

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

    /** Installs a package as the package manager would report it. */
    protected void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** The text the balance switcher shows. */
    protected static String balance(Activity activity) {
        return ((TextView) ((TextSwitcher) activity.findViewById(R.id.points_balance)).getCurrentView()).getText().toString();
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
