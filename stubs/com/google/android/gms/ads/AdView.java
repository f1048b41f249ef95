// Stand-in for the Google Mobile Ads (AdMob) SDK: a banner view that shows the placeholder once loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import placeholder.AdPlaceholder;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        removeAllViews();
        addView(AdPlaceholder.view(getContext(), adUnitId));
    }
}
