// Stand-in for the Unity Ads 3.x SDK's banners: loadBanner hands the listener a placeholder banner view.
package com.unity3d.services.banners;

import android.app.Activity;

import placeholder.AdPlaceholder;

public final class UnityBanners {
    private static IUnityBannerListener bannerListener;

    private UnityBanners() {
    }

    public static void setBannerListener(IUnityBannerListener listener) {
        bannerListener = listener;
    }

    public static void loadBanner(Activity activity, String placementId) {
        bannerListener.onUnityBannerLoaded(placementId, AdPlaceholder.view(activity, placementId));
    }
}
