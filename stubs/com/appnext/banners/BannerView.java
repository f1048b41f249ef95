// Stand-in for the Appnext banner SDK: a view that loads the placeholder for its placement id; a tap on it
// is a click on the ad.
package com.appnext.banners;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.appnext.core.AppnextError;

import placeholder.AdPlaceholder;

public class BannerView extends FrameLayout {
    private String placementId;
    private BannerListener bannerListener;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerListener(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    /** Loads on the main thread, as the SDK answers later: an error without a placement id. */
    public void loadAd(BannerAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null) {
                if (bannerListener != null) {
                    bannerListener.onError(new AppnextError());
                }
                return;
            }
            View ad = AdPlaceholder.view(getContext(), placementId);
            ad.setOnClickListener(v -> {
                if (bannerListener != null) {
                    bannerListener.onAdClicked();
                }
            });
            removeAllViews();
            addView(ad);
        });
    }
}
