/*
 * Turns a click on one of the menu's section buttons into a section number stored in the shared
 * MenuState; clicks from any other screen are ignored.
 */
package com.garnobex.iptv;

import android.view.View;

/**
 * Receives the clicks of the screens, with the name of the screen they come from.
 */
public class ClickHandler {
    /** The menu's section buttons, section 1 first. */
    private static final int[] SECTION_BUTTONS = {R.id.button_tv, R.id.button_vod, R.id.button_radio,
            R.id.button_music, R.id.button_tvseries, R.id.button_settings, R.id.button_entertainment};

    private final MenuState menuState;

    public ClickHandler(MenuState menuState) {
        this.menuState = menuState;
    }

    public void handleClick(View view, String fragmentName) {
        if (!"fragment_menu".equals(fragmentName)) return;
        for (int i = 0; i < SECTION_BUTTONS.length; i++) {
            // The array index plus one gives the section, so button_radio at index 2 sets section
            // 3; an id that matches no button leaves the section unchanged.
            if (view.getId() == SECTION_BUTTONS[i]) menuState.setSelectedSection(i + 1);
        }
    }
}
