// Stand-in for the Facebook Audience Network SDK: an interstitial that loads on the main thread and shows
// the placeholder.
package com.facebook.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import placeholder.AdPlaceholder;

public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private AbstractAdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(AbstractAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        // Loading always succeeds here on the next main-loop turn, whereas the real SDK fetches
        // over the network and may fail.
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (adListener != null) {
                adListener.onAdLoaded(this);
            }
        });
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        AdPlaceholder.show((Activity) context, placementId, null);
        return true;
    }
}
