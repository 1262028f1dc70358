/*
 * Immutable holder whose url PlayerController.play streams when this channel is the media.
 */
package com.garnobex.iptv.models.channel;

/**
 * A live TV channel and its stream url.
 */
public class Channel {
    private final String url;

    public Channel(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
