/*
 * Checks, under Robolectric, that text passes between MainActivity's log and the notification
 * listener service in both directions. A message typed in the smartwatch test dialog must appear
 * in the log and be posted as a notification. A notification handed to onNotificationPosted must
 * be written to the log as its title and text lines. Each test builds a new activity and service
 * after resetting MainActivityTest's static flags.
 */
package org.valleria.notification.notifier.bt.smartwatchs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The listener service as MainActivity's log and its smartwatch test reach it. */
@RunWith(RobolectricTestRunner.class)
public class NListenerTest {
    private MainActivity activity;
    private NListener listener;

    @Before
    public void startWithAccess() {
        // The flags are set before the activity is built because setup() runs create and resume
        // with whatever values are set at that moment.
        MainActivityTest.resetFlags();
        MainActivityTest.turnOnChecks();
        MainActivity.flagTrio = 1;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        listener = Robolectric.buildService(NListener.class).create().get();
    }

    private String log() {
        // Runs every task queued on the main looper, so updates posted there are applied before
        // the label is read.
        shadowOf(getMainLooper()).idle();
        return ((TextView) activity.findViewById(R.id.labelLog)).getText().toString();
    }

    @Test
    public void smartwatchTestSendsTextThroughTheListener() {
        activity.findViewById(R.id.Button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Hello watch");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(log().contains("Hello watch"));
        // This is the first notification held by the NotificationManager shadow for the service's
        // context, and get(0) throws if none was posted.
        Notification posted = shadowOf(listener.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Hello watch", posted.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void postedNotificationShowsInTheLog() {
        Notification notification = new Notification.Builder(activity, "id")
                .setContentTitle("Message from Ann").setContentText("See you at 6").build();
        listener.onNotificationPosted(new StatusBarNotification("com.example.chat", "com.example.chat", 1, null,
                0, 0, notification, Process.myUserHandle(), null, 0));
        // The title and the text each end in a newline, so the log holds exactly these two lines.
        assertEquals("Message from Ann\nSee you at 6\n", log());
    }
}
