// Stand-in for the AppLovin MAX SDK: an interstitial that is ready once loaded and shows only when ready.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import placeholder.AdPlaceholder;

public class MaxInterstitialAd {
    private final String adUnitId;
    private final Activity activity;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> ready = true);
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (ready) {
            ready = false;
            AdPlaceholder.show(activity, adUnitId, null);
        }
    }
}
