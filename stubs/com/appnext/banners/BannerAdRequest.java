// Stand-in for the Appnext banner SDK: the request given to BannerView.loadAd.
package com.appnext.banners;

public class BannerAdRequest {
}
