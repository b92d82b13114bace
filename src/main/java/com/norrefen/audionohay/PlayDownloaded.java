package com.norrefen.audionohay;

/**
 * Plays the downloaded files of nohay_links from noha_position: the PlayNoha player on local paths,
 * in a layout with only the player's controls.
 */
public class PlayDownloaded extends PlayNoha {

    @Override
    protected int layout() {
        return R.layout.activity_play_downloaded;
    }
}
