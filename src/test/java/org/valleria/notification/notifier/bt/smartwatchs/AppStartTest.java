/*
 * Serves the config from stubs/ over an HttpServer on a free loopback port and points App.JsonLink
 * at it in @BeforeClass, so the Application's start fetches from there. Each case waits for App's
 * Volley request to finish by polling a flag set by the queue's request-finished listener while
 * idling the main looper. Cases then compare App's public static fields with the served JSON, or
 * rerun the Application's onCreate with another file name to see what a config missing one key, or
 * a 404, leaves in place.
 */
package org.valleria.notification.notifier.bt.smartwatchs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start (App and the launcher screen, with the remote config served on loopback from stubs/) and the
 * remote config rules. Run alone it is the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private static HttpServer server;
    /**
     * The full config's link; reloads change only its file name, and restoreLink puts it back.
     */
    private static String configLink;
    private static String config;

    @BeforeClass
    public static void serveConfig() throws Exception {
        config = new String(Files.readAllBytes(Paths.get("stubs/config/7smartwatch.json")), StandardCharsets.UTF_8);
        JSONObject withoutKey = new JSONObject(config);
        // A second document, identical except that ControleAd lacks rankUnlock.
        withoutKey.getJSONObject("ControleAd").remove("rankUnlock");
        // Port 0 lets the system choose a free port, which is read back below.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = path.equals("/7smartwatch.json") ? config
                    : path.equals("/missing-key.json") ? withoutKey.toString() : null;
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            // Any other path gets a 404; a length of -1 tells the server there is no body, which
            // is how the failed-request case arises.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        configLink = "http://127.0.0.1:" + server.getAddress().getPort() + "/7smartwatch.json";
        App.JsonLink = configLink;
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @After
    public void restoreLink() {
        // App.JsonLink is static, so a reload case's link would otherwise carry into the next
        // case.
        App.JsonLink = configLink;
    }

    /** Idles the main looper until App's config request has been answered, as Volley delivers there. */
    private static void awaitConfig() throws InterruptedException {
        boolean[] finished = new boolean[1];
        ((App) RuntimeEnvironment.getApplication()).requestQueue.addRequestFinishedListener(request -> finished[0] = true);
        // Up to 200 rounds of 25 ms, about five seconds, alternating a real sleep for the network
        // thread with idling the main looper, where Volley delivers its response.
        for (int i = 0; i < 200 && !finished[0]; i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue("the config request was answered", finished[0]);
    }

    private static void reloadConfig(String file) throws InterruptedException {
        App.JsonLink = configLink.replace("7smartwatch.json", file);
        // Running onCreate again on the existing Application makes App request the config from the
        // new link.
        RuntimeEnvironment.getApplication().onCreate();
        awaitConfig();
    }

    @Test
    public void startShowsIntroAndLoadsEveryConfigField() throws Exception {
        awaitConfig();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // Printed so a run shows the intro buttons and every loaded value on the console.
        System.out.println("Intro screen: [" + ((Button) intro.findViewById(R.id.intro_btn_iv3)).getText() + "] ["
                + ((Button) intro.findViewById(R.id.intro_btn_skip)).getText() + "]");
        System.out.println("Config loaded by App from " + App.JsonLink + ":");
        JSONObject served = new JSONObject(config).getJSONObject("ControleAd");
        for (Field field : App.class.getFields()) {
            // Only public static fields whose names are ControleAd keys are compared; an int field
            // boxes to Integer, which equals the Integer that JSONObject returns for a whole
            // number.
            if (Modifier.isStatic(field.getModifiers()) && served.has(field.getName())) {
                System.out.println("  " + field.getName() + " = " + field.get(null));
                assertEquals(field.getName(), served.get(field.getName()), field.get(null));
            }
        }
        // The stub serves 37 keys; adding or removing one in the file changes this count.
        assertEquals(37, served.length());
    }

    @Test
    public void missingKeyKeepsTheFieldsAfterItAtTheirDefaults() throws Exception {
        awaitConfig();
        // Blanks the fields first, so any value seen afterwards must come from the reload.
        App.checkIsntaledApp = "";
        App.rankUnlock = 0;
        App.lienGifApp = "";
        App.blogIV2 = "";
        reloadConfig("missing-key.json");
        // The key before rankUnlock takes the served value, while rankUnlock and the later fields
        // keep the values set above.
        assertEquals("com.example.watch", App.checkIsntaledApp);
        assertEquals(0, App.rankUnlock);
        assertEquals("", App.lienGifApp);
        assertEquals("", App.blogIV2);
    }

    @Test
    public void failedRequestKeepsAllDefaults() throws Exception {
        awaitConfig();
        // The 404 from absent.json must leave these values as set here.
        App.adscontrole = "max";
        App.blogTitle = "";
        reloadConfig("absent.json");
        assertEquals("max", App.adscontrole);
        assertEquals("", App.blogTitle);
    }

    @Test
    public void isAppAvailableTellsInstalledPackages() {
        // The app's own package is installed in Robolectric's package manager; a name never
        // registered is not.
        assertTrue(App.isAppAvailable(RuntimeEnvironment.getApplication(), BuildConfig.APPLICATION_ID));
        assertFalse(App.isAppAvailable(RuntimeEnvironment.getApplication(), "com.example.absent"));
    }
}
