/*
 * Mutable state that MainActivity creates once and hands to every screen's ClickHandler.
 */
package com.garnobex.iptv;

/**
 * The home menu's state: the section chosen last (1 tv, 2 vod, 3 radio, 4 music, 5 tvseries,
 * 6 settings, 7 entertainment; 0 none) and whether the menu is being switched away from.
 */
public class MenuState {
    public boolean switchMenu;
    /**
     * Starts at 0, meaning none, until a section button is clicked.
     */
    private int selectedSection;

    public int getSelectedSection() {
        return selectedSection;
    }

    public void setSelectedSection(int selectedSection) {
        this.selectedSection = selectedSection;
    }

    public void onMenuResumed() {
        switchMenu = false;
    }
}
