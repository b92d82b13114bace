/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: it behaves as a device with no
 * ad service in reach. Only the members the app calls are here.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
