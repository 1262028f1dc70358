/*
 * Drives LoginFragment through MainActivity and a local login server. It covers a successful code
 * login, refused, incomplete and failed attempts, switching between the code and username-password
 * methods, prefilling from the stored code, and the two device buttons.
 */
package com.garnobex.iptv.fragments;

import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.garnobex.iptv.AppRunner;
import com.garnobex.iptv.MainActivity;
import com.garnobex.iptv.R;
import com.garnobex.iptv.data.DeviceInfo;
import com.garnobex.iptv.data.PreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
    /**
     * Joins the username and password into the single code value; the stored code and the request
     * body must use exactly this string.
     */
    private static final String SEPARATOR = "AQT&&Ifffdsf&&G&&QES";

    private static TextView text(MainActivity activity, int id) {
        // The generic findViewById infers TextView, so an id of another view type would throw
        // ClassCastException.
        return activity.findViewById(id);
    }

    private static void connect(MainActivity activity) {
        activity.findViewById(R.id.connect_bt).performClick();
    }

    @Test
    public void activeCodeOpensTheMenuAndStaysLoggedIn() throws Exception {
        // Started before the activity, so login.url points at this server when connect runs.
        List<String> requests = AppRunner.serveLogin("ACTIVE");
        MainActivity activity = AppRunner.start(false, 0).get();
        text(activity, R.id.user_code_et).setText("12345");
        connect(activity);
        // The request completes on another thread, so the test polls until the menu replaces the
        // login screen.
        AppRunner.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.frame_content) instanceof MenuFragment);
        assertTrue(PreferencesHelper.isLoggedIn(activity));
        // The decoded body carries the typed code, the Wi-Fi MAC through the Ethernet fallback,
        // and the device id and language that the test environment yields.
        assertEquals("code=12345&mac=" + DeviceInfo.getInstance(activity).getWifiMacAddress()
                + "&device_id=DEVICE_ID_PLACEHOLDER&lang=eng", requests.get(0));
        assertTrue(AppRunner.start(true, 0).get().getSupportFragmentManager().findFragmentById(R.id.frame_content) instanceof MenuFragment);
    }

    @Test
    public void refusedOrFailedLoginShowsAToastAndEmptyFieldsSendNothing() throws Exception {
        List<String> requests = AppRunner.serveLogin("EXPIRED");
        MainActivity activity = AppRunner.start(false, 0).get();
        // An empty code field sends no request.
        connect(activity);
        text(activity, R.id.change_login_bt).performClick();
        text(activity, R.id.username_et).setText("joe");
        // A username without a password sends nothing either.
        connect(activity);
        // Gives any stray request time to arrive before checking that none did.
        Thread.sleep(200);
        AppRunner.idle();
        assertTrue(requests.isEmpty());

        text(activity, R.id.password_et).setText("secret");
        connect(activity);
        AppRunner.waitFor(() -> ShadowToast.getLatestToast() != null);
        // A status other than ACTIVE is shown verbatim as a toast.
        assertEquals("EXPIRED", ShadowToast.getTextOfLatestToast());
        // Only the code field is compared, up to where the MAC begins.
        assertEquals("code=joe" + SEPARATOR + "secret", requests.get(0).substring(0, requests.get(0).indexOf("&mac=")));
        assertFalse(PreferencesHelper.isLoggedIn(activity));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_content) instanceof LoginFragment);

        // Clears the earlier toast so the wait below sees only the new one.
        ShadowToast.reset();
        // Nothing is expected to listen on port 1, so the connection fails and onError shows the
        // connection toast.
        System.setProperty("login.url", "http://127.0.0.1:1/login");
        connect(activity);
        AppRunner.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No Internet connection !!!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toggleSwitchesBetweenTheTwoMethods() {
        MainActivity activity = AppRunner.start(false, 0).get();
        TextView code = text(activity, R.id.user_code_et);
        TextView username = text(activity, R.id.username_et);
        TextView toggle = text(activity, R.id.change_login_bt);
        // Method 1 is the default: only the code field shows, and the toggle offers method 2.
        assertEquals(View.VISIBLE, code.getVisibility());
        assertEquals(View.GONE, username.getVisibility());
        assertEquals(View.GONE, text(activity, R.id.password_et).getVisibility());
        assertEquals(activity.getString(R.string.login_methode2), toggle.getText().toString());

        toggle.performClick();
        // The toggle stores the chosen method, not just the visibility of the fields.
        assertEquals(2, PreferencesHelper.getLoginMethod(activity));
        assertEquals(View.GONE, code.getVisibility());
        // Method 2 also hides settings_login_ly and moves focus to the username field.
        assertEquals(View.GONE, activity.findViewById(R.id.settings_login_ly).getVisibility());
        assertEquals(View.VISIBLE, text(activity, R.id.password_et).getVisibility());
        assertTrue(username.isFocused());
        assertEquals(activity.getString(R.string.login_methode1), toggle.getText().toString());

        toggle.performClick();
        assertEquals(1, PreferencesHelper.getLoginMethod(activity));
        assertEquals(View.VISIBLE, code.getVisibility());
        assertEquals(View.GONE, username.getVisibility());
    }

    @Test
    public void storedCodePrefillsTheFieldsOfTheMethod() {
        Context context = RuntimeEnvironment.getApplication();
        // Written straight to the params file that ParamsStore reads, as if saved by an earlier
        // login.
        context.getSharedPreferences("params", Context.MODE_PRIVATE).edit().putString("code", "777").commit();
        // With method 1, the stored code is shown as is.
        assertEquals("777", text(AppRunner.start(false, 0).get(), R.id.user_code_et).getText().toString());

        PreferencesHelper.setLoginMethod(context, 2);
        context.getSharedPreferences("params", Context.MODE_PRIVATE).edit().putString("code", "joe" + SEPARATOR + "secret").commit();
        MainActivity activity = AppRunner.start(false, 0).get();
        // With method 2, the stored code is split at SEPARATOR into the username and password,
        // leaving the code field empty.
        assertEquals("joe", text(activity, R.id.username_et).getText().toString());
        assertEquals("secret", text(activity, R.id.password_et).getText().toString());
        assertEquals("", text(activity, R.id.user_code_et).getText().toString());
    }

    @Test
    public void deviceButtonsFillTheMacAndOpenSettings() {
        MainActivity activity = AppRunner.start(false, 0).get();
        activity.findViewById(R.id.device_info).performClick();
        // device_info fills an empty code field with the Wi-Fi MAC.
        assertEquals(DeviceInfo.getInstance(activity).getWifiMacAddress(), text(activity, R.id.user_code_et).getText().toString());
        text(activity, R.id.user_code_et).setText("typed");
        activity.findViewById(R.id.device_info).performClick();
        // A typed value is kept: the second click changes nothing.
        assertEquals("typed", text(activity, R.id.user_code_et).getText().toString());

        activity.findViewById(R.id.device_settings).performClick();
        // Robolectric records the started intent instead of opening the system settings.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
