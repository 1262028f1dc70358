/*
 * Immutable holder whose url PlayerController.play parses into the player's captions Uri.
 */
package com.garnobex.iptv.models.subtitle;

/**
 * A subtitle file's url.
 */
public class Subtitle {
    private final String url;

    public Subtitle(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
