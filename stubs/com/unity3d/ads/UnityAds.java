// Stand-in for the Unity Ads 3.x SDK: initialize keeps the game id and listener; show shows the placeholder.
package com.unity3d.ads;

import android.app.Activity;
import android.text.TextUtils;

import placeholder.AdPlaceholder;

public final class UnityAds {
    public enum FinishState { COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED }

    private static String gameId;
    private static IUnityAdsListener listener;

    private UnityAds() {
    }

    /**
     * Only keeps the game id and listener and ignores activity and testMode, unlike the real SDK's
     * initialization.
     */
    public static void initialize(Activity activity, String newGameId, IUnityAdsListener newListener, boolean testMode) {
        gameId = newGameId;
        listener = newListener;
    }

    public static void show(Activity activity, final String placementId) {
        if (TextUtils.isEmpty(gameId)) {
            listener.onUnityAdsError(UnityAdsError.NOT_INITIALIZED, "Unity Ads is not initialized with a game id");
            return;
        }
        final IUnityAdsListener shownListener = listener;
        shownListener.onUnityAdsStart(placementId);
        AdPlaceholder.show(activity, placementId,
                () -> shownListener.onUnityAdsFinish(placementId, FinishState.COMPLETED));
    }
}
