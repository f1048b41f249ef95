// Stand-in for the Appnext banner SDK: the banner's listener, whose methods the app extends.
package com.appnext.banners;

import com.appnext.core.AppnextError;

public class BannerListener {
    public void onAdClicked() {
    }

    public void onError(AppnextError error) {
    }
}
