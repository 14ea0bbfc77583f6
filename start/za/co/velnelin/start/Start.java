// The start: runs the rewards server stand-in, boots the app under Robolectric from its launcher
// with the start-up permissions granted, and prints (and saves as target/start.png) what it shows.
package za.co.velnelin.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stub.rewards.RewardsServer;
import za.co.velnelin.RewardConfig;
import za.co.velnelin.ui.activity.WelcomeToRewardActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // The port is 0 unless the system property "port" is set, and with 0 the server binds any
        // free port; getEndpoint and getPort read the port actually bound.
        RewardsServer server = RewardsServer.start(Integer.getInteger("port", 0));
        System.setProperty(RewardConfig.API_ENDPOINT_PROPERTY, server.getEndpoint());
        System.setProperty(RewardConfig.EULA_URL_PROPERTY, server.getEulaUrl());
        // The HockeyApp address is the same server's root; the server answers every path under
        // /api/2/apps/ itself.
        System.setProperty(RewardConfig.HOCKEY_APP_URL_PROPERTY, "http://127.0.0.1:" + server.getPort() + "/");
        // Granted ahead of launch so permission checks made at start-up pass without a request
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);

        // setup() drives the activity through create, start, resume and making it visible.
        // Robolectric only records an Intent the launcher starts, so the forwarded activity is
        // built by hand from the Intent's class name, with that Intent. When nothing was started,
        // the launcher itself is what is shown.
        Activity launcher = Robolectric.buildActivity(WelcomeToRewardActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        Activity shown = next == null ? launcher : Robolectric.buildActivity(
                (Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        // Runs tasks waiting on the main looper, such as callbacks the Play services stubs post,
        // so the screen reflects their results before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        View root = shown.getWindow().getDecorView();
        System.out.println("Rewards server stand-in: " + server.getEndpoint());
        System.out.println("The launcher opened " + shown.getClass().getSimpleName() + ", which shows:");
        print(root);
        // Measured and laid out at a fixed 480 by 800 so the tree has a size to draw at, matching
        // the bitmap; NATIVE graphics mode makes the draw produce real pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server.stop();
    }

    /**
     * Walks the tree depth first, printing each non-empty TextView's text, buttons included. A
     * view that is not VISIBLE is skipped together with all its children.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
