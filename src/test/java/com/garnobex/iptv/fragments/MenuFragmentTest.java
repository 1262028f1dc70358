/*
 * Robolectric tests that start MainActivity through AppRunner and check the menu screen. They
 * cover three things: how the button layout changes with AppRunner.start's second argument, which
 * section numbers clicks store in menuState, and the header's network icon, network callback,
 * language text and settings icon. Each test starts its own activity, so no state passes between
 * them.
 */
package com.garnobex.iptv.fragments;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.constraint.ConstraintLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnobex.iptv.AppRunner;
import com.garnobex.iptv.MainActivity;
import com.garnobex.iptv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest {
    @Test
    public void menuStyleChoosesTheLayoutAndItsAnimations() {
        MainActivity activity = AppRunner.start(true, 0).get();
        // With 0, the VOD button lies right of the TV button, the TV button carries an animation,
        // and there is no column_2 view.
        assertTrue(activity.findViewById(R.id.button_vod).getLeft() > activity.findViewById(R.id.button_tv).getLeft());
        assertNotNull(activity.findViewById(R.id.button_tv).getAnimation());
        assertNull(activity.findViewById(R.id.column_2));

        activity = AppRunner.start(true, 1).get();
        // With 1, the buttons share a left edge and VOD sits lower, so they stack in one column.
        assertEquals(activity.findViewById(R.id.button_vod).getLeft(), activity.findViewById(R.id.button_tv).getLeft());
        assertTrue(activity.findViewById(R.id.button_vod).getTop() > activity.findViewById(R.id.button_tv).getTop());
        activity.findViewById(R.id.button_vod).requestFocus();
        // Idling the main looper for a second runs the delayed work the focus change queued, so
        // the margin read next reflects the focused state.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) activity.findViewById(R.id.button_vod).getLayoutParams();
        assertEquals((int) activity.getResources().getDimension(R.dimen.menu_item1_marginls), params.leftMargin);

        activity = AppRunner.start(true, 2).get();
        assertNotNull(activity.findViewById(R.id.column_2));
    }

    @Test
    public void clickRecordsTheSectionAndItKeepsFocusAfterResume() {
        ActivityController<MainActivity> controller = AppRunner.start(true, 0);
        MainActivity activity = controller.get();
        activity.findViewById(R.id.button_vod).performClick();
        // Results are read only after AppRunner.idle has run the work the click queued; VOD
        // records section 2 and entertainment section 7.
        AppRunner.idle();
        assertEquals(2, activity.menuState.getSelectedSection());
        activity.findViewById(R.id.button_entertainment).performClick();
        AppRunner.idle();
        assertEquals(7, activity.menuState.getSelectedSection());
        // A click alone leaves the button unfocused, so the focus seen after resume must come from
        // the activity restoring it.
        assertFalse(activity.findViewById(R.id.button_entertainment).isFocused());

        controller.pause().resume();
        AppRunner.idle();
        assertTrue(activity.findViewById(R.id.button_entertainment).isFocused());
    }

    @Test
    public void headerShowsTheNetworkAndTheLanguage() throws Exception {
        ActivityController<MainActivity> controller = AppRunner.start(true, 0);
        MainActivity activity = controller.get();
        ImageView icon = activity.findViewById(R.id.network_icon);
        // waitFor polls until the condition holds; Robolectric's default active network is
        // connected mobile, so the icon must settle on the mobile drawable.
        AppRunner.waitFor(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_network_mobile);
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        // One callback while resumed, none after pause, one again after resume, so a resume does
        // not stack a second callback.
        assertEquals(1, shadowOf(connectivity).getNetworkCallbacks().size());
        controller.pause();
        AppRunner.waitFor(() -> shadowOf(connectivity).getNetworkCallbacks().isEmpty());
        controller.resume();
        AppRunner.waitFor(() -> shadowOf(connectivity).getNetworkCallbacks().size() == 1);
        assertEquals("eng", ((TextView) activity.findViewById(R.id.header_language)).getText().toString());
        activity.findViewById(R.id.settings_icon).performClick();
        // Robolectric records the started intent instead of launching it, so its action can be
        // read.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        MyHeaderFragment header = (MyHeaderFragment) activity.fragmentSwitcher.findFragment("fragment_header");
        // Connected Wi-Fi picks the Wi-Fi drawable at level 3, connected Ethernet the Ethernet
        // drawable, and a disconnected state the none drawable even with a Wi-Fi type.
        header.updateNetworkIcon(NetworkInfo.State.CONNECTED, 3, ConnectivityManager.TYPE_WIFI);
        assertEquals(R.drawable.ic_network_wifi, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(3, icon.getDrawable().getLevel());
        header.updateNetworkIcon(NetworkInfo.State.CONNECTED, 0, ConnectivityManager.TYPE_ETHERNET);
        assertEquals(R.drawable.ic_network_ethernet, shadowOf(icon.getDrawable()).getCreatedFromResId());
        header.updateNetworkIcon(NetworkInfo.State.DISCONNECTED, 0, ConnectivityManager.TYPE_WIFI);
        assertEquals(R.drawable.ic_network_none, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
