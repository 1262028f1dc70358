/*
 * Checks the first screen chosen from the login flag, and that MainFragmentHolder tracks the
 * activity after recreation.
 */
package com.garnobex.iptv;

import android.support.v4.app.FragmentManager;

import com.garnobex.iptv.data.MainFragmentHolder;
import com.garnobex.iptv.fragments.LoginFragment;
import com.garnobex.iptv.fragments.MenuFragment;
import com.garnobex.iptv.fragments.MyHeaderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsAtLoginOrAtMenuWithHeaderWhenLoggedIn() {
        // Logged out: the untagged LoginFragment fills the content frame.
        FragmentManager fragments = AppRunner.start(false, 0).get().getSupportFragmentManager();
        assertTrue(fragments.findFragmentById(R.id.frame_content) instanceof LoginFragment);

        fragments = AppRunner.start(true, 0).get().getSupportFragmentManager();
        assertTrue(fragments.findFragmentById(R.id.frame_content) instanceof MenuFragment);
        // Logged in, the header frame is also expected to hold MyHeaderFragment next to the menu.
        assertTrue(fragments.findFragmentById(R.id.frame_header) instanceof MyHeaderFragment);
    }

    @Test
    public void fragmentHolderFollowsTheRecreatedActivity() {
        ActivityController<MainActivity> controller = AppRunner.start(false, 0);
        MainActivity first = controller.get();
        // recreate() destroys the activity and builds a new one from saved state, so MainActivity
        // takes its early return; the holder is still refreshed because getInstance runs before
        // that return.
        controller.recreate();
        MainActivity second = controller.get();
        assertNotSame(first, second);
        assertSame(second.getSupportFragmentManager(), MainFragmentHolder.getInstance(second).fragmentManager);
    }
}
