/*
 * Holds one downloaded item's title and link; the adapter reads both to fill rows and build
 * playback lists.
 */
package com.norrefen.audionohay;

public class DownloadedNohay {
    private String noha_title;
    private String noha_link;
    public DownloadedNohay(String noha_title, String noha_link){
        this.noha_title = noha_title;
        this.noha_link = noha_link;
    }
    public String getNohaTitle(){ return noha_title; }
    public String getNohaLink(){ return noha_link; }
}
