/*
 * Fetches a remote JSON configuration once per process start and copies its "ControleAd" object
 * into public static fields that other classes read for ad unit ids, the selected ad network, an
 * image banner, app-check settings and blog texts. onCreate builds a Volley queue, and FireRemot
 * sends one uncached GET to JsonLink. Until the response arrives, and for good if the request
 * fails, each field keeps its initializer value. Volley delivers the response on the main thread,
 * where the fields are overwritten in place. isAppAvailable is a static helper that reports
 * whether a package is installed.
 */
package org.valleria.notification.notifier.bt.smartwatchs;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.database.DatabaseReference;

import org.json.JSONException;
import org.json.JSONObject;

public class App extends Application {
    RequestQueue requestQueue;
    // A run points this setting (the system property App.JsonLink) at its own server.
    public static String JsonLink = System.getProperty("App.JsonLink", "https://config.example/testjson/main/7smartwatch.json");
    DatabaseReference adsDatabase;
    /**
     * Chooses the ad network; Blogg.bannersAds matches it without regard to case against admob,
     * cpa, facebook and max, and sends any other value to Unity.
     */
    public static String adscontrole = "max";
    public static String banneradmob1 = "YOUR_ADMOB_BANNER_ID", banneradmob2 = "YOUR_ADMOB_BANNER_ID",
            banneradmob3 = "YOUR_ADMOB_BANNER_ID", banneradmob4 = "YOUR_ADMOB_BANNER_ID",
            banneradmob5 = "YOUR_ADMOB_BANNER_ID",interadmob1 = "YOUR_ADMOB_INTERSTITIAL_ID", interadmob2 = "YOUR_ADMOB_INTERSTITIAL_ID",
            interadmob3 = "YOUR_ADMOB_INTERSTITIAL_ID", interadmob4 = "YOUR_ADMOB_INTERSTITIAL_ID",
            interadmob5 = "YOUR_ADMOB_INTERSTITIAL_ID";

    public static String bannerfacebook1 = "", bannerfacebook2 = "", bannerfacebook3 = "", bannerfacebook4 = "", bannerfacebook5 = "", interfacebook1 = "", interfacebook2 = "",
            interfacebook3 = "", interfacebook4 = "", interfacebook5 = "";
    public static String bannerMax = "YOUR_MAX_BANNER_ID", interMax = "YOUR_MAX_INTERSTITIAL_ID", unityid = "", bannerId = "", interstitelID = "";
    public static String urlimageclick = "", imglink = "";
    public static boolean bannerimage = false;
    public static String searchOrInstal = "", keywordSearch = "", checkIsntaledApp = "";
    public static int rankUnlock = 0;
    public static String lienGifApp = "";
    public static String blogTitle = "", blogdescription1 = "", blogdescription2 = "", blogIV1 = "", blogIV2 = "";
    public void onCreate() {
        super.onCreate();
        requestQueue = Volley.newRequestQueue(this);
       // Must follow the queue creation above, because FireRemot adds its request to requestQueue.
       FireRemot();

    }

    // Loads the ad and blog configuration from the remote JSON file
    private void FireRemot() {
        // The listener is the raw Response.Listener type, so the response arrives as Object and is
        // cast to JSONObject, which is what JsonObjectRequest delivers.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,JsonLink,null, new Response.Listener() {

            @Override
            public void onResponse(Object response) {
                try {

                    // Throws JSONException if the root has no ControleAd object, leaving every
                    // field at its current value.
                    JSONObject jsonObject = ((JSONObject) response).getJSONObject("ControleAd");
                    // Each getter throws JSONException when its key is missing or has the wrong
                    // type, and the assignments run in order, so one bad key stops the copy there:
                    // if unityid were absent, adscontrole through interfacebook5 would take the
                    // new values while unityid through blogIV2 would keep the old ones.
                    adscontrole = jsonObject.getString("adscontrole");
                    banneradmob1 = jsonObject.getString("banneradmob1");
                    banneradmob2 = jsonObject.getString("banneradmob2");
                    banneradmob3 = jsonObject.getString("banneradmob3");
                    banneradmob4 = jsonObject.getString("banneradmob4");
                    banneradmob5 = jsonObject.getString("banneradmob5");
                    interadmob1 =  jsonObject.getString("interadmob1");
                    interadmob2 =  jsonObject.getString("interadmob2");
                    interadmob3 =  jsonObject.getString("interadmob3");
                    interadmob4 =  jsonObject.getString("interadmob4");
                    interadmob5 =  jsonObject.getString("interadmob5");
                    bannerfacebook1 = jsonObject.getString("bannerfacebook1");
                    bannerfacebook2 = jsonObject.getString("bannerfacebook2");
                    bannerfacebook3 = jsonObject.getString("bannerfacebook3");
                    bannerfacebook4 = jsonObject.getString("bannerfacebook4");
                    bannerfacebook5 = jsonObject.getString("bannerfacebook5");
                    interfacebook1 = jsonObject.getString("interfacebook1");
                    interfacebook2 = jsonObject.getString("interfacebook2");
                    interfacebook3 = jsonObject.getString("interfacebook3");
                    interfacebook4 = jsonObject.getString("interfacebook4");
                    interfacebook5 = jsonObject.getString("interfacebook5");
                    unityid = jsonObject.getString("unityid");
                    bannerId = jsonObject.getString("bannerId");
                    interstitelID = jsonObject.getString("interstitelID");
                    urlimageclick = jsonObject.getString("urlimageclick");
                    imglink = jsonObject.getString("imglink");
                    // bannerimage and rankUnlock must hold a boolean and an integer, or strings
                    // org.json can convert to them; any other value stops the copy at that line,
                    // just as a missing key does.
                    bannerimage = jsonObject.getBoolean("bannerimage");
                    searchOrInstal = jsonObject.getString("searchOrInstal");
                    keywordSearch = jsonObject.getString("keywordSearch");
                    checkIsntaledApp = jsonObject.getString("checkIsntaledApp");
                    rankUnlock = jsonObject.getInt("rankUnlock");
                    lienGifApp = jsonObject.getString("lienGifApp");

                    blogTitle = jsonObject.getString("blogTitle");
                    blogdescription1 = jsonObject.getString("blogdescription1");
                    blogdescription2 = jsonObject.getString("blogdescription2");
                    blogIV1 = jsonObject.getString("blogIV1");
                    blogIV2 = jsonObject.getString("blogIV2");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        },new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error) {}
        });
        // With caching off, Volley neither stores nor reuses a cached copy, so each launch reads
        // the current file from the server.
        jsonObjectRequest.setShouldCache(false);
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * appName is treated as a package name; getApplicationInfo throws NameNotFoundException when
     * no such package is installed, and that case maps to false.
     */
    public static boolean isAppAvailable(Context context, String appName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getApplicationInfo(appName, 0);
            return true;
        }
        catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
