package org.valleria.notification.notifier.bt.smartwatchs.Ads;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.valleria.notification.notifier.bt.smartwatchs.App;

/**
 * AdMob banners and interstitials for the five slots whose IDs App loads from the remote config.
 */
public class AdsAdmob {
    Activity activity;
    /** Loaded ahead by loadInterAd and shown by the interShow call for its ID. */
    InterstitialAd interstitialAd;

    public interface FinishAd {
        void finishedAd();
    }

    public AdsAdmob(Activity activity) {
        this.activity = activity;
    }

    public void bannerShow1(RelativeLayout container) {
        bannerShow(container, App.banneradmob1);
    }

    public void bannerShow2(RelativeLayout container) {
        bannerShow(container, App.banneradmob2);
    }

    public void bannerShow3(RelativeLayout container) {
        bannerShow(container, App.banneradmob3);
    }

    public void bannerShow4(RelativeLayout container) {
        bannerShow(container, App.banneradmob4);
    }

    public void bannerShow5(RelativeLayout container) {
        bannerShow(container, App.banneradmob5);
    }

    // Each banner replaces the one before it in the container.
    private void bannerShow(RelativeLayout container, String adUnitId) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Preloads slot 1 only, so interShow1 can show it without waiting for a new load.
     */
    public void loadInterAd() {
        interstitialAd = loadInter(App.interadmob1);
    }

    private InterstitialAd loadInter(String adUnitId) {
        InterstitialAd ad = new InterstitialAd(activity);
        ad.setAdUnitId(adUnitId);
        ad.loadAd(new AdRequest.Builder().build());
        return ad;
    }

    public void interShow1(FinishAd finishAd) {
        interShow(App.interadmob1, finishAd);
    }

    public void interShow2(FinishAd finishAd) {
        interShow(App.interadmob2, finishAd);
    }

    public void interShow3(FinishAd finishAd) {
        interShow(App.interadmob3, finishAd);
    }

    public void interShow4(FinishAd finishAd) {
        interShow(App.interadmob4, finishAd);
    }

    public void interShow5(FinishAd finishAd) {
        interShow(App.interadmob5, finishAd);
    }

    // Shows the ad loaded ahead when it has this ID, else loads one and shows it once loaded. finishAd
    // runs when the ad has closed or failed to load.
    private void interShow(String adUnitId, final FinishAd finishAd) {
        // The preloaded ad is reused only when its unit ID matches, so interShow2 never shows slot
        // 1's ad.
        final InterstitialAd ad = interstitialAd != null && adUnitId.equals(interstitialAd.getAdUnitId())
                ? interstitialAd : loadInter(adUnitId);
        // Cleared so a preloaded ad is shown once; the next call loads afresh unless loadInterAd
        // runs again.
        interstitialAd = null;
        // Set before the isLoaded check, so an ad that finishes loading later still reaches
        // onAdLoaded.
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                ad.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // finishAd must not be null; it runs on a failed load too, so the caller goes on
                // without an ad.
                finishAd.finishedAd();
            }

            @Override
            public void onAdClosed() {
                finishAd.finishedAd();
            }
        });
        // An ad that had already loaded won't call onAdLoaded again, so it is shown here.
        if (ad.isLoaded()) {
            ad.show();
        }
    }
}
