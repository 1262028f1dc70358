/*
 * Launches the app under Robolectric as a one-off tool. It seeds preferences from system
 * properties, optionally types credentials and presses connect, then dumps the visible texts and a
 * PNG of the screen.
 */
package com.garnobex.iptv;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric: `mvn test -Dtest=StartApp`. Prints the texts of the visible views
 * and writes target/screenshot.png. Options: -Dlogged.in=true -Dmenu.style=0|1|2 start at the menu;
 * -Dcode=C, or -Dusername=U -Dpassword=P, log in (with -Dlogin.url=URL) and print the toast.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        // Boolean.getBoolean is true only for the exact value true; menu.style defaults to 0.
        MainActivity activity = AppRunner.start(Boolean.getBoolean("logged.in"), Integer.getInteger("menu.style", 0)).get();
        View root = activity.getWindow().getDecorView();
        String code = System.getProperty("code");
        String username = System.getProperty("username");
        if (code != null || username != null) {
            // A username wins over a code: the toggle click switches to the username and password
            // fields, and a missing password becomes empty.
            if (username != null) {
                root.findViewById(R.id.change_login_bt).performClick();
                ((TextView) root.findViewById(R.id.username_et)).setText(username);
                ((TextView) root.findViewById(R.id.password_et)).setText(System.getProperty("password", ""));
            } else {
                ((TextView) root.findViewById(R.id.user_code_et)).setText(code);
            }
            root.findViewById(R.id.connect_bt).performClick();
            // Polls up to 200 times, 50 ms apart, about 10 seconds, idling the main looper so that
            // the login result can post its toast.
            for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        // Advances the main looper's clock by 2 seconds so delayed tasks run before the capture.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        printTexts(root);
        // Uses the view's laid-out size; the mdpi qualifier makes one dp one pixel.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshot.png");
    }

    private static void printTexts(View view) {
        // A hidden view's whole subtree is skipped; Buttons and EditTexts print too, being
        // TextView subclasses.
        if (!view.isShown()) return;
        view.clearAnimation();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
