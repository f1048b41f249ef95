/*
 * Checks, under Robolectric, where the buttons of the intro, how-to and blog screens lead, using
 * the class name of the next started intent. Ad settings and blog texts are static fields on App,
 * set before each screen is built so that its setup picks them up. With adscontrole set to "max",
 * the shown ads are views tagged with the configured unit id, and the tests find them by that tag.
 */
package org.valleria.notification.notifier.bt.smartwatchs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The intro, how-to and blog screens and where their buttons lead. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static String next(Activity activity) {
        // getNextStartedActivity removes the intent it returns from the queue, so two calls in a
        // row check two separate starts. It gives null when nothing has started, which makes
        // getComponent throw here.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void introButtonsOpenMain() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.findViewById(R.id.intro_btn_iv3).performClick();
        assertEquals(MainActivity.class.getName(), next(intro));
        intro.findViewById(R.id.intro_btn_skip).performClick();
        assertEquals(MainActivity.class.getName(), next(intro));
    }

    @Test
    public void howToPagesShowAnInterstitialAndOpenTheNextScreen() {
        App.adscontrole = "max";
        App.interMax = "max-inter";
        HowToUse howToUse = Robolectric.buildActivity(HowToUse.class).setup().get();
        // Lets any load that the screen posted to the main looper finish before next is clicked.
        shadowOf(getMainLooper()).idle();
        howToUse.findViewById(R.id.btnnext).performClick();
        assertEquals(HowToUse2.class.getName(), next(howToUse));
        // The full-screen ad is the latest dialog, and its content holds a view tagged with the
        // interstitial unit id.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(android.R.id.content).findViewWithTag("max-inter"));

        HowToUse2 howToUse2 = Robolectric.buildActivity(HowToUse2.class).setup().get();
        howToUse2.findViewById(R.id.btnmain).performClick();
        assertEquals(MainActivity.class.getName(), next(howToUse2));
    }

    @Test
    public void blogShowsConfigTextsAndAdsAndNextOpensMainAfterTwoSeconds() {
        App.blogTitle = "Pair your watch";
        App.blogdescription1 = "Turn on Bluetooth.";
        App.blogdescription2 = "Send a test text.";
        App.adscontrole = "max";
        App.bannerMax = "max-banner";
        Blogg blog = Robolectric.buildActivity(Blogg.class).setup().get();
        assertEquals(App.blogTitle, ((TextView) blog.findViewById(R.id.blog_tv_title)).getText().toString());
        assertEquals(App.blogdescription1, ((TextView) blog.findViewById(R.id.blog_tv_description1)).getText().toString());
        assertEquals(App.blogdescription2, ((TextView) blog.findViewById(R.id.blog_tv_description2)).getText().toString());

        blog.findViewById(R.id.blog_nextbtn).performClick();
        // Next starts MainActivity after a 2000 ms delay. At 1900 ms nothing has started yet, and
        // 100 ms more reaches the deadline.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(blog).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), next(blog));
        // The container is searched for the bannerMax-tagged view only after one more second of
        // main-looper time.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(blog.findViewById(R.id.container).findViewWithTag(App.bannerMax));
    }
}
