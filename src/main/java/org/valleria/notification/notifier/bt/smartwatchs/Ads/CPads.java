/*
 * Builds an ImageView whenever a banner is requested, hands its loading to Glide tied to the
 * activity, and swaps it into the caller's container. The image URL is read when the banner is
 * built; the link is read only when the image is tapped.
 */
package org.valleria.notification.notifier.bt.smartwatchs.Ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import org.valleria.notification.notifier.bt.smartwatchs.App;

/**
 * The "cpa" banner: the image at App.imglink, which opens App.urlimageclick when tapped.
 */
public class CPads {
    Activity activity;

    public CPads(Activity activity) {
        this.activity = activity;
    }

    public void bannerShow(RelativeLayout container) {
        ImageView imageView = new ImageView(activity);
        // Lets the view resize to keep the picture's aspect ratio.
        imageView.setAdjustViewBounds(true);
        Glide.with(activity).load(App.imglink).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so a config change after the banner appeared still takes
                // effect.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(App.urlimageclick)));
            }
        });
        container.removeAllViews();
        container.addView(imageView);
    }
}
