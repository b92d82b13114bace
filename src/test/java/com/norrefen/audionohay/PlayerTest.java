/*
 * Runs PlayNoha and PlayDownloaded under Robolectric's MediaPlayer shadow, which plays registered
 * sources by the looper's clock. It covers the controls, the seek bar and playlist wrap-around. It
 * also covers downloads through TestSupport's local server, which then show in Downloaded and play
 * in PlayDownloaded, and a failed download.
 */
package com.norrefen.audionohay;

import static android.os.Looper.getMainLooper;
import static com.norrefen.audionohay.TestSupport.rows;
import static com.norrefen.audionohay.TestSupport.row;
import static com.norrefen.audionohay.TestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private static final String FILES = "http://localhost:8765/files/";

    /** Opens the player on the playlist, each item registered with Robolectric's MediaPlayer as 2:05 long. */
    private static <T extends PlayNoha> T play(Class<T> player, String[] links, String[] titles, int position) {
        // Registers each link with a 125000 ms duration and no preparation delay, so the shadow
        // player can prepare it.
        for (String link : links) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(link), new ShadowMediaPlayer.MediaInfo(125000, 0));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), player)
                .putExtra("nohay_links", links).putExtra("title_list", titles).putExtra("noha_position", position)
                .putExtra("noha_khan_banner", FILES + "reciter1.png");
        T activity = Robolectric.buildActivity(player, intent).setup().get();
        // Runs the pending onPrepared callback, which starts playback and fills in the total time.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static String text(PlayNoha activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int icon(PlayNoha activity) {
        // Identifies the button's icon by the resource id its drawable was created from.
        return shadowOf(((ImageView) activity.findViewById(R.id.btnPlayPause)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playPauseSeekAndWalkThePlaylist() {
        PlayNoha activity = play(PlayNoha.class, new String[] {FILES + "noha1.wav", FILES + "noha2.wav", FILES + "noha3.wav"},
                new String[] {"A", "B", "C"}, 1);
        assertEquals("B", text(activity, R.id.tv_noha_title));
        assertEquals(DataSource.toDataSource(FILES + "noha2.wav"), shadowOf(activity.mediaPlayer).getDataSource());
        assertTrue(activity.mediaPlayer.isPlaying());
        // 125000 ms formats as 2:05 through PlayNoha.time.
        assertEquals("2:05", text(activity, R.id.txtTotalTime));
        assertEquals(R.drawable.ic_pause, icon(activity));

        // Three seconds of looper time advance the shadow player and let the 500 ms ticker run, so
        // the current time reads 0:03.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("0:03", text(activity, R.id.txtCurrentTime));
        activity.findViewById(R.id.btnPlayPause).performClick();
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play, icon(activity));
        activity.findViewById(R.id.btnPlayPause).performClick();
        assertTrue(activity.mediaPlayer.isPlaying());

        SeekBar seekBar = activity.findViewById(R.id.seekBarPlay);
        // Calls the listener directly with fromUser true, as a drag would; 61000 ms shows as 1:01.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 61000, true);
        shadowOf(getMainLooper()).idle();
        assertEquals(61000, activity.mediaPlayer.getCurrentPosition());
        assertEquals("1:01", text(activity, R.id.txtCurrentTime));

        // From position 1 of three items, next gives 2 and then (3 + 3) % 3 = 0, so the title
        // returns to "A".
        activity.findViewById(R.id.btnNext).performClick();
        activity.findViewById(R.id.btnNext).performClick();
        // The idle lets the new player for "A" finish preparing and start.
        shadowOf(getMainLooper()).idle();
        assertEquals("A", text(activity, R.id.tv_noha_title));
        assertTrue(activity.mediaPlayer.isPlaying());
        // Previous from 0 wraps to (-1 + 3) % 3 = 2, so the third link is loaded.
        activity.findViewById(R.id.btnPrevious).performClick();
        assertEquals("C", text(activity, R.id.tv_noha_title));
        assertEquals(DataSource.toDataSource(FILES + "noha3.wav"), shadowOf(activity.mediaPlayer).getDataSource());
    }

    @Test
    public void downloadsShowInDownloadedAndPlayThere() throws Exception {
        TestSupport.startApi();
        PlayNoha activity = play(PlayNoha.class, new String[] {FILES + "noha1.wav", FILES + "noha2.wav"},
                new String[] {"Ya Hussain", "Ghazi Abbas"}, 1);
        // Downloads item 1, "Ghazi Abbas"; each download runs on its own thread, so the test polls
        // for its toast.
        activity.findViewById(R.id.btnDownload).performClick();
        waitUntil(() -> "Downloaded Ghazi Abbas".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.btnPrevious).performClick();
        activity.findViewById(R.id.btnDownload).performClick();
        waitUntil(() -> "Downloaded Ya Hussain".equals(ShadowToast.getTextOfLatestToast()));
        File folder = PlayNoha.downloadFolder(activity);
        // The saved file is compared byte for byte with the one the server sent.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/api/files/noha1.wav")),
                Files.readAllBytes(new File(folder, "Ya Hussain").toPath()));

        Downloaded downloaded = Robolectric.buildActivity(Downloaded.class).setup().get();
        RecyclerView list = downloaded.findViewById(R.id.recyclerView);
        // Rows sort by file name, so "Ghazi Abbas" is row 0 and "Ya Hussain" is row 1.
        assertEquals(2, rows(list));
        // The row's play button opens PlayDownloaded with that row's position and the absolute
        // file paths as the playlist.
        row(list, 1).findViewById(R.id.btnPlayPause).performClick();
        Intent intent = shadowOf(downloaded).getNextStartedActivity();
        assertEquals(PlayDownloaded.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("noha_position", -1));
        String[] links = intent.getStringArrayExtra("nohay_links");
        assertEquals(new File(folder, "Ya Hussain").getAbsolutePath(), links[1]);

        // Feeds the same extras to PlayDownloaded, so it plays the local file at position 1.
        PlayDownloaded player = play(PlayDownloaded.class, links, intent.getStringArrayExtra("title_list"), 1);
        assertEquals("Ya Hussain", text(player, R.id.tv_noha_title));
        assertEquals(DataSource.toDataSource(links[1]), shadowOf(player.mediaPlayer).getDataSource());
        assertTrue(player.mediaPlayer.isPlaying());
    }

    @Test
    public void failedDownloadToastsAndLeavesNoFile() throws Exception {
        TestSupport.startApi();
        PlayNoha activity = play(PlayNoha.class, new String[] {FILES + "missing.wav"}, new String[] {"Missing"}, 0);
        activity.findViewById(R.id.btnDownload).performClick();
        // The test waits for the failure toast, then checks that no file named after the title was
        // left in the folder.
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Download failed"));
        assertFalse(new File(PlayNoha.downloadFolder(activity), "Missing").exists());
    }
}
