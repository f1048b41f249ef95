// Stand-in for the Facebook Audience Network SDK: an ad's listener, whose methods the app extends.
package com.facebook.ads;

public abstract class AbstractAdListener {
    public void onAdLoaded(Ad ad) {
    }
}
