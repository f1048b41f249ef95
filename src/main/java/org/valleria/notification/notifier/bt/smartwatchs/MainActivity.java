/*
 * Runs the app's main screen. It checks runtime permissions, notification-listener access and
 * Bluetooth, lets the user fire a test notification or send typed text to the watch, and shows
 * banner and interstitial ads from the network named by App.adscontrole. onCreate wires the views
 * and ad helpers, runs checkTrio after 1.5 s and shows banners after 5 s. Static fields
 * (interFlag, flagTrio, flagButton, the ad helpers and container) outlive the restart that
 * checkTrio performs, so the new instance starts unlocked. The static adsHandler drives the banner
 * rotations, and onDestroy clears it and unregisters the two log receivers.
 */
package org.valleria.notification.notifier.bt.smartwatchs;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.applovin.mediation.ads.MaxAdView;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;
import com.zaldaro.materialrating.util.RateDialogManager;

import java.util.ArrayList;
import java.util.List;

import org.valleria.notification.notifier.bt.smartwatchs.Ads.AdsAdmob;
import org.valleria.notification.notifier.bt.smartwatchs.Ads.AdsFacebook;
import org.valleria.notification.notifier.bt.smartwatchs.Ads.CPads;
import org.valleria.notification.notifier.bt.smartwatchs.Ads.MaxAds;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    /**
     * Request code passed to requestPermissions in checkAndRequestPermissions and matched again in
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    /**
     * Action of in-app broadcasts whose "appTitle" and "appText" extras are appended to labelLog
     * by newNotificationBroadcastReceiver.
     */
    public static final String STR_NLISTENER = "org.valleria.notification.notifier.bt.smartwatchs.NListener";
    /**
     * Action of in-app broadcasts whose "str" extra is appended to labelLog by
     * newLogBroadcastReceiver.
     */
    public static final String STR_LOGLISTENER = "org.valleria.notification.notifier.bt.smartwatchs.log";
    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";
    /**
     * One id serves both to create the channel on API 26+ and to build the test notification, so
     * the two must stay equal for the notification to land in that channel.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "id";
    Bundle rating;
    /**
     * getDefaultAdapter returns null on hardware without Bluetooth, which checkTrio and
     * BluetoothOnClick check for before calling isEnabled.
     */
    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Ad helpers and the banner container are static so that the static runnables and the static
     * InterAds can reach them; every onCreate replaces them with objects bound to the newest
     * instance.
     */
    static AdsAdmob adsAdmob;
    static AdsFacebook adsFacebook;
    static CPads cPads;
    static MaxAds maxAds;
    static MaxAdView adView;
    static RelativeLayout container;
    Button button;
    ImageView check_bleutooth;
    ImageView check_notification;
    /**
     * Interstitial counter for the admob and facebook paths of InterAds: values 0 to 24 pick slot
     * interFlag % 5 + 1 and then increment; at 25 no branch matches, so the counter stops and no
     * further interstitial is shown on those paths.
     */
    public static int interFlag = 0;
    /**
     * Gate for the rate button and the test actions when App.rankUnlock is 1: at 2 or less they
     * open the DialogFragment instead of proceeding.
     */
    public static int interFlagAppnext = 0;
    /**
     * Becomes 1 in checkTrio once permissions, notification access and Bluetooth are all on;
     * onClick requires it for every action, and it drops back to 0 when a tap finds notification
     * access off.
     */
    public static int flagTrio = 0;
    /**
     * Set together with flagTrio so that the restarted instance shows the rate button at once
     * instead of after the 30 s delay.
     */
    public static int flagButton = 0;
    private newNotificationBroadcastReceiver notificationBroadcastReceiver;
    private newLogBroadcastReceiver logBroadcastReceiver;
    SharedPreferences getPref(String name) {
        return this.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Posts through runOnUiThread so callers on any thread can write; on the main thread the
     * Runnable runs immediately. Each call adds the text and then a newline, so every value gets
     * its own line.
     */
    private void writeLine(final CharSequence text) {
        this.runOnUiThread(new Runnable() {
            public void run() {
                labelLog.append(text);
                labelLog.append("\n");
            }
        });
    }

    /**
     * Assigned in onCreate before the receivers are registered, so writeLine always has a view to
     * write into.
     */
    private TextView labelLog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The delayed post runs only after onCreate returns, by which time check_notification,
        // check_bleutooth and the ad helpers used by checkTrio are all assigned.
        Handler handler2 = new Handler();
        handler2.postDelayed(new Runnable() {
            public void run() {
                checkTrio();
            }
        }, 1500);
        button = findViewById(R.id.rate_ok);
        labelLog = findViewById(R.id.labelLog);
        cPads = new CPads(this);
        container = findViewById(R.id.container1);
        adsAdmob = new AdsAdmob(this);
        adsFacebook = new AdsFacebook(this);
        maxAds = new MaxAds(this);
        // Interstitials are loaded up front so that InterAds can show one as soon as a tap asks
        // for it.
        maxAds.createInterstitialAd();
        check_bleutooth = findViewById(R.id.check_bleutooth);
        check_notification = findViewById(R.id.check_notification);
        adsAdmob.loadInterAd();

        // The first argument sets logcat output to verbose and the second turns off on-screen
        // alerts.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

        // OneSignal Initialization
        OneSignal.initWithContext(this);
        OneSignal.setAppId(ONESIGNAL_APP_ID);

        // Banners start 5 s after creation; for admob and facebook this also starts the rotation
        // chain on adsHandler.
        Handler handler4 = new Handler(Looper.getMainLooper());
        handler4.postDelayed(new Runnable() {
            @Override
            public void run() {
                bannersAds(container, adsAdmob, cPads, adsFacebook, maxAds);
            }
        }, 5000);

        // flagButton was set by the instance that restarted this one in checkTrio.
        if (flagButton == 1) {
            button.setVisibility(View.VISIBLE);
        }
        // Regardless of flags, the rate button appears 30 s after creation.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                button.setVisibility(View.VISIBLE);
            }
        }, 30000);
        // Unity is initialised and its banner listener set here, before bannersAds can fall back
        // to showBannerUnity 5 s later.
        unityInterinitializ(this);
        initializ();
        // Receivers are registered only when notification access is already on at creation;
        // otherwise the fields stay null, which onDestroy checks. RECEIVER_NOT_EXPORTED limits
        // them to broadcasts from this app.
        if (isNotificationServiceEnabled()) {
            notificationBroadcastReceiver = new newNotificationBroadcastReceiver();
            logBroadcastReceiver = new newLogBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            IntentFilter intentFilter1 = new IntentFilter();
            intentFilter.addAction(STR_NLISTENER);
            intentFilter1.addAction(STR_LOGLISTENER);
            ContextCompat.registerReceiver(this, notificationBroadcastReceiver, intentFilter,
                    ContextCompat.RECEIVER_NOT_EXPORTED);
            ContextCompat.registerReceiver(this, logBroadcastReceiver, intentFilter1,
                    ContextCompat.RECEIVER_NOT_EXPORTED);
        }
        // With App.rankUnlock at 1 the rating dialog needs interFlagAppnext above 2, else the
        // DialogFragment opens; any other rankUnlock value shows the rating dialog directly.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (App.rankUnlock == 1) {
                    if (interFlagAppnext > 2)
                        RateDialogManager.showRateDialog(MainActivity.this, rating);
                    else
                        dialogueToDoShow();
                } else {
                    RateDialogManager.showRateDialog(MainActivity.this, rating);
                }
            }
        });
        // Opening a push notification that carries additional data starts Blogg with that JSON as
        // a string extra "data". NEW_TASK is needed because the start uses the application
        // context, and CLEAR_TASK replaces whatever the task held. Notifications without data do
        // nothing here.
        OneSignal.setNotificationOpenedHandler(new OneSignal.OSNotificationOpenedHandler() {
            @Override
            public void notificationOpened(OSNotificationOpenedResult result) {
                JSONObject data = result.getNotification().getAdditionalData();
                Log.i("OSNotification", "data set with value: " + data);
                if (data != null) {
                    Intent intent = new Intent(getApplicationContext(), Blogg.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("data", data.toString());
                    startActivity(intent);
                }
            }


        });
    }

    // The banner rotations post every step here. A starting rotation removes the steps of the one
    // before it, so only one runs, and onDestroy removes them all.
    static final Handler adsHandler = new Handler(Looper.getMainLooper());

    /**
     * Rotates admob banners 2 to 5 at 10 s intervals, then reposts itself 1 s after banner 5. One
     * full cycle takes about 41 s and repeats until MainActivity is destroyed.
     */
    static Runnable myRunnableAdmob = new Runnable() {

        @Override
        public void run() {
            adsHandler.removeCallbacksAndMessages(null);
            adsHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adsAdmob.bannerShow2(container);
                    adsHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adsAdmob.bannerShow3(container);
                            adsHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    adsAdmob.bannerShow4(container);
                                    adsHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            adsAdmob.bannerShow5(container);

                                            adsHandler.postDelayed(myRunnableAdmob, 1000);

                                        }
                                    }, 10000);
                                }
                            }, 10000);
                        }
                    }, 10000);
                }
            }, 10000);

        }

    };


    /**
     * Runs the same four-step, roughly 41 s cycle as myRunnableAdmob but calls adsFacebook;
     * because it first clears adsHandler, starting it also cancels a pending admob step.
     */
    static Runnable myRunnableFacebook = new Runnable() {

        @Override
        public void run() {
            adsHandler.removeCallbacksAndMessages(null);
            adsHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adsFacebook.bannerShow2(container);
                    adsHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adsFacebook.bannerShow3(container);
                            adsHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    adsFacebook.bannerShow4(container);
                                    adsHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            adsFacebook.bannerShow5(container);

                                            // Restarts the facebook cycle, so it runs until
                                            // MainActivity is destroyed.
                                            adsHandler.postDelayed(myRunnableFacebook, 1000);

                                        }
                                    }, 10000);
                                }
                            }, 10000);
                        }
                    }, 10000);
                }
            }, 10000);

        }

    };

    /**
     * Dispatches taps by view id. Every action needs flagTrio at 1; the two test buttons also need
     * Bluetooth on, and otherwise show a hint that names whichever of Bluetooth and notification
     * access is off.
     */
    public void onClick(View view) {
        switch (view.getId()) {

            // Only shows an interstitial, and only when flagTrio and App.rankUnlock are both 1 and
            // interFlagAppnext is above 2; with interFlagAppnext at 2 or less it opens the
            // DialogFragment, and otherwise it does nothing.
            case R.id.linearLayout3:
                if (flagTrio == 1) {
                    if (App.rankUnlock == 1) {
                        if (interFlagAppnext > 2)
                            InterAds(container, adsAdmob, cPads, adsFacebook, maxAds, this);
                        else
                            dialogueToDoShow();
                    }
                }
                break;
            case R.id.testDevice:
                // With App.rankUnlock at 1, the ad and the test notification both wait for
                // interFlagAppnext above 2; with any other value they always run. The ad is
                // started before the notification, and nothing waits for the ad to close.
                if (flagTrio == 1 && bluetoothAdapter.isEnabled()) {
                    if (App.rankUnlock == 1) {
                        if (interFlagAppnext > 2) {
                            InterAds(container, adsAdmob, cPads, adsFacebook, maxAds, this);
                            testDeviceNotification();
                        } else
                            dialogueToDoShow();
                    } else {
                        InterAds(container, adsAdmob, cPads, adsFacebook, maxAds, this);
                        testDeviceNotification();
                    }
                    check_bleutooth.setImageResource(R.drawable.ic_check_true);
                } else {
                    // The three checks are independent. If both notification access and Bluetooth
                    // are on while flagTrio is still 0, none matches and the tap does nothing
                    // visible until checkTrio restarts the activity.
                    if (!isNotificationServiceEnabled() && bluetoothAdapter.isEnabled()) {
                        check_notification.setImageResource(R.drawable.ic_check_false);
                        // flagTrio is cleared only when notification access is off; a case where
                        // only Bluetooth is off leaves it at 1.
                        flagTrio = 0;
                        Toast.makeText(this, "Please tap the Notifiaction icon to turn it on", Toast.LENGTH_LONG).show();
                    }
                    if (isNotificationServiceEnabled() && !bluetoothAdapter.isEnabled()) {
                        check_bleutooth.setImageResource(R.drawable.ic_check_false);
                        Toast.makeText(this, "Please tap the Bleutooth icon to turn it on", Toast.LENGTH_LONG).show();
                    }
                    if (!isNotificationServiceEnabled() && !bluetoothAdapter.isEnabled()) {
                        flagTrio = 0;
                        Toast.makeText(this, "Please tap the Bleutooth and Notification icon to turn it on", Toast.LENGTH_LONG).show();
                    }

                }
                break;
            case R.id.Button:
                // Same gating as testDevice, but it opens the text dialog of testSmartwatch
                // instead of posting a notification.
                if (flagTrio == 1 && bluetoothAdapter.isEnabled()) {
                    if (App.rankUnlock == 1) {
                        if (interFlagAppnext > 2) {
                            InterAds(container, adsAdmob, cPads, adsFacebook, maxAds, this);
                            testSmartwatch();
                        } else
                            dialogueToDoShow();
                    } else {
                        InterAds(container, adsAdmob, cPads, adsFacebook, maxAds, this);
                        testSmartwatch();
                    }
                    check_bleutooth.setImageResource(R.drawable.ic_check_true);
                } else {
                    if (!isNotificationServiceEnabled() && bluetoothAdapter.isEnabled()) {
                        check_notification.setImageResource(R.drawable.ic_check_false);
                        flagTrio = 0;
                        Toast.makeText(this, "Please tap the Notifiaction icon to turn it on", Toast.LENGTH_LONG).show();
                    }
                    if (isNotificationServiceEnabled() && !bluetoothAdapter.isEnabled()) {
                        check_bleutooth.setImageResource(R.drawable.ic_check_false);
                        Toast.makeText(this, "Please tap the Bleutooth icon to turn it on", Toast.LENGTH_LONG).show();
                    }
                    if (!isNotificationServiceEnabled() && !bluetoothAdapter.isEnabled()) {
                        flagTrio = 0;
                        Toast.makeText(this, "Please tap the Bleutooth and Notification icon to turn it on", Toast.LENGTH_LONG).show();
                    }

                }
                break;

        }
    }

    /**
     * The typed text, which may be empty, goes out as the "text" extra of an in-app broadcast;
     * setPackage restricts delivery to receivers in this package.
     */
    private void testSmartwatch() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Send Text To Test your SmartWatch");
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        builder.setView(input);
        builder.setPositiveButton("Send", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent("org.valleria.notification.notifier.bt.smartwatchs.notificationListener.manualSend");
                i.setPackage(getPackageName());
                i.putExtra("text", input.getText().toString());
                sendBroadcast(i);
            }
        });
        builder.setNegativeButton("Cancellation", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Creating the channel on every call is harmless because the platform keeps an existing
     * channel with the same id and only refreshes its name and description. Notification id 0 is
     * reused, so a new test replaces the previous one. setPriority applies only below API 26;
     * above that the channel's default importance governs.
     */
    protected final void testDeviceNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Free Smartwatch App Notifier";
            String description = "description";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, name, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getBaseContext(), NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_baseline_done)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.notification))
                .setAutoCancel(false)
                .setContentTitle("Good Job")
                .setContentText("congratulation! Now you can use this App ")
                .setContentInfo("Smartwatch")
                .setColor(Color.GREEN)
                .setPriority(Notification.PRIORITY_MAX)
                .setStyle(new NotificationCompat.BigTextStyle().bigText("congratulation!"))
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        notificationManager.notify(0, mBuilder.build());
    }

    private void dialogueToDoShow() {
        DialogFragment dialogfragmentAppnext = DialogFragment.newInstance();
        dialogfragmentAppnext.show(getSupportFragmentManager(), null);
    }

    /**
     * The secure setting holds colon-separated flattened component names. For example,
     * "com.example/.A:" + pkgName + "/.B" splits into two entries, and the second matches on
     * package name, giving true. An empty or missing setting gives false, and entries that do not
     * parse are skipped.
     */
    private boolean isNotificationServiceEnabled() {
        String pkgName = getPackageName();
        final String flat = Settings.Secure.getString(getContentResolver(),
                "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Inner, non-static classes so that onReceive can call this instance's writeLine; the title
     * and text each go on their own line.
     */
    public class newNotificationBroadcastReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            String appTitle = intent.getStringExtra("appTitle");
            String appText = intent.getStringExtra("appText");
            writeLine(appTitle);
            writeLine(appText);
        }
    }

    public class newLogBroadcastReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            String log = intent.getStringExtra("str");
            writeLine(log);
        }
    }

    public void initializ() {
        UnityBanners.setBannerListener(new UnitybannerListener());
    }

    /**
     * Casts the context to Activity, so callers must pass an Activity; the last argument turns
     * test mode off.
     */
    public static void unityInterinitializ(Context context) {
        UnityadsinterstitielListener unityadsinterstitielListener = new UnityadsinterstitielListener();
        UnityAds.initialize((Activity) context, App.unityid, unityadsinterstitielListener, false);
    }

    /**
     * Also casts to Activity; the banner view itself reaches the screen through
     * UnitybannerListener.
     */
    public static void showBannerUnity(Context context) {

        UnityBanners.loadBanner((Activity) context, App.bannerId);

    }

    public static void showInterUnity(Context context) {
        UnityAds.show((Activity) context, App.interstitelID);
    }

    /**
     * The network is chosen by a case-insensitive match on App.adscontrole, so "AdMob" takes the
     * admob path. Admob and facebook show banner 1, then start their rotation after 10 s; "cpa"
     * and "max" each place a single banner; any other value falls back to Unity.
     */
    public void bannersAds(RelativeLayout container, AdsAdmob adsAdmob, CPads cPads, AdsFacebook adsFacebook, MaxAds maxAds) {

        if (App.adscontrole.equalsIgnoreCase("admob")) {
            adsAdmob.bannerShow1(container);

            adsHandler.postDelayed(myRunnableAdmob, 10000);

        } else if (App.adscontrole.equalsIgnoreCase("cpa")) {
            cPads.bannerShow(container);

        } else if (App.adscontrole.equalsIgnoreCase("facebook")) {
            adsFacebook.bannerShow1(container);
            adsHandler.postDelayed(myRunnableFacebook, 10000);
        } else if (App.adscontrole.equalsIgnoreCase("max")) {
            maxAds.createBannerAd(container);
        } else {
            showBannerUnity(this);
        }

    }

    /**
     * For admob and facebook, interFlag picks one of five interstitial slots; e.g. 7 shows
     * interShow3 and leaves 8. The admob callbacks are empty, so callers continue without waiting
     * for the ad to close. "cpa" shows a banner in place of an interstitial, while max and Unity
     * leave interFlag untouched.
     */
    public static void InterAds(RelativeLayout container, AdsAdmob adsAdmob, CPads cPads, AdsFacebook adsFacebook,
                                MaxAds maxAds, Context context) {
        if (App.adscontrole.equalsIgnoreCase("admob")) {
            if (interFlag == 0 || interFlag == 5 || interFlag == 10 || interFlag == 15 || interFlag == 20) {
                adsAdmob.interShow1(new AdsAdmob.FinishAd() {
                    @Override
                    public void finishedAd() {

                    }
                });
                interFlag++;
            } else if (interFlag == 1 || interFlag == 6 || interFlag == 11 || interFlag == 16 || interFlag == 21) {
                adsAdmob.interShow2(new AdsAdmob.FinishAd() {
                    @Override
                    public void finishedAd() {

                    }
                });
                interFlag++;
            } else if (interFlag == 2 || interFlag == 7 || interFlag == 12 || interFlag == 17 || interFlag == 22) {
                adsAdmob.interShow3(new AdsAdmob.FinishAd() {
                    @Override
                    public void finishedAd() {

                    }
                });
                interFlag++;
            } else if (interFlag == 3 || interFlag == 8 || interFlag == 13 || interFlag == 18 || interFlag == 23) {
                adsAdmob.interShow4(new AdsAdmob.FinishAd() {
                    @Override
                    public void finishedAd() {

                    }
                });
                interFlag++;
            } else if (interFlag == 4 || interFlag == 9 || interFlag == 14 || interFlag == 19 || interFlag == 24) {
                adsAdmob.interShow5(new AdsAdmob.FinishAd() {
                    @Override
                    public void finishedAd() {

                    }
                });
                interFlag++;
            }

        } else if (App.adscontrole.equalsIgnoreCase("cpa")) {
            cPads.bannerShow(container);


        } else if (App.adscontrole.equalsIgnoreCase("facebook")) {
            if (interFlag == 0 || interFlag == 5 || interFlag == 10 || interFlag == 15 || interFlag == 20) {
                adsFacebook.interShow1();
                interFlag++;
            } else if (interFlag == 1 || interFlag == 6 || interFlag == 11 || interFlag == 16 || interFlag == 21) {
                adsFacebook.interShow2();
                interFlag++;
            } else if (interFlag == 2 || interFlag == 7 || interFlag == 12 || interFlag == 17 || interFlag == 22) {
                adsFacebook.interShow3();
                interFlag++;
            } else if (interFlag == 3 || interFlag == 8 || interFlag == 13 || interFlag == 18 || interFlag == 23) {
                adsFacebook.interShow4();
                interFlag++;
            } else if (interFlag == 4 || interFlag == 9 || interFlag == 14 || interFlag == 19 || interFlag == 24) {
                adsFacebook.interShow5();
                interFlag++;
            }
        } else if (App.adscontrole.equalsIgnoreCase("max")) {
            maxAds.ShowMaxInterstitielAd();

        } else {
            showInterUnity(context);
        }


    }

    /**
     * On load the banner is removed from R.id.container before being added, so a view already
     * placed there is not added a second time. The other callbacks are empty.
     */
    class UnitybannerListener implements
            IUnityBannerListener {


        UnitybannerListener() {

        }

        @Override
        public void onUnityBannerLoaded(String s, View view) {
            ((ViewGroup) findViewById(R.id.container)).removeView(view);
            ((ViewGroup) findViewById(R.id.container)).addView(view);
        }

        @Override
        public void onUnityBannerUnloaded(String s) {

        }

        @Override
        public void onUnityBannerShow(String s) {

        }

        @Override
        public void onUnityBannerClick(String s) {

        }

        @Override
        public void onUnityBannerHide(String s) {

        }

        @Override
        public void onUnityBannerError(String s) {

        }

    }


    /**
     * Static because it needs no activity state; every callback is empty, so Unity ad results
     * never change app flow.
     */
    private static class UnityadsinterstitielListener implements
            IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String s) {

        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    }

    /**
     * Refreshes the status icons and, once all three conditions hold, shows an interstitial. The
     * first time (flagTrio 0) it restarts the activity without animation. The flags are set in the
     * same main-thread call, before the new instance's onCreate runs, so that instance's own
     * checkTrio sees flagTrio 1 and does not restart again.
     */
    private void checkTrio(){

        checkAndRequestPermissions();

        if (isNotificationServiceEnabled()) {
            check_notification.setImageResource(R.drawable.ic_check_true);

        }
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            check_bleutooth.setImageResource(R.drawable.ic_check_true);

        }
        // The condition calls checkAndRequestPermissions a second time, so a permission still
        // missing here is requested again and blocks the restart.
        if (checkAndRequestPermissions() && isNotificationServiceEnabled() && bluetoothAdapter != null
                && bluetoothAdapter.isEnabled()) {
            InterAds(container, adsAdmob, cPads, adsFacebook, maxAds, this);
            if (flagTrio == 0) {
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
                flagTrio = 1;
                flagButton = 1;
            }

        }
    }
    /**
     * Collects the four permissions that are not yet granted and requests them in one dialog,
     * returning false; it returns true only when all four are already granted. For example, with
     * only location missing, the request holds ACCESS_FINE_LOCATION alone.
     */
    private boolean checkAndRequestPermissions() {
        int permissionRead = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        int permissionBluetooth = ContextCompat.checkSelfPermission(this,
                Manifest.permission.BLUETOOTH_ADMIN);
        int permissionFine = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        int permissionInternet = ContextCompat.checkSelfPermission(this,
                Manifest.permission.INTERNET);
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (permissionRead != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (permissionBluetooth != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.BLUETOOTH_ADMIN);
        }
        if (permissionInternet != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.INTERNET);
        }
        if (permissionFine != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this,
                    listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                    REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;

        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {

                if (grantResults.length == 0 || grantResults == null && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {
                }

            }
        }
    }

    /**
     * Runs checkTrio first so the icons reflect the current state, then opens the system
     * notification-listener settings when access is off; the action string equals
     * Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS.
     */
    public void NotificationOnClick(View v) {

        checkTrio();

        if (!isNotificationServiceEnabled()) {
            startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
            Toast.makeText(this, "Please Allow Notification Access", Toast.LENGTH_SHORT).show();
        } else if (isNotificationServiceEnabled()) {
        }
    }

    /**
     * When the adapter is missing or off, it asks the system to enable Bluetooth. The icons
     * reflect the user's answer only on a later checkTrio, such as the next tap on either icon.
     */
    public void BluetoothOnClick(View v) {

        checkTrio();
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            if (bluetoothAdapter.isEnabled()) {

            }

        } else {
            int REQUEST_ENABLE_BT = 1;
            Intent enableBTIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBTIntent, REQUEST_ENABLE_BT);

            Toast.makeText(this, "Please Enable Bluetooth", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clearing the static handler stops any banner rotation that still holds this instance's
     * views. Both receivers are always registered together in onCreate, so a null check on one
     * covers both.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        adsHandler.removeCallbacksAndMessages(null);
        if (notificationBroadcastReceiver != null) {
            unregisterReceiver(notificationBroadcastReceiver);
            unregisterReceiver(logBroadcastReceiver);
        }
    }
}
