/*
 * Drives Nohay under Robolectric against TestSupport's local API for the reciter Raza, whose list
 * holds three nohay. It covers the title, the text search, the year spinner, the up arrow, the
 * extras a tap sends to PlayNoha, a rewarded ad closed early, and the toasts shown when requests
 * fail.
 */
package com.norrefen.audionohay;

import static com.norrefen.audionohay.TestSupport.rows;
import static com.norrefen.audionohay.TestSupport.row;
import static com.norrefen.audionohay.TestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NohayTest {
    private static final String BANNER = "http://localhost:8765/files/reciter1.png";

    /**
     * Starts Nohay the way a reciter tap in MainActivity would, with the name and banner extras.
     */
    private Nohay open(String reciter) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Nohay.class)
                .putExtra("noha_khan_name", reciter).putExtra("noha_khan_banner", BANNER);
        return Robolectric.buildActivity(Nohay.class, intent).setup().get();
    }

    /**
     * Restarts the shared server in case failedRequestsToast stopped it.
     */
    @After
    public void startApiAgain() {
        TestSupport.startApi();
    }

    @Test
    public void reciterNohayWithTitleSearchYearAndUpArrow() throws Exception {
        TestSupport.startApi();
        Nohay activity = open("Raza");
        // The action bar shows the reciter's name in capitals.
        assertEquals("RAZA", activity.getSupportActionBar().getTitle());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(list) == 3);

        ((SearchView) activity.findViewById(R.id.searchView)).setQuery(" karbala ", false);
        // The padded, lower-case query still matches one title, so the filter must trim the query
        // and ignore case.
        waitUntil(() -> rows(list) == 1);

        Spinner years = activity.findViewById(R.id.sp_year);
        years.setSelection(4);
        // One row becomes two, so the year choice is not applied on top of the text filter.
        waitUntil(() -> rows(list) == 2);
        assertEquals("2024", ((TextView) row(list, 1).findViewById(R.id.tv_noha_year)).getText().toString());

        // The up arrow arrives as android.R.id.home and must finish the screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tapAfterSearchOpensPlayNohaWithTheFilteredPlaylist() throws Exception {
        TestSupport.startApi();
        Nohay activity = open("Raza");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(list) == 3);
        ((SearchView) activity.findViewById(R.id.searchView)).setQuery("abbas", false);
        waitUntil(() -> rows(list) == 1);
        // A tap that lands after the filter's change and before the next layout opens nothing.
        View shown = row(list, 0);
        list.getAdapter().notifyDataSetChanged();
        shown.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        row(list, 0).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayNoha.class.getName(), play.getComponent().getClassName());
        // The position counts within the filtered list, and the playlist arrays hold only the rows
        // shown, so index 0 is "Ghazi Abbas" here.
        assertEquals(0, play.getIntExtra("noha_position", -1));
        assertArrayEquals(new String[] {"Ghazi Abbas"}, play.getStringArrayExtra("title_list"));
        String link = "http://localhost:8765/files/noha2.wav";
        assertArrayEquals(new String[] {link}, play.getStringArrayExtra("nohay_links"));
        // The single link is also sent as noha_audio_link, and the banner and name pass through
        // from Nohay's own extras.
        assertEquals(link, play.getStringExtra("noha_audio_link"));
        assertEquals(BANNER, play.getStringExtra("noha_khan_banner"));
        assertEquals("Raza", play.getStringExtra("noha_khan_name"));
    }

    @Test
    public void rewardedAdClosedBeforeItsRewardOpensThePlayerAndIsNotShownAgain() throws Exception {
        TestSupport.startApi();
        Nohay activity = open("Raza");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(list) == 3);
        FullScreenContentCallback[] callback = new FullScreenContentCallback[1];
        // An ad that the user closes at once, before any reward.
        ReflectionHelpers.setField(list.getAdapter(), "rewardedAd", new RewardedAd() {
            @Override
            public void show(Activity shownOn, OnUserEarnedRewardListener listener) {
                callback[0].onAdDismissedFullScreenContent();
            }

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
                callback[0] = fullScreenContentCallback;
            }
        });

        row(list, 1).performClick();
        // The player opens at the tapped row even though no reward was earned.
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("noha_position", -1));
        // With the captured callback cleared, the next tap must still open the player at its own
        // row, 2.
        callback[0] = null;
        row(list, 2).performClick();
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("noha_position", -1));
    }

    @Test
    public void failedRequestsToast() throws Exception {
        TestSupport.stopApi();
        Nohay activity = open("Raza");
        // With the server stopped, the list request's failure shows the same toast text that
        // MainActivity uses.
        waitUntil(() -> "Internet speed is very slow".equals(ShadowToast.getTextOfLatestToast()));

        // A year chosen before any list arrived finds no adapter to clear.
        ((Spinner) activity.findViewById(R.id.sp_year)).setSelection(4);
        // The wait ends only once a second toast has been shown after the year choice, with
        // nothing thrown.
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
    }
}
