/*
 * Shows an app-open ad as a splash step before opening MainActivity, while also gathering
 * user-messaging consent. onCreate starts the ad load at once and, alongside it, requests consent
 * info and shows a consent form when one is required. Each of the three handled ad outcomes (load
 * failure, show failure, dismissal) ends by starting MainActivity and closing this activity. The
 * adLoadStarted flag joins the two paths so the ad load begins once.
 */
package com.norrefen.audionohay;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

public class splashad extends AppCompatActivity {
    private ConsentInformation consentInformation;
    /**
     * Set by initAd before any loading, so later calls such as the one after consent return early;
     * it stays true for the life of this instance.
     */
    private boolean adLoadStarted;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashad);
        progressBar = findViewById(R.id.progressBar);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#f23a3a")));
        // The ad load starts here before consent is checked, so leaving the splash does not wait
        // on the consent request.
        initAd();

        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // On success the first lambda runs and may show the form; on failure the second only logs
        // the code and message, and no ad call follows from that path.
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            this,
                            formError -> {
                                // A form error is only logged; the consent check below still runs.
                                if (formError != null) {

                                    Log.d("TAG", "onCreate: " + formError.getMessage());
                                }
                                // Ads are initialized here only if consent allows it; initAd
                                // starts no second ad load after the one from onCreate.
                                if (consentInformation.canRequestAds()) {
                                    MobileAds.initialize(this);
                                    initAd();

                                }
                            }

                    );
                },
                formError -> {

                    Log.d("TAG",String.format("%s: %s",
                            formError.getErrorCode(), formError.getMessage()));
                }
        );

    }

    /**
     * Only the first call starts the app-open ad load, which navigates on its own when it finishes.
     */
    public void initAd() {
        if (adLoadStarted) {
            return;
        }
        adLoadStarted = true;
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        initAppOpenAds();
    }


    private void initAppOpenAds() {
        AppOpenAd.AppOpenAdLoadCallback loadCallback
                = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // A failed load skips the ad and goes straight to MainActivity; finish removes the
                // splash so back navigation does not return to it.
                startActivity(new Intent(splashad.this, MainActivity.class));

                finish();
            }

            @Override
            public void onAdLoaded(AppOpenAd appOpenAd) {
                super.onAdLoaded(appOpenAd);
                appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        // The progress bar is made visible only on this path, just before leaving.
                        progressBar.setVisibility(View.VISIBLE);
                        startActivity(new Intent(splashad.this, MainActivity.class));
                        finish();

                    }
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // finish only schedules this activity to close, so the startActivity call
                        // after it still opens MainActivity.
                        finish();
                        super.onAdDismissedFullScreenContent();
                        startActivity(new Intent(splashad.this, MainActivity.class));
                    }
                });

                // The ad is shown as soon as it loads, so the callback above must be attached
                // first to receive the dismiss or failure events.
                appOpenAd.show(splashad.this);
            }


        };
        // Requests a portrait app-open ad using the unit id from string resources; the result
        // arrives in loadCallback.
        AppOpenAd.load(this, getString(R.string.app_open_id), new AdRequest.Builder().build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

}
