/*
 * Shows a blog page whose title, two descriptions and two images come from App's static blog
 * fields, then shows ads through the network that App.adscontrole names. onCreate fills the views,
 * builds one helper per ad network plus the Unity banner listener, and posts a runnable. Three
 * seconds later that runnable shows a banner and calls MainActivity.InterAds with the same
 * helpers, and onDestroy clears its handler. The animated next button opens MainActivity 2 seconds
 * after a tap.
 */
package org.valleria.notification.notifier.bt.smartwatchs;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.mediation.ads.MaxAdView;
import com.bumptech.glide.Glide;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;

import org.valleria.notification.notifier.bt.smartwatchs.Ads.AdsAdmob;
import org.valleria.notification.notifier.bt.smartwatchs.Ads.AdsFacebook;
import org.valleria.notification.notifier.bt.smartwatchs.Ads.CPads;
import org.valleria.notification.notifier.bt.smartwatchs.Ads.MaxAds;

public class Blogg extends AppCompatActivity {
    TextView title, tv1, tv2;
    ImageView iv1, iv2;
    LottieAnimationView nextButton;

    /**
     * These fields hold objects built with this activity, and the delayed runnables read them.
     */
    MaxAdView adView;
    RelativeLayout container;
    CPads cPads;
    AdsAdmob adsAdmob;
    AdsFacebook adsFacebook;
    MaxAds maxAds;
    // Runs the delayed ads, so that onDestroy can remove them.
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blogg);
        title = findViewById(R.id.blog_tv_title);
        tv1 = findViewById(R.id.blog_tv_description1);
        tv2 = findViewById(R.id.blog_tv_description2);
        iv1 = findViewById(R.id.blog_iv1);
        iv2 = findViewById(R.id.blog_iv2);
        nextButton = findViewById(R.id.blog_nextbtn);

        // The blog fields are read once here, so if App's remote config arrives later, the page
        // keeps the values the fields held at this moment, which are empty strings by default.
        title.setText(App.blogTitle);
        tv1.setText(App.blogdescription1);
        tv2.setText(App.blogdescription2);
        // Glide.with(this) ties each image load to this activity's lifecycle, so loads stop when
        // it is destroyed.
        Glide.with(this).load(App.blogIV1).into(iv1);
        Glide.with(this).load(App.blogIV2).into(iv2);

        cPads = new CPads(this);
        container = findViewById(R.id.container);
        adsAdmob = new AdsAdmob(this);
        adsFacebook = new AdsFacebook(this);
        maxAds = new MaxAds(this);
        maxAds.createInterstitialAd();
        MainActivity.unityInterinitializ(this);
        // Registers the Unity banner listener before the delayed runnable can reach
        // showBannerUnity, so a banner that loads is placed in the container.
        initializ();


        // Ads are shown after 3 seconds, which gives the remote config and the SDKs time to get
        // ready. If the activity is destroyed first, onDestroy removes the runnable.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bannersAds(container, adsAdmob, cPads, adsFacebook, maxAds);
                MainActivity.InterAds(container, adsAdmob, cPads, adsFacebook, maxAds, Blogg.this);

            }
        }, 3000);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextButton.playAnimation();
                // This runnable uses its own Handler rather than the field, so the clear in
                // onDestroy does not cancel it; each tap posts another one.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(Blogg.this, MainActivity.class);
                        startActivity(intent);

                    }
                }, 2000);

            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Matches App.adscontrole without regard to case; any value other than the four names,
     * including an empty one, falls through to Unity. The admob and facebook branches also post
     * MainActivity's runnables on its shared adsHandler 10 seconds later, and the clear in
     * onDestroy does not touch those.
     */
    public void bannersAds(RelativeLayout container , AdsAdmob adsAdmob, CPads cPads, AdsFacebook adsFacebook, MaxAds maxAds) {
        if (App.adscontrole.equalsIgnoreCase("admob")) {
            adsAdmob.bannerShow1(container);
            MainActivity.adsHandler.postDelayed(MainActivity.myRunnableAdmob, 10000);
        }

        else if (App.adscontrole.equalsIgnoreCase("cpa")) {
            cPads.bannerShow(container);

        } else if (App.adscontrole.equalsIgnoreCase("facebook")) {
            adsFacebook.bannerShow1(container);
            MainActivity.adsHandler.postDelayed(MainActivity.myRunnableFacebook, 10000);
        }else if (App.adscontrole.equalsIgnoreCase("max")) {
            maxAds.createBannerAd(container);

        }
        else {
            MainActivity.showBannerUnity(this);
        }
    }

    public void initializ() {
        // UnityBanners holds one static listener, so this replaces any listener set by another
        // activity, and the inner class finds the container through this activity.
        UnityBanners.setBannerListener(new UnitybannerListener());
    }
    class UnitybannerListener implements IUnityBannerListener {
        /**
         * Removing the banner from the container before adding it keeps a view that is already a
         * child there from being added twice, which addView would reject.
         */
        @Override
        public void onUnityBannerLoaded(String s, View banner) {
            ((ViewGroup) findViewById(R.id.container)).removeView(banner);
            ((ViewGroup) findViewById(R.id.container)).addView(banner);
        }
        @Override
        public void onUnityBannerUnloaded(String placementId) {
        }

        @Override
        public void onUnityBannerShow(String placementId) {

        }

        @Override
        public void onUnityBannerClick(String placementId) {

        }

        @Override
        public void onUnityBannerHide(String placementId) {

        }

        @Override
        public void onUnityBannerError(String s) {

        }
    }
}
