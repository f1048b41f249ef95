/*
 * Runs as the app's notification listener. For each posted notification it forwards the title and
 * text to MainActivity's log in a broadcast limited to this package. While the service lives it
 * also receives the manual-send broadcast, posts that text as its own notification, and reports
 * the send to the log. The receiver is registered in onCreate and removed in onDestroy, so manual
 * sends work only while the service is running.
 */
package org.valleria.notification.notifier.bt.smartwatchs;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

/**
 * Notification listener that the system binds once notification access is on. It passes each posted
 * notification to MainActivity's log, and posts the text of the manual test as a notification, which
 * a paired watch shows.
 */
public class NListener extends NotificationListenerService {
    /**
     * The action the manual test sends; registration below admits it only from inside this app.
     */
    public static final String STR_MANUAL_SEND = "org.valleria.notification.notifier.bt.smartwatchs.notificationListener.manualSend";
    private static final String NOTIFICATION_CHANNEL_ID = "id";
    /**
     * A fixed ID, so each manual send replaces the previous manual notification rather than adding
     * another.
     */
    private static final int MANUAL_NOTIFICATION_ID = 1;

    private final BroadcastReceiver manualSendReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getStringExtra gives null when "text" is absent: the notification then has no
            // content text, and the log line ends in "null".
            String text = intent.getStringExtra("text");
            postNotification(text);
            // setPackage keeps the broadcast inside this app.
            sendBroadcast(new Intent(MainActivity.STR_LOGLISTENER).setPackage(getPackageName())
                    .putExtra("str", "Sent to the watch: " + text));
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // RECEIVER_NOT_EXPORTED admits only broadcasts from this app; ContextCompat picks the
        // matching register call for each API level.
        ContextCompat.registerReceiver(this, manualSendReceiver, new IntentFilter(STR_MANUAL_SEND),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate.
        unregisterReceiver(manualSendReceiver);
        super.onDestroy();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // getCharSequence gives null when a notification has no title or text; the ternaries pass
        // that on as a null extra rather than converting it to a string.
        CharSequence title = sbn.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = sbn.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT);
        sendBroadcast(new Intent(MainActivity.STR_NLISTENER).setPackage(getPackageName())
                .putExtra("appTitle", title == null ? null : title.toString())
                .putExtra("appText", text == null ? null : text.toString()));
    }

    private void postNotification(String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O; creating a channel whose ID already exists only
            // updates it, so this can run on every send.
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    NOTIFICATION_CHANNEL_ID, "Free Smartwatch App Notifier", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_baseline_done)
                .setContentTitle("Smartwatch")
                .setContentText(text);
        NotificationManagerCompat.from(this).notify(MANUAL_NOTIFICATION_ID, builder.build());
    }
}
