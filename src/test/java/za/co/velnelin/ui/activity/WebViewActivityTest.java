/*
 * Tests that WebViewActivity loads the url and title passed as extras, and that the up button and
 * the back key step back through the page's history before the activity closes. History entries
 * are pushed into the shadow web view. The back key is delivered by calling the key listener,
 * which is read out of the view's fields by reflection.
 */
package za.co.velnelin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import za.co.velnelin.R;
import za.co.velnelin.RewardTestCase;

public class WebViewActivityTest extends RewardTestCase {

    private static final String SHOP = "https://shop.partner-media.example/";
    /**
     * A single ACTION_DOWN back event is reused for each press.
     */
    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    @Test
    public void showsThePageAndUpAndBackGoBackInItsHistoryThenClose() {
        signedInAs("1001");
        Intent intent = new Intent(app, WebViewActivity.class)
                .putExtra(WebViewActivity.ARG_URL, SHOP + "coffee").putExtra(WebViewActivity.ARG_TITLE, "Coffee beans");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("Coffee beans", activity.getSupportActionBar().getTitle());
        WebView page = (WebView) activity.findViewById(R.id.actions_webview);
        assertEquals(SHOP + "coffee", shadowOf(page).getLastLoadedUrl());

        // the pages the user went through
        for (String url : new String[] {SHOP + "coffee", SHOP + "cart", SHOP + "checkout"}) {
            shadowOf(page).pushEntryToHistory(url);
        }
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(SHOP + "cart", page.getUrl());
        // Robolectric's WebView does not hand keys to its listener as the real one does
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(page, "mListenerInfo"), "mOnKeyListener");
        // The listener consumes back while there is history (cart to coffee) and returns false at
        // the first entry, leaving the activity open; only then does up finish it.
        assertTrue(keys.onKey(page, KeyEvent.KEYCODE_BACK, BACK));
        assertEquals(SHOP + "coffee", page.getUrl());
        assertFalse(keys.onKey(page, KeyEvent.KEYCODE_BACK, BACK));
        assertFalse(activity.isFinishing());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
