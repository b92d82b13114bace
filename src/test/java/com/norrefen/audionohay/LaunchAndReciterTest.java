/*
 * Checks, under Robolectric and against the local API that TestSupport serves, that the launch
 * screen hands over to MainActivity. It also checks that MainActivity lists, filters and opens
 * reciters, and shows a toast when the server is down.
 */
package com.norrefen.audionohay;

import static android.os.Looper.getMainLooper;
import static com.norrefen.audionohay.TestSupport.rows;
import static com.norrefen.audionohay.TestSupport.row;
import static com.norrefen.audionohay.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LaunchAndReciterTest {

    /**
     * The server lives in a static field shared by every test, so a server that one test stopped
     * is started again for the next.
     */
    @After
    public void startApiAgain() {
        TestSupport.startApi();
    }

    @Test
    public void launchShowsProgressOnRedBarAndWithNoAdOpensMainActivity() {
        splashad activity = Robolectric.buildActivity(splashad.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
        View bar = activity.findViewById(androidx.appcompat.R.id.action_bar_container);
        // The bar keeps its drawable in a private field, which is read by reflection; 0xfff23a3a
        // is "#f23a3a" with full alpha.
        assertEquals(0xfff23a3a, ((ColorDrawable) ReflectionHelpers.getField(bar, "mBackground")).getColor());

        // Runs the splash screen's queued main-looper work, after which it has started
        // MainActivity and is finishing.
        shadowOf(getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recitersListSearchTapAndDownloadsMenu() throws Exception {
        TestSupport.startApi();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(list) == 3);
        assertEquals("Raza", ((TextView) row(list, 0).findViewById(R.id.noha_Khan_name)).getText().toString());

        ((SearchView) activity.findViewById(R.id.searchView)).setQuery("MEH", false);
        waitUntil(() -> rows(list) == 1);
        View shown = row(list, 0);
        // A row view held from before notifyDataSetChanged and clicked before the next layout must
        // start nothing; a row from the fresh layout opens Nohay with the reciter's name and
        // banner.
        list.getAdapter().notifyDataSetChanged();
        shown.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        row(list, 0).performClick();
        Intent nohay = shadowOf(activity).getNextStartedActivity();
        assertEquals(Nohay.class.getName(), nohay.getComponent().getClassName());
        assertEquals("Mehdi", nohay.getStringExtra("noha_khan_name"));
        assertEquals("http://localhost:8765/files/reciter2.png", nohay.getStringExtra("noha_khan_banner"));

        shadowOf(activity).clickMenuItem(R.id.downloads);
        assertEquals(Downloaded.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recitersWithTheServerDownToastTheError() throws Exception {
        TestSupport.stopApi();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The failed request finishes on Volley's threads, so the test keeps running the main
        // looper until the error toast appears.
        waitUntil(() -> "Internet speed is very slow".equals(ShadowToast.getTextOfLatestToast()));
    }
}
