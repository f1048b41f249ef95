/*
 * First of two guide screens. onCreate builds the ad helpers with this activity as their context
 * and requests a MaxAds interstitial. When the next button is pressed, the container and helpers
 * go to MainActivity.InterAds, and then HowToUse2 opens.
 */
package org.valleria.notification.notifier.bt.smartwatchs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.valleria.notification.notifier.bt.smartwatchs.Ads.AdsAdmob;
import org.valleria.notification.notifier.bt.smartwatchs.Ads.AdsFacebook;
import org.valleria.notification.notifier.bt.smartwatchs.Ads.CPads;
import org.valleria.notification.notifier.bt.smartwatchs.Ads.MaxAds;

public class HowToUse extends AppCompatActivity {

    Button btn;
RelativeLayout container;
AdsAdmob adsAdmob;
AdsFacebook adsFacebook;
    CPads cPads;
    /**
     * It is static, so each new HowToUse instance replaces the MaxAds object that the previous one
     * built.
     */
    static MaxAds maxAds;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howtouse);
        MainActivity.unityInterinitializ(this);
        cPads=new CPads(this);
        container = findViewById(R.id.container);
        adsAdmob=new AdsAdmob(this);
        adsFacebook=new AdsFacebook(this);
        maxAds=new MaxAds(this);
        maxAds.createInterstitialAd();
        btn = findViewById(R.id.btnnext);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(HowToUse.this,HowToUse2.class);
                // InterAds runs before startActivity and receives this activity together with the
                // helpers created in onCreate.
                MainActivity.InterAds(container,adsAdmob,cPads,adsFacebook,maxAds,HowToUse.this);
                startActivity(in);
            }
        });

    }
}
