/*
 * Static accessors over one private preferences file, fetched anew on each call; the public key
 * names let tests such as AppRunner seed values directly.
 */
package com.garnobex.iptv.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's settings: login method (1 user code, 2 username and password), whether logged in,
 * and the menu style (0, 1 or 2).
 */
public final class PreferencesHelper {
    public static final String PREFERENCES_NAME = "preferences";
    public static final String LOGIN_METHOD = "login_method";
    public static final String LOGGED_IN = "logged_in";
    public static final String MENU_STYLE = "menu_style";

    private PreferencesHelper() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static int getLoginMethod(Context context) {
        // Unset means method 1, the user-code form.
        return preferences(context).getInt(LOGIN_METHOD, 1);
    }

    public static void setLoginMethod(Context context, int loginMethod) {
        preferences(context).edit().putInt(LOGIN_METHOD, loginMethod).apply();
    }

    public static boolean isLoggedIn(Context context) {
        // Unset means logged out, so a fresh install opens the login screen.
        return preferences(context).getBoolean(LOGGED_IN, false);
    }

    public static void setLoggedIn(Context context, boolean loggedIn) {
        // apply stores the value asynchronously, though isLoggedIn sees it at once.
        preferences(context).edit().putBoolean(LOGGED_IN, loggedIn).apply();
    }

    public static int getMenuStyle(Context context) {
        // Unset means style 0.
        return preferences(context).getInt(MENU_STYLE, 0);
    }
}
