// Stand-in for the Google Mobile Ads (AdMob) SDK: an interstitial's listener, whose methods the app extends.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
