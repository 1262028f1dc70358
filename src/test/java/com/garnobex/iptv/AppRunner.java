/*
 * Test helper that seeds the login and menu preferences and builds MainActivity through its full
 * start-up lifecycle. It also drives the main looper and stands up a local login server.
 */
package com.garnobex.iptv;

import android.content.Context;
import android.os.Looper;

import com.garnobex.iptv.data.PreferencesHelper;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app as a user would and waits for its background work. */
public final class AppRunner {
    private AppRunner() {
    }

    public static ActivityController<MainActivity> start(boolean loggedIn, int menuStyle) {
        // commit() writes synchronously, so the flags are in place before the activity reads them
        // in onCreate.
        RuntimeEnvironment.getApplication().getSharedPreferences(PreferencesHelper.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(PreferencesHelper.LOGGED_IN, loggedIn).putInt(PreferencesHelper.MENU_STYLE, menuStyle).commit();
        // setup() runs create, start and resume, and idle() then executes the fragment
        // transactions queued on the main looper.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 400 tries 25 ms apart, about 10 seconds. Idling between tries lets main-thread
        // callbacks, such as the login result, run, and the final assert fails the test on
        // timeout.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A login service on this machine that answers {"status": status}; login.url points at it. */
    public static List<String> serveLogin(String status) throws Exception {
        // A thread-safe list, since the server thread adds bodies while the test thread reads
        // them.
        List<String> bodies = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, which is read back below for login.url.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                for (int b; (b = in.read()) >= 0; ) body.write(b);
            }
            // Stored URL-decoded, so tests compare readable form fields.
            bodies.add(java.net.URLDecoder.decode(body.toString("UTF-8"), "UTF-8"));
            byte[] answer = ("{\"status\": \"" + status + "\"}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty("login.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/login");
        return bodies;
    }
}
