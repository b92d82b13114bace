/*
 * Holds a name and a banner string, both set once by the constructor and read back through
 * getters; no setters exist.
 */
package com.norrefen.audionohay;

public class nohayKhan {
    private String noha_khan_name;
    private String noha_khan_banner;
    public nohayKhan(String noha_khan_name, String noha_khan_banner) {
        this.noha_khan_name = noha_khan_name;
        this.noha_khan_banner = noha_khan_banner;

    }

    public String getNohaKhanName() {
        return noha_khan_name;
    }
    public String getNohaKhanBanner() {
        return noha_khan_banner;
    }
}
