/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: it behaves as a device with no
 * ad service in reach. Only the members the app calls are here.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
