/*
 * Places an Audience Network banner into a caller's container, or loads an interstitial and shows
 * it, taking the placement ID from App's static fields when each call runs. A config loaded later
 * therefore applies to later calls. Unlike AdsAdmob, nothing is preloaded or kept between calls,
 * and the caller gets no callback when an interstitial closes or fails.
 */
package org.valleria.notification.notifier.bt.smartwatchs.Ads;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import org.valleria.notification.notifier.bt.smartwatchs.App;

/**
 * Facebook Audience Network banners and interstitials for the five slots whose IDs App loads from the
 * remote config.
 */
public class AdsFacebook {
    Activity activity;

    public AdsFacebook(Activity activity) {
        this.activity = activity;
    }

    public void bannerShow1(RelativeLayout container) {
        bannerShow(container, App.bannerfacebook1);
    }

    public void bannerShow2(RelativeLayout container) {
        bannerShow(container, App.bannerfacebook2);
    }

    public void bannerShow3(RelativeLayout container) {
        bannerShow(container, App.bannerfacebook3);
    }

    public void bannerShow4(RelativeLayout container) {
        bannerShow(container, App.bannerfacebook4);
    }

    public void bannerShow5(RelativeLayout container) {
        bannerShow(container, App.bannerfacebook5);
    }

    // Each banner replaces the one before it in the container.
    private void bannerShow(RelativeLayout container, String placementId) {
        AdView adView = new AdView(activity, placementId, AdSize.BANNER_HEIGHT_50);
        container.removeAllViews();
        container.addView(adView);
        // The view joins the layout before its ad has loaded, so the container holds an empty
        // banner until the ad arrives.
        adView.loadAd();
    }

    public void interShow1() {
        interShow(App.interfacebook1);
    }

    public void interShow2() {
        interShow(App.interfacebook2);
    }

    public void interShow3() {
        interShow(App.interfacebook3);
    }

    public void interShow4() {
        interShow(App.interfacebook4);
    }

    public void interShow5() {
        interShow(App.interfacebook5);
    }

    // Loads the interstitial and shows it once loaded.
    private void interShow(String placementId) {
        // A new ad object for every call, kept in no field, so each show waits for a full network
        // load.
        final InterstitialAd interstitialAd = new InterstitialAd(activity, placementId);
        interstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Shows as soon as loading ends, whatever screen the user is on by then.
                interstitialAd.show();
            }
        });
        // The listener is set before loadAd so the loaded event cannot arrive before anything
        // listens for it.
        interstitialAd.loadAd();
    }
}
