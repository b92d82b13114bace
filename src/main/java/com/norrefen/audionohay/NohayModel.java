/*
 * Holds one audio entry's five text fields as read from the JSON response; the getters return them
 * unchanged and nothing here modifies them after construction.
 */
package com.norrefen.audionohay;

public class NohayModel {

    @SuppressWarnings("unused")
    int noha_id;
    String noha_title, noha_khan, noha_year, noha_audio_link, noha_video_link;

    /**
     * Argument order is title, reciter, year, audio link, video link, matching the order both
     * activity loaders read the JSON keys in.
     */
    public NohayModel(String noha_title, String noha_khan, String noha_year, String noha_audio_link, String noha_video_link) {
        this.noha_title = noha_title;
        this.noha_khan = noha_khan;
        this.noha_year = noha_year;
        this.noha_audio_link = noha_audio_link;
        this.noha_video_link = noha_video_link;
    }

    public String getNohaTitle() {
        return noha_title;
    }

    public String getNohaKhan() {
        return noha_khan;
    }

    public String getNohaYear() {
        return noha_year;
    }

    public String getNohaAudioLink() {
        return noha_audio_link;
    }

    public String getNohaVideoLink() {
        return noha_video_link;
    }

}
