/*
 * Immutable holder whose url PlayerController.play streams when this video is the media.
 */
package com.garnobex.iptv.models.vodinfo;

/**
 * A video on demand and its stream url.
 */
public class VodInfo {
    private final String url;

    public VodInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
