/*
 * Plays a playlist given as two parallel string arrays in the intent, using one MediaPlayer at a
 * time. play(index) releases the old player, makes a new one and prepares it asynchronously; its
 * prepared listener then starts playback and sizes the seek bar. The prepared flag is shared by
 * the progress ticker, the seek bar and the play/pause button, and keeps them all off a player
 * that is still preparing. Downloads run on their own thread and report back through the
 * main-looper handler.
 */
package com.norrefen.audionohay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Locale;

/**
 * Player for the playlist in the extras: plays nohay_links from noha_position with MediaPlayer, with
 * play/pause, previous/next, and a seek bar showing current and total time. Here the links are
 * streamed, the reciter's banner is shown and the current noha can be downloaded; PlayDownloaded
 * runs the same player on downloaded files.
 */
public class PlayNoha extends AppCompatActivity {

    /**
     * Parallel arrays indexed by position: nohayLinks[i] is a URL or file path for MediaPlayer,
     * and titleList[i] is its title; both must be non-empty and of equal length.
     */
    String[] nohayLinks, titleList;
    int position;
    MediaPlayer mediaPlayer;
    /**
     * True only between the current player's onPrepared and the next call to play.
     */
    boolean prepared;
    TextView tvNohaTitle, txtCurrentTime, txtTotalTime;
    SeekBar seekBarPlay;
    ImageView btnPlayPause;
    final Handler handler = new Handler(Looper.getMainLooper());

    // Moves the seek bar and the current time along with playback, twice a second.
    private final Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            if (prepared) {
                seekBarPlay.setProgress(mediaPlayer.getCurrentPosition());
                txtCurrentTime.setText(time(mediaPlayer.getCurrentPosition()));
            }
            handler.postDelayed(this, 500);
        }
    };

    /** The folder the downloads are saved into and that Downloaded lists. */
    static File downloadFolder(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }

    /** Minutes and seconds, as m:ss. */
    static String time(int milliseconds) {
        // 125000 ms gives 125000/60000 = 2 and 125000/1000 % 60 = 5, so "2:05"; minutes are not
        // capped, so 3725000 ms gives "62:05".
        return String.format(Locale.US, "%d:%02d", milliseconds / 60000, milliseconds / 1000 % 60);
    }

    /**
     * PlayDownloaded overrides this; onCreate uses the title, time, seek bar, play, previous and
     * next ids without null checks, so any layout returned must hold them.
     */
    protected int layout() {
        return R.layout.activity_play_noha;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#f23a3a")));

        nohayLinks = getIntent().getStringArrayExtra("nohay_links");
        titleList = getIntent().getStringArrayExtra("title_list");
        position = getIntent().getIntExtra("noha_position", 0);

        tvNohaTitle = findViewById(R.id.tv_noha_title);
        txtCurrentTime = findViewById(R.id.txtCurrentTime);
        txtTotalTime = findViewById(R.id.txtTotalTime);
        seekBarPlay = findViewById(R.id.seekBarPlay);
        btnPlayPause = findViewById(R.id.btnPlayPause);

        // The banner and the download button are only in activity_play_noha.
        ImageView banner = findViewById(R.id.nohayKhanBanner);
        if (banner != null) {
            Glide.with(this).load(getIntent().getStringExtra("noha_khan_banner")).into(banner);
        }
        View btnDownload = findViewById(R.id.btnDownload);
        if (btnDownload != null) {
            btnDownload.setOnClickListener(v -> download());
        }

        btnPlayPause.setOnClickListener(v -> playPause());
        findViewById(R.id.btnPrevious).setOnClickListener(v -> play(position - 1));
        findViewById(R.id.btnNext).setOnClickListener(v -> play(position + 1));
        seekBarPlay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser keeps the bar's own updates from updateProgress and play() from being
                // fed back into seekTo.
                if (fromUser && prepared) {
                    mediaPlayer.seekTo(progress);
                    txtCurrentTime.setText(time(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        play(position);
        handler.post(updateProgress);
    }

    /** Plays item index of the playlist; past either end it wraps around. */
    void play(int index) {
        // Adding the length before the modulo lets the index wrap: with 3 items, index -1 gives 2
        // and index 3 gives 0.
        position = (index + nohayLinks.length) % nohayLinks.length;
        tvNohaTitle.setText(titleList[position]);
        // Cleared before the old player is released, so no tick, seek or play/pause reaches either
        // the released player or the new, unprepared one.
        prepared = false;
        seekBarPlay.setProgress(0);
        txtCurrentTime.setText(time(0));
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        // Set before prepareAsync so the callback is in place when preparation ends; the bar's max
        // is the duration in ms, the same units as seekTo and getCurrentPosition.
        mediaPlayer.setOnPreparedListener(player -> {
            prepared = true;
            seekBarPlay.setMax(player.getDuration());
            txtTotalTime.setText(time(player.getDuration()));
            player.start();
            btnPlayPause.setImageResource(R.drawable.ic_pause);
        });
        btnPlayPause.setImageResource(R.drawable.ic_play);
        try {
            mediaPlayer.setDataSource(nohayLinks[position]);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    void playPause() {
        if (!prepared) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            btnPlayPause.setImageResource(R.drawable.ic_play);
        } else {
            mediaPlayer.start();
            btnPlayPause.setImageResource(R.drawable.ic_pause);
        }
    }

    /** Saves the current noha's audio file into the download folder, named by its title. */
    void download() {
        // Link and title are read now, on the main thread, so pressing next during a download
        // doesn't change which item is saved.
        String link = nohayLinks[position];
        String title = titleList[position];
        File file = new File(downloadFolder(this), title);
        new Thread(() -> {
            String message;
            try (InputStream in = new URL(link).openStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                message = "Downloaded " + title;
            } catch (IOException e) {
                // Removes any partly written file, so a failed download leaves no entry for
                // Downloaded to list.
                file.delete();
                message = "Download failed: " + e;
            }
            // message is assigned in both the try and the catch, so it is not effectively final;
            // the lambda captures this copy instead.
            String result = message;
            handler.post(() -> Toast.makeText(getApplicationContext(), result, Toast.LENGTH_LONG).show());
        }).start();
    }

    @Override
    protected void onDestroy() {
        // Removed before release so no pending tick calls getCurrentPosition on a released player.
        handler.removeCallbacks(updateProgress);
        mediaPlayer.release();
        super.onDestroy();
    }
}
