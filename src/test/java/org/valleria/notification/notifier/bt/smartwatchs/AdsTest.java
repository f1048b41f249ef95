/*
 * Drives MainActivity under Robolectric, setting App's static ad settings before each start.
 * Nothing scheduled runs until the main looper is idled, so each case advances fake time to let
 * the activity's timers fire. Ad views are found by a tag equal to their unit ID, interstitials in
 * the latest dialog, and timer activity by counting the views added to a container. MainActivity's
 * counters are static and outlive each case, so every case starts from
 * MainActivityTest.resetFlags.
 */
package org.valleria.notification.notifier.bt.smartwatchs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Banners and interstitials as MainActivity's bannersAds and InterAds choose them, and the banner dialog. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void resetFlags() {
        MainActivityTest.resetFlags();
        // flagTrio 1 is the value MainActivity holds once its checks have passed, so each case
        // starts past that stage.
        MainActivity.flagTrio = 1;
    }

    /** Starts MainActivity with this provider and returns the ad view that its banner shows after 5 s. */
    private static View bannerAfterStart(String provider, int containerId, String adUnitId) {
        // Set before the activity is built so that its start sees this provider.
        App.adscontrole = provider;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first banner is expected within five seconds of looper time.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        return ((ViewGroup) activity.findViewById(containerId)).findViewWithTag(adUnitId);
    }

    @Test
    public void bannersAdsShowsTheNamedProvidersBanner() {
        // Each assignment inside the call both sets the ID and passes the same string as the tag
        // to look for.
        assertNotNull(bannerAfterStart("facebook", R.id.container1, App.bannerfacebook1 = "facebook-banner-1"));
        assertNotNull(bannerAfterStart("MAX", R.id.container1, App.bannerMax = "max-banner"));
        // The unity banner goes into R.id.container rather than container1.
        assertNotNull(bannerAfterStart("unity", R.id.container, App.bannerId = "unity-banner"));

        App.banneradmob2 = "admob-banner-2";
        assertNotNull(bannerAfterStart("admob", R.id.container1, App.banneradmob1 = "admob-banner-1"));
        // Twenty more seconds move the admob rotation on to slot 2, whose banner replaces slot 1's
        // in the static container.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertNotNull(MainActivity.container.findViewWithTag(App.banneradmob2));
        assertNull(MainActivity.container.findViewWithTag(App.banneradmob1));
    }

    @Test
    public void cpaBannerShowsTheImageThatOpensItsLink() {
        App.urlimageclick = "https://example.org/offer";
        App.adscontrole = "cpa";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        // CPads clears the container before adding, so its image is the only child.
        View banner = MainActivity.container.getChildAt(0);
        assertEquals(ImageView.class, banner.getClass());
        banner.performClick();
        // Robolectric records the intent started by the tap without launching anything.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(App.urlimageclick, intent.getDataString());
    }

    @Test
    public void interAdsShowsSlotInterFlagMod5UntilTwentyFive() {
        App.adscontrole = "admob";
        App.interadmob3 = "admob-inter-3";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With interFlag at 7, the call must bring up interadmob3's ad and raise the counter to 8.
        MainActivity.interFlag = 7;
        MainActivity.InterAds(MainActivity.container, MainActivity.adsAdmob, MainActivity.cPads,
                MainActivity.adsFacebook, MainActivity.maxAds, activity);
        shadowOf(getMainLooper()).idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertNotNull(ad.findViewById(android.R.id.content).findViewWithTag(App.interadmob3));
        assertEquals(8, MainActivity.interFlag);

        // At 25 the call shows nothing new and leaves the counter unchanged, so the latest dialog
        // is still the first call's.
        MainActivity.interFlag = 25;
        MainActivity.InterAds(MainActivity.container, MainActivity.adsAdmob, MainActivity.cPads,
                MainActivity.adsFacebook, MainActivity.maxAds, activity);
        shadowOf(getMainLooper()).idle();
        assertSame(ad, ShadowDialog.getLatestDialog());
        assertEquals(25, MainActivity.interFlag);
    }

    @Test
    public void bannerDialogCountsClicksAndRetriesWithFallbackPlacement() {
        App.rankUnlock = 1;
        App.adscontrole = "max";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.linearLayout3).performClick();
        shadowOf(getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The dialog's window is 800 px high.
        assertEquals(800, dialog.getDialog().getWindow().getAttributes().height);
        View banner2 = dialog.getView().findViewById(R.id.banner2);
        assertNull(banner2.findViewWithTag("YOUR_APPNEXT_PLACEMENT_ID"));

        // The banner2 ad is absent at first and present two seconds later.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        View ad = banner2.findViewWithTag("YOUR_APPNEXT_PLACEMENT_ID");
        ad.performClick();
        ad.performClick();
        // Each tap adds one to interFlagAppnext, which resetFlags set to 0.
        assertEquals(2, MainActivity.interFlagAppnext);

        dialog.dismiss();
        shadowOf(getMainLooper()).idle();
        // Once the dialog is dismissed, a further minute adds no view to banner2, so its retries
        // stop with it.
        assertEquals(0, viewsAddedWithin((ViewGroup) banner2, Duration.ofSeconds(60)));
    }

    @Test
    public void mainRestartedByTheChecksRunsOneBannerRotation() {
        // With every check passing and flagTrio at 0, the first activity finishes and starts a
        // second one, as MainActivityTest traces.
        MainActivityTest.turnOnChecks();
        MainActivity.flagTrio = 0;
        App.adscontrole = "admob";
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Robolectric does not launch the started intent, so the second instance is built here
        // before the first is destroyed.
        Robolectric.buildActivity(MainActivity.class).setup();
        first.destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(20));
        // Four views in forty seconds is what one rotation adds; a timer still running for the
        // destroyed activity would raise the count.
        assertEquals(4, viewsAddedWithin(MainActivity.container, Duration.ofSeconds(40)));
    }

    /** How many views the looper adds to the group in the given time. */
    private static int viewsAddedWithin(ViewGroup group, Duration time) {
        // A one-element array so the anonymous listener can change the count; a plain local would
        // have to be final.
        int[] added = {0};
        // Replaces any listener already on the group; removals are not counted, so a banner swap
        // counts once.
        group.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                added[0]++;
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        shadowOf(getMainLooper()).idleFor(time);
        return added[0];
    }
}
