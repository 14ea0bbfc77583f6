/*
 * Robolectric tests of the package-added flow. An offer is stored in the local database, a package
 * is installed and the broadcast is handed to the app's resolved receivers. The tests then await
 * the main screen's popup and check the server's packageinstalled request, the member's balance
 * and the emptied store.
 */
package za.co.velnelin.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import za.co.velnelin.R;
import za.co.velnelin.RewardTestCase;
import za.co.velnelin.model.RewardItem;
import za.co.velnelin.presenters.DatabaseDataPresenter;
import za.co.velnelin.ui.activity.MainActivity;

public class InstalledAppReceiverTest extends RewardTestCase {

    private MainActivity activity;

    @Before
    public void openHome() throws Exception {
        signedInAs("1001");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the Home and Earn tabs have their lists (they report installed offers themselves)
        await(() -> ((RecyclerView) activity.findViewById(R.id.recycler_home)).getAdapter() != null
                && ((RecyclerView) activity.findViewById(R.id.recycler_earn)).getAdapter() != null);
    }

    @Test
    public void installingAStoredOfferIsReportedAndPoppedUpWithItsPoints() throws Exception {
        // The 1900 checked below is this offer's 300 added to the member's starting balance, so
        // that balance is 1600.
        storeOffer("com.example.fundibudget", "300");
        // An install with no stored offer comes first; only one packageinstalled request is
        // expected, so it must be neither reported nor popped up.
        added("com.example.other", "Other");
        added("com.example.fundibudget", "Fundi Budget");
        await(() -> popup().getText().toString().contains("Fundi Budget"));
        assertEquals("Thanks for installing Fundi Budget! You earned 300 points.", popup().getText().toString());
        assertEquals(1, server.getRequests("packageinstalled").size());
        assertEquals("com.example.fundibudget", server.getRequests("packageinstalled").get(0).param("refid"));
        assertEquals(1900, server.getMember("1001").balance());
        // The claimed offer is gone from the local store afterwards.
        assertEquals(0, new DatabaseDataPresenter(app).getAllItems().size());
    }

    @Test
    public void anotherStoredOfferStaysUntilItsAppIsInstalled() throws Exception {
        storeOffer("com.example.fundibudget", "300");
        storeOffer("com.example.spazamaps", "200");
        added("com.example.fundibudget", "Fundi Budget");
        await(() -> popup().getText().toString().contains("Fundi Budget"));
        // The second install is delivered only after the first popup shows, so each popup is
        // awaited in turn. The 2100 checked below is 1600 plus 300 plus 200.
        added("com.example.spazamaps", "Spaza Maps");
        await(() -> popup().getText().toString().contains("Spaza Maps"));
        assertEquals("Thanks for installing Spaza Maps! You earned 200 points.", popup().getText().toString());
        assertEquals(2100, server.getMember("1001").balance());
    }

    private TextView popup() {
        return (TextView) activity.findViewById(R.id.popup_msg);
    }

    private void storeOffer(String packageId, String points) throws Exception {
        // The RewardItem is built from JSON with action, value and packageid, so Gson fills it by
        // the model's own field mapping.
        new DatabaseDataPresenter(app).insertItem(new Gson().fromJson("{\"action\":\"https://offers.example/install/" + packageId
                + "\",\"value\":\"" + points + "\",\"packageid\":\"" + packageId + "\"}", RewardItem.class));
    }

    private void added(String packageId, String label) throws Exception {
        install(packageId, label);
        // Robolectric registers manifest receivers without their data filters: deliver to the resolved ones.
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageId));
        // Each receiver resolved for the intent is created by class name and called directly, on
        // the test thread, with the same intent.
        for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(added, 0)) {
            ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(app, added);
        }
    }
}
