/*
 * Stand-in for the User Messaging Platform (consent) SDK, which no registry here serves: it behaves as a
 * device with no consent service in reach. Only the members the app calls are here.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UserMessagingPlatform {
    /** Consent information whose update fails, on the main looper, and that never allows ad requests. */
    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation() {
            @Override
            public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                    OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
                new Handler(Looper.getMainLooper()).post(() ->
                        onFailure.onConsentInfoUpdateFailure(new FormError(2, "No consent service in reach")));
            }

            @Override
            public boolean canRequestAds() {
                return false;
            }
        };
    }

    /** No form is shown: the listener is told so, on the main looper, with no error. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }
}
