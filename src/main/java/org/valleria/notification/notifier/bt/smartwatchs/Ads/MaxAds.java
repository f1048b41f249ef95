/*
 * Wraps one MAX banner and one interstitial, read from App.bannerMax and App.interMax when each is
 * created. createInterstitialAd must run before ShowMaxInterstitielAd, since that method reads the
 * field it sets.
 */
package org.valleria.notification.notifier.bt.smartwatchs.Ads;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;

import org.valleria.notification.notifier.bt.smartwatchs.App;

/**
 * AppLovin MAX banner and interstitial with the IDs App.bannerMax and App.interMax.
 */
public class MaxAds {
    Activity activity;
    /**
     * Set by createInterstitialAd; each call replaces it with a fresh load.
     */
    MaxInterstitialAd interstitialAd;

    public MaxAds(Activity activity) {
        this.activity = activity;
    }

    public void createBannerAd(RelativeLayout container) {
        MaxAdView adView = new MaxAdView(App.bannerMax, activity);
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd();
    }

    public void createInterstitialAd() {
        interstitialAd = new MaxInterstitialAd(App.interMax, activity);
        interstitialAd.loadAd();
    }

    // Shows the interstitial only once it has loaded.
    public void ShowMaxInterstitielAd() {
        // While loading, isReady is false and the call is dropped, not queued.
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        }
    }
}
