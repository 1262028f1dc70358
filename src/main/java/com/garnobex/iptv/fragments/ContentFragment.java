/*
 * Holds state that other screens read and write; it overrides no view creation, so it shows no
 * layout of its own.
 */
package com.garnobex.iptv.fragments;

import android.support.v4.app.Fragment;

import com.garnobex.iptv.models.subtitle.Subtitle;

/**
 * The section list screen. Panels drawn over it (alert, player) take the remote's focus from its
 * list by clearing recyclerViewFocusable, and the player reads the subtitle chosen here.
 */
public class ContentFragment extends Fragment {
    /**
     * Starts true, so the list can take focus until an overlay clears the flag.
     */
    public boolean recyclerViewFocusable = true;
    /**
     * Null until a subtitle is chosen.
     */
    public Subtitle selectedSubtitle;

    public Subtitle getSelectedSubtitle() {
        return selectedSubtitle;
    }
}
