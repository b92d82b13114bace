/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: it behaves as a device with no
 * ad service in reach. Only the members the app calls are here.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /** Every load answers, on the main looper, that no ad could be had. */
    public static void answerNoAd(AdLoadCallback<?> callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onAdFailedToLoad(new LoadAdError(3, "No ad service in reach: no fill")));
    }
}
