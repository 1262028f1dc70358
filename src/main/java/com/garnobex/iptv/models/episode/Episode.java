/*
 * Immutable holder whose url PlayerController.play streams when this episode is the media.
 */
package com.garnobex.iptv.models.episode;

/**
 * An episode of a series and its stream url.
 */
public class Episode {
    private final String url;

    public Episode(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
