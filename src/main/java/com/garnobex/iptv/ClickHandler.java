package com.garnobex.iptv;

import android.view.View;

/**
 * Receives the clicks of the screens, with the name of the screen they come from.
 */
public class ClickHandler {
    private final MenuState menuState;

    public ClickHandler(MenuState menuState) {
        this.menuState = menuState;
    }

    public void handleClick(View view, String fragmentName) {
        if (!"fragment_menu".equals(fragmentName)) return;
        switch (view.getId()) {
            case R.id.button_tv:
                menuState.setSelectedSection(1);
                break;
            case R.id.button_vod:
                menuState.setSelectedSection(2);
                break;
            case R.id.button_radio:
                menuState.setSelectedSection(3);
                break;
            case R.id.button_music:
                menuState.setSelectedSection(4);
                break;
            case R.id.button_tvseries:
                menuState.setSelectedSection(5);
                break;
            case R.id.button_settings:
                menuState.setSelectedSection(6);
                break;
            case R.id.button_entertainment:
                menuState.setSelectedSection(7);
                break;
        }
    }
}
