/*
 * Stand-in for the BetterVideoPlayer library's view (not served by any registry here): plays a Uri
 * with android.media.MediaPlayer on a SurfaceView and reports to a BetterVideoCallback. It keeps
 * the captions' Uri but draws no captions and no controls.
 */
package com.halilibo.bettervideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

public class BetterVideoPlayer extends FrameLayout implements SurfaceHolder.Callback {
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surface;
    /**
     * This stub never calls onToggleControls, as it shows no controls, unlike the library, which
     * reports its control overlay showing or hiding.
     */
    private BetterVideoCallback callback;
    private Uri captions;
    private boolean autoPlay;
    private boolean prepared;

    public BetterVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCallback(BetterVideoCallback callback) {
        this.callback = callback;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setCaptions(Uri captions) {
        this.captions = captions;
    }

    public Uri getCaptions() {
        return captions;
    }

    /** Drops the current media and prepares this one; it starts once prepared if autoPlay is on. */
    public void setSource(Uri source) {
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (callback != null) callback.onPrepared(this);
            if (autoPlay) start();
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            if (callback != null) callback.onCompletion(this);
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            if (callback != null) callback.onBuffering(percent);
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            prepared = false;
            if (callback != null) callback.onError(this, new IOException("MediaPlayer error " + what + ", " + extra));
            return true;
        });
        try {
            mediaPlayer.setDataSource(source.toString());
            if (surface != null) mediaPlayer.setDisplay(surface);
            if (callback != null) callback.onPreparing(this);
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            if (callback != null) callback.onError(this, e);
        }
    }

    public void start() {
        if (!prepared) return;
        mediaPlayer.start();
        if (callback != null) callback.onStarted(this);
    }

    public void pause() {
        if (!isPlaying()) return;
        mediaPlayer.pause();
        if (callback != null) callback.onPaused(this);
    }

    /** Stops the media; it must be set again before it plays. */
    public void stop() {
        if (!prepared) return;
        mediaPlayer.stop();
        prepared = false;
    }

    public void release() {
        prepared = false;
        if (mediaPlayer == null) return;
        mediaPlayer.release();
        mediaPlayer = null;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    public void seekTo(int position) {
        if (prepared) mediaPlayer.seekTo(position);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surface = holder;
        if (mediaPlayer != null) mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surface = null;
        if (mediaPlayer != null) mediaPlayer.setDisplay(null);
    }
}
