/*
 * Mixes the commands that callers send to a player screen with notifications of playback moving
 * through start, pause, stop and completion; the buffering and playing flags are pushed as
 * booleans.
 */
package com.garnobex.iptv.listeners;

import com.garnobex.iptv.models.channel.Channel;

/**
 * What a player screen does for its callers, and the playback events it follows.
 */
public interface PlaybackListener {
    void playChannel(Channel channel);

    void setPlaying(boolean playing);

    void onPlaybackStarted();

    void setBuffering(boolean buffering);

    void onPlaybackPaused();

    void onPlaybackStopped();

    void onPlaybackCompleted();
}
