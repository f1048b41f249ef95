/*
 * Second guide screen, built like HowToUse. onCreate makes the ad helpers and requests a MaxAds
 * interstitial. The button hands them to MainActivity.InterAds and then starts MainActivity. Here
 * maxAds is an instance field, and MainActivity.unityInterinitializ runs after the helpers are
 * built rather than before.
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

public class HowToUse2 extends AppCompatActivity {

    MaxAds maxAds;
    CPads cPads;
    RelativeLayout container;
AdsAdmob adsAdmob;
AdsFacebook adsFacebook;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_use2);
        // Kept as a local because only its click listener uses it.
        Button btn = findViewById(R.id.btnmain);
        container = findViewById(R.id.container);
        cPads=new CPads(this);
                adsAdmob=new AdsAdmob(this);
        adsFacebook=new AdsFacebook(this);
        maxAds=new MaxAds(this);
        maxAds.createInterstitialAd();
        MainActivity.unityInterinitializ(this);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(HowToUse2.this,MainActivity.class);
                // Same order as in HowToUse: the ad call comes first, then the new activity
                // starts.
                MainActivity.InterAds(container,adsAdmob,cPads,adsFacebook,maxAds,HowToUse2.this);
                startActivity(in);
            }
        });

    }
}
