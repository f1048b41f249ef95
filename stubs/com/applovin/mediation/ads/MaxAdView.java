// Stand-in for the AppLovin MAX SDK: a banner view that shows the placeholder once loaded.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import placeholder.AdPlaceholder;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        removeAllViews();
        addView(AdPlaceholder.view(getContext(), adUnitId));
    }
}
