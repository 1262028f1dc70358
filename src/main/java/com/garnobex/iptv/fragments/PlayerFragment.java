/*
 * Plays live channels, series, films and episode lists on a BetterVideoPlayer through a
 * PlayerController created in initViews. The play methods record the current item, subtitle and
 * flags before they touch the controller. A call made before initViews, or one the controller
 * loses while it is not prepared, is therefore replayed by onResume, which also installs D-pad
 * handling. The lifecycle callbacks pause in onPause, stop in onStop, and release in onDestroy and
 * onDetach. When playback completes, a registered CompletionListener is notified, and while
 * auto-advance is on, the next entry of the stored episode list starts.
 */
package com.garnobex.iptv.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.halilibo.bettervideoplayer.BetterVideoCallback;
import com.halilibo.bettervideoplayer.BetterVideoPlayer;
import com.garnobex.iptv.BaseFragment;
import com.garnobex.iptv.MainActivity;
import com.garnobex.iptv.R;
import com.garnobex.iptv.listeners.PlaybackListener;
import com.garnobex.iptv.player.PlayerController;
import com.garnobex.iptv.models.channel.Channel;
import com.garnobex.iptv.models.episode.Episode;
import com.garnobex.iptv.models.seriesinfo.SeriesInfo;
import com.garnobex.iptv.models.subtitle.Subtitle;
import com.garnobex.iptv.models.vodinfo.VodInfo;

import java.util.ArrayList;
import java.util.List;

public class PlayerFragment extends BaseFragment implements PlaybackListener {
    private BetterVideoPlayer player;
    private PlayerController playerController;
    /**
     * Both flags are handed to the controller; autoPlay is applied again on every resume.
     */
    private boolean seriesMode, autoPlay;
    /**
     * The item onResume reloads when the controller is not prepared: a Channel, SeriesInfo,
     * VodInfo or Episode.
     */
    private Object currentItem;
    private Subtitle subtitle;
    private boolean completed = false;
    /**
     * Set by playNextEpisode and cleared once the list runs out. While it is true, each qualifying
     * completion starts the next episode.
     */
    private boolean autoAdvance = false;
    private CompletionListener completionListener;
    /**
     * Index of the episode last started. Starting at -1 lets the first playNextEpisode call play
     * entry 0.
     */
    private int episodeIndex = -1;
    List<Episode> episodes;

    // D-pad right/left seek by 15 seconds, center toggles playback
    private boolean handleKeyEvent(View view, int i, KeyEvent keyEvent) {

        // Only key-down events are handled. The three D-pad keys are consumed even when seeking is
        // skipped because nothing is playing, and returning false lets any other key reach the
        // next handler.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (player.isPlaying())
                    player.seekTo(player.getCurrentPosition() + 15000);
                return true;
            } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (player.isPlaying())
                    player.seekTo(player.getCurrentPosition() - 15000);
                return true;
            } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                if (player.isPlaying())
                    player.pause();
                else
                    player.start();
                return true;
            }
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_better_player;
    }

    @Override
    @SuppressLint("CheckResult")
    public void initViews(View rootView) {
        ((MainActivity) activity).contentFragment.recyclerViewFocusable = false;
        tag = "fragment_betterplayer";
        this.rootView = rootView;
        player = this.rootView.findViewById(R.id.better_player);
        // The controller only exists from here on, so the play methods skip it while it is null
        // and leave onResume to start the stored item.
        playerController = new PlayerController(getActivity(), player);
        playerController.setAutoPlay(autoPlay);
        player.setCallback(new BetterVideoCallback() {
            @Override
            public void onStarted(BetterVideoPlayer player) {

            }

            @Override
            public void onPreparing(BetterVideoPlayer player) {

            }

            @Override
            public void onPrepared(BetterVideoPlayer player) {

            }

            @Override
            public void onCompletion(BetterVideoPlayer player) {
                Log.d("tigmu", "  :  " + player.getCurrentPosition());
                // A completion reported at position 0 is ignored, and so is any completion when no
                // listener is registered, so auto-advance also depends on a listener being set.
                if (completionListener != null && player.getCurrentPosition() > 0) {
                    completionListener.onCompleate();
                    if (autoAdvance) {
                        // The episode list stored by the last playNextEpisode call is reused, and
                        // no subtitle list is passed.
                        playNextEpisode(episodes,null);
                        Log.d("tigmu", "  :  o");
                    }

                }
            }

            @Override
            public void onToggleControls(BetterVideoPlayer player, boolean b) {

            }

            @Override
            public void onPaused(BetterVideoPlayer player) {

            }

            @Override
            public void onError(BetterVideoPlayer player, Exception e) {

            }

            @Override
            public void onBuffering(int i) {

            }
        });


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    /**
     * Package-private. The listener's onCompleate runs on each qualifying completion, before any
     * auto-advance.
     */
    void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    @Override
    @SuppressLint("CheckResult")
    public void playChannel(Channel channel) {
        this.currentItem = channel;
        // A channel plays without subtitles, so both the stored subtitle and the controller's
        // subtitle are cleared.
        this.subtitle = null;
        if (playerController != null) {
            playerController.stop();
            playerController.setSubtitle(null);
            playerController.setMedia(channel);
            playerController.play();
        }
    }

    @SuppressLint("CheckResult")
    public void playSeries(SeriesInfo series, Subtitle subtitle, boolean autoplay) {
        Log.i("Jordan", "@@@@@" + "sam vodDetail: " + autoplay);
        this.currentItem = series;
        this.subtitle = subtitle;
        // The autoplay argument is stored as seriesMode and applied to the controller both before
        // and after play(). The subtitle argument is only stored, for onResume to use.
        this.seriesMode = autoplay;
        if (playerController != null) {
            playerController.stop();
            playerController.setMedia(series);
            playerController.setSeriesMode(seriesMode);
            playerController.play();
            playerController.setSeriesMode(seriesMode);
        }
    }

    @SuppressLint("CheckResult")
    public void playVod(VodInfo vod, Subtitle subtitle, boolean autoPlay) {
        Log.i("Jordan", "@@@@@" + "  sam vodDetail: " + autoPlay);
        this.currentItem = vod;
        this.subtitle = subtitle;
        this.autoPlay = autoPlay;
        if (playerController != null) {
            playerController.stop();
            // The controller gets the subtitle currently selected in the content fragment. The
            // subtitle argument is only stored, for onResume to apply if it has to reload.
            playerController.setSubtitle(((MainActivity) activity).contentFragment.getSelectedSubtitle());
            playerController.setMedia(vod);
            playerController.setAutoPlay(autoPlay);
            playerController.play();
            playerController.setAutoPlay(autoPlay);
        }
    }

    /**
     * Advances episodeIndex and plays that entry with no subtitle and autoPlay off. Example with
     * three episodes: successive calls play indexes 0, 1 and 2, and the fourth reaches 3, turns
     * autoAdvance off and plays nothing. An empty list stops on the first call.
     */
    public void playNextEpisode(List<Episode> episodes,ArrayList<Subtitle> subtitles) {
        autoAdvance = true;
        this.episodes = episodes;
        episodeIndex++;
        if (episodeIndex >= episodes.size()) {
            autoAdvance = false;
        } else {
            currentItem = episodes.get(episodeIndex);
            subtitle = null;
            autoPlay = false;
            if (playerController != null) {
                playerController.stop();
                playerController.setSubtitle(null);
                playerController.setMedia(currentItem);
                playerController.setAutoPlay(false);
                playerController.play();
            }
        }
    }


    @Override
    public void setPlaying(boolean playing) {
    }

    @Override
    public void onPlaybackStarted() {
    }

    @Override
    public void setBuffering(boolean buffering) {
    }

    @Override
    public void onPlaybackPaused() {
    }

    @Override
    public void onPlaybackStopped() {
    }

    @Override
    public void onPlaybackCompleted() {
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // release is called from both onDestroy and onDetach whenever the controller exists.
        if (playerController != null)
            playerController.release();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (playerController != null)
            playerController.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playerController != null)
            playerController.pause();
    }

    @Override
    @SuppressLint("CheckResult")
    public void onResume() {
        super.onResume();
        if (playerController != null) {
            playerController.setAutoPlay(autoPlay);
            // Focus goes to the player so that D-pad key-down events reach handleKeyEvent through
            // the listener set next.
            player.requestFocus();
            player.setOnKeyListener((view, i, keyEvent) -> handleKeyEvent(view, i, keyEvent));
            // If the controller reports it is not prepared, the stored item, subtitle and autoPlay
            // are loaded again and playback starts.
            if (!playerController.isPrepared()) {
                playerController.setMedia(currentItem);
                playerController.setSubtitle(subtitle);
                playerController.setAutoPlay(autoPlay);
                playerController.play();
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops playback. When the fragment comes back, onResume restarts the stored item if the
        // controller reports it is not prepared.
        if (playerController != null)
            playerController.stop();
    }

    /**
     * Implemented by whoever is registered through setCompletionListener.
     */
    interface CompletionListener {
        void onCompleate();
    }
}
