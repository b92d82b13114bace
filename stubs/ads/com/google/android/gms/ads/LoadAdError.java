/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: it behaves as a device with no
 * ad service in reach. Only the members the app calls are here.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
