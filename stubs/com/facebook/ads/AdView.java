// Stand-in for the Facebook Audience Network SDK: a banner view that shows the placeholder once loaded.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

import placeholder.AdPlaceholder;

public class AdView extends FrameLayout {
    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void loadAd() {
        removeAllViews();
        addView(AdPlaceholder.view(getContext(), placementId));
    }
}
