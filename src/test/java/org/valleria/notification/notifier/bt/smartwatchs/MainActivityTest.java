/*
 * Builds MainActivity under Robolectric and checks its start: the permission, notification-access
 * and Bluetooth checks, the single restart once they pass, the manual test button, the timed rate
 * button, the extra area's banner dialog, and opening the blog from a push. AdsTest also uses both
 * static helpers here: resetFlags clears the counters MainActivity and App keep across cases, and
 * turnOnChecks puts the shadow system where every check passes. Delays are reached by idling the
 * main looper for set durations.
 */
package org.valleria.notification.notifier.bt.smartwatchs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import com.onesignal.OneSignal;
import com.zaldaro.materialrating.util.RateDialogFrag;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void resetState() {
        resetFlags();
    }

    /** MainActivity's and App's static state, which outlives each test. */
    static void resetFlags() {
        // flagTrio 0 means the checks have not yet passed; the rest zeroes the counters and sets
        // the provider back to "max".
        MainActivity.flagTrio = 0;
        MainActivity.flagButton = 0;
        MainActivity.interFlag = 0;
        MainActivity.interFlagAppnext = 0;
        App.rankUnlock = 0;
        App.adscontrole = "max";
    }

    /** Notification access, Bluetooth and the four permissions, as a ready phone has them. */
    static void turnOnChecks() {
        Application app = RuntimeEnvironment.getApplication();
        // The four permissions MainActivity requests when they are missing, as the second case
        // shows.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.INTERNET);
        // The setting holds component names joined by ':'; one entry naming NListener in this
        // package turns notification access on.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NListener.class.getName());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    private static int imageOf(MainActivity activity, int id) {
        // getCreatedFromResId returns the drawable's resource ID, so check marks are compared by
        // resource rather than by pixels.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void passingChecksMarkBothAndRestartOnce() {
        turnOnChecks();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // After 1.5 s of looper time the checks have run and their outcome is shown.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(R.drawable.ic_check_true, imageOf(activity, R.id.check_notification));
        assertEquals(R.drawable.ic_check_true, imageOf(activity, R.id.check_bleutooth));
        // Passing checks finish this activity and start MainActivity again; Robolectric records
        // the intent without launching it.
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // flagTrio 1 marks the checks as passed, so the restarted instance does not restart again.
        assertEquals(1, MainActivity.flagTrio);

        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On the restarted instance the rate button is visible at once, not after 30 s as on a
        // first start.
        assertEquals(View.VISIBLE, restarted.findViewById(R.id.rate_ok).getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(restarted.isFinishing());
    }

    @Test
    public void missingPermissionsAreRequestedAndTapsAskForAccessAndBluetooth() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        // With none granted, all four permissions are requested in a single call, in this order.
        assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.INTERNET, Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(R.drawable.ic_check_false, imageOf(activity, R.id.check_notification));

        activity.findViewById(R.id.check_notification).performClick();
        // This string is the value of Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals("Please Allow Notification Access", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.check_bleutooth).performClick();
        // Bluetooth is requested with startActivityForResult, so the intent is in the for-result
        // queue.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        assertEquals("Please Enable Bluetooth", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void testDeviceNamesWhatIsMissingElsePostsGoodJob() {
        // With Bluetooth and access both off, the tap names both, resets flagTrio to 0 and posts
        // nothing.
        MainActivity.flagTrio = 1;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.testDevice).performClick();
        assertEquals("Please tap the Bleutooth and Notification icon to turn it on", ShadowToast.getTextOfLatestToast());
        assertEquals(0, MainActivity.flagTrio);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        activity.findViewById(R.id.testDevice).performClick();
        // With Bluetooth on, only notification access is named, and still nothing is posted.
        assertEquals("Please tap the Notifiaction icon to turn it on", ShadowToast.getTextOfLatestToast());
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        assertEquals(0, shadowOf(manager).size());

        turnOnChecks();
        // The failed taps set flagTrio to 0, so it is raised again before the passing tap.
        MainActivity.flagTrio = 1;
        activity.findViewById(R.id.testDevice).performClick();
        Notification notification = shadowOf(manager).getNotification(0);
        // The notification uses channel "id", the same channel ID that NListener creates.
        assertEquals("id", notification.getChannelId());
        assertEquals("Good Job", notification.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void rateButtonShowsAfter30sAndOpensRatingAfterThreeBannerClicks() {
        App.rankUnlock = 1;
        // Three banner taps, counted as AdsTest shows each tap counting, with rankUnlock 1, let
        // the rate button open the rating dialog.
        MainActivity.interFlagAppnext = 3;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View rate = activity.findViewById(R.id.rate_ok);
        // On a first start, with flagTrio 0, the button stays hidden until 30 s of looper time
        // have passed.
        assertEquals(View.GONE, rate.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.VISIBLE, rate.getVisibility());
        rate.performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(RateDialogFrag.KEY) instanceof RateDialogFrag);
    }

    @Test
    public void extraAreaOpensBannerDialogOnlyAfterTheChecks() {
        App.rankUnlock = 1;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.linearLayout3).performClick();
        shadowOf(getMainLooper()).idle();
        // With flagTrio 0, the tap adds no fragment at all.
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());

        MainActivity.flagTrio = 1;
        activity.findViewById(R.id.linearLayout3).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof DialogFragment);
    }

    @Test
    public void openedPushWithDataOpensBlogInNewTask() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A push opened with no data starts nothing.
        OneSignal.openNotification(null);
        assertNull(shadowOf(activity).getNextStartedActivity());

        OneSignal.openNotification(new JSONObject().put("post", "1"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Blogg.class.getName(), intent.getComponent().getClassName());
        // Exact equality means no other flag is set; the blog becomes the root of a new task,
        // clearing the previous one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
    }
}
