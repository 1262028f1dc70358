/*
 * Holds the chosen media and subtitle and turns them into player calls. The setters only store
 * values, so play() must follow setMedia and setSubtitle for them to reach the player. pause,
 * stop, release and isPrepared pass straight through.
 */
package com.garnobex.iptv.player;

import android.app.Activity;
import android.net.Uri;

import com.garnobex.iptv.models.channel.Channel;
import com.garnobex.iptv.models.episode.Episode;
import com.garnobex.iptv.models.seriesinfo.SeriesInfo;
import com.garnobex.iptv.models.subtitle.Subtitle;
import com.garnobex.iptv.models.vodinfo.VodInfo;
import com.halilibo.bettervideoplayer.BetterVideoPlayer;

/**
 * Plays a channel, VOD, series or episode in a BetterVideoPlayer view. With auto-play or series
 * mode on, the item starts as soon as it is prepared; otherwise it waits for start.
 */
public class PlayerController {
    private final BetterVideoPlayer player;
    /**
     * Typed as Object because it may hold any of the four models that mediaUrl accepts.
     */
    private Object media;
    private Subtitle subtitle;
    private boolean autoPlay;
    private boolean seriesMode;

    public PlayerController(Activity activity, BetterVideoPlayer player) {
        this.player = player;
    }

    public void setMedia(Object media) {
        this.media = media;
    }

    public void setSubtitle(Subtitle subtitle) {
        this.subtitle = subtitle;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        // Auto-play is the OR of both flags and either setter recomputes it, so with series mode
        // on, setAutoPlay(false) still leaves the player auto-playing.
        player.setAutoPlay(autoPlay || seriesMode);
    }

    public void setSeriesMode(boolean seriesMode) {
        this.seriesMode = seriesMode;
        player.setAutoPlay(autoPlay || seriesMode);
    }

    /**
     * Returns the url of whichever of the four media types is set; null media or any other type
     * gives null.
     */
    private String mediaUrl() {
        if (media instanceof Channel) return ((Channel) media).getUrl();
        if (media instanceof VodInfo) return ((VodInfo) media).getUrl();
        if (media instanceof SeriesInfo) return ((SeriesInfo) media).getUrl();
        if (media instanceof Episode) return ((Episode) media).getUrl();
        return null;
    }

    /**
     * Prepares the media with its subtitle; nothing happens without a media url.
     */
    public void play() {
        String url = mediaUrl();
        // So when no media is set, the player's captions and source stay untouched.
        if (url == null) return;
        player.setCaptions(subtitle == null ? null : Uri.parse(subtitle.getUrl()));
        player.setSource(Uri.parse(url));
    }

    public void pause() {
        player.pause();
    }

    public void stop() {
        player.stop();
    }

    public void release() {
        player.release();
    }

    public boolean isPrepared() {
        return player.isPrepared();
    }
}
