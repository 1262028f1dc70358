/*
 * Immutable holder whose url PlayerController.play streams when this series is the media.
 */
package com.garnobex.iptv.models.seriesinfo;

/**
 * A series and its stream url.
 */
public class SeriesInfo {
    private final String url;

    public SeriesInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
