/*
 * Wraps the activity's FragmentManager so that screens are addressed by tag strings. showFragment
 * reuses a fragment already registered under the tag, or builds the one the tag names and adds it
 * to the given container. close removes it again, and all lookups go through findFragment, so the
 * three methods agree on tags.
 */
package com.garnobex.iptv;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.garnobex.iptv.fragments.AlertFragment;
import com.garnobex.iptv.fragments.MenuFragment;
import com.garnobex.iptv.fragments.MyHeaderFragment;
import com.garnobex.iptv.fragments.PlayerFragment;

/**
 * Shows, finds and closes the activity's fragments by their tags.
 */
public class FragmentSwitcher {
    private final FragmentManager fragmentManager;

    public FragmentSwitcher(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Returns the fragment with this tag, adding a new one to the container when there is none.
     */
    public Fragment showFragment(String tag, int containerId) {
        Fragment fragment = findFragment(tag);
        if (fragment == null) {
            switch (tag) {
                case "fragment_header":
                    fragment = new MyHeaderFragment();
                    break;
                case "fragment_menu":
                    fragment = new MenuFragment();
                    break;
                case "fragment_alert":
                    fragment = new AlertFragment();
                    break;
                case "fragment_betterplayer":
                    fragment = new PlayerFragment();
                    break;
                default:
                    // An unknown tag throws before any transaction begins, so nothing is added.
                    throw new IllegalArgumentException("Unknown fragment tag: " + tag);
            }
            // commit() schedules the add on the main thread, so until it runs, a further
            // findFragment for this tag returns null and the returned fragment has no view yet.
            fragmentManager.beginTransaction().add(containerId, fragment, tag).commit();
        }
        return fragment;
    }

    public Fragment findFragment(String tag) {
        return fragmentManager.findFragmentByTag(tag);
    }

    public void close(View view, String tag) {
        Fragment fragment = findFragment(tag);
        // A tag with no fragment is a no-op.
        if (fragment != null) fragmentManager.beginTransaction().remove(fragment).commit();
    }
}
