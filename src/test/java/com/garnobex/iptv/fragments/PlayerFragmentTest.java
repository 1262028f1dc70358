/*
 * Robolectric tests that drive PlayerFragment and check what it loads into the BetterVideoPlayer
 * view through ShadowMediaPlayer. The setup registers media for every URL used and records each
 * MediaPlayer created, and lastUrl reads the newest one's data source. The tests cover the URL and
 * captions chosen per play call, whether playback starts, episode advancing, D-pad keys, replay
 * across a stop and restart, and the alert fragment.
 */
package com.garnobex.iptv.fragments;

import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.garnobex.iptv.AppRunner;
import com.garnobex.iptv.MainActivity;
import com.garnobex.iptv.R;
import com.garnobex.iptv.models.channel.Channel;
import com.garnobex.iptv.models.episode.Episode;
import com.garnobex.iptv.models.seriesinfo.SeriesInfo;
import com.garnobex.iptv.models.subtitle.Subtitle;
import com.garnobex.iptv.models.vodinfo.VodInfo;
import com.halilibo.bettervideoplayer.BetterVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerFragmentTest {
    /**
     * Every MediaPlayer made during a test, oldest first; setSource makes a new one per load, so
     * the size counts loads and the last entry is the current one.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private PlayerFragment fragment;
    private BetterVideoPlayer view;

    @Before
    public void openPlayer() {
        // ShadowMediaPlayer only prepares a data source with registered media info: here a 60000
        // ms duration and no preparation delay.
        for (String url : new String[]{"http://tv/1", "http://vod/1", "http://series/1", "http://ep/1", "http://ep/2"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        // Set before the activity starts, so no player created during startup is missed.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        controller = AppRunner.start(false, 0);
        fragment = (PlayerFragment) controller.get().fragmentSwitcher.showFragment("fragment_betterplayer", R.id.frame_content);
        AppRunner.idle();
        view = controller.get().findViewById(R.id.better_player);
    }

    private String lastUrl() {
        // The shadow keeps a DataSource, not the string, so the assertions compare against
        // DataSource.toDataSource(url).toString().
        return ((ShadowMediaPlayer) Shadow.extract(players.get(players.size() - 1))).getDataSource().toString();
    }

    private static void advance(int millis) {
        // ShadowMediaPlayer runs playback events on the main looper, so advancing past the 60 s
        // duration fires completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void playsChannelVodAndSeriesWithTheirUrls() {
        fragment.playChannel(new Channel("http://tv/1"));
        AppRunner.idle();
        assertEquals(DataSource.toDataSource("http://tv/1").toString(), lastUrl());
        assertNull(view.getCaptions());

        // A subtitle selected in contentFragment wins over the one passed in: the captions end up
        // as selected.srt, not given.srt.
        controller.get().contentFragment.selectedSubtitle = new Subtitle("http://sub/selected.srt");
        fragment.playVod(new VodInfo("http://vod/1"), new Subtitle("http://sub/given.srt"), true);
        AppRunner.idle();
        assertEquals(DataSource.toDataSource("http://vod/1").toString(), lastUrl());
        assertEquals("http://sub/selected.srt", view.getCaptions().toString());
        assertTrue(view.isPlaying());

        // Two loads with no idle between them: only the series URL is current afterwards and it
        // plays, so the earlier VOD load is replaced before it prepares.
        fragment.playVod(new VodInfo("http://vod/1"), null, false);
        fragment.playSeries(new SeriesInfo("http://series/1"), null, true);
        AppRunner.idle();
        assertEquals(DataSource.toDataSource("http://series/1").toString(), lastUrl());
        assertTrue(view.isPlaying());
        // With false as the last argument the media prepares but does not start.
        fragment.playSeries(new SeriesInfo("http://series/1"), null, false);
        AppRunner.idle();
        assertTrue(view.isPrepared());
        assertFalse(view.isPlaying());
    }

    @Test
    public void episodesAdvanceByCallAndOnCompletionAndStopAfterTheLast() {
        List<Episode> episodes = Arrays.asList(new Episode("http://ep/1"), new Episode("http://ep/2"));
        int[] completed = {0};
        fragment.setCompletionListener(() -> completed[0]++);
        fragment.playNextEpisode(episodes, null);
        AppRunner.idle();
        assertEquals(DataSource.toDataSource("http://ep/1").toString(), lastUrl());
        // The test starts playback itself; advancing 61 s passes the 60 s end, so completion fires
        // once and the next episode, ep/2, loads.
        view.start();
        advance(61000);
        assertEquals(1, completed[0]);
        assertEquals(DataSource.toDataSource("http://ep/2").toString(), lastUrl());

        int created = players.size();
        // After the last episode, no new player is created, so nothing further loads.
        fragment.playNextEpisode(episodes, null);
        AppRunner.idle();
        assertEquals(created, players.size());
    }

    @Test
    public void dpadSeeksAndToggles() {
        fragment.playVod(new VodInfo("http://vod/1"), null, true);
        AppRunner.idle();
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        AppRunner.idle();
        // From position 0, right must reach at least 15000 ms and left must bring it back below
        // that.
        assertTrue(view.getCurrentPosition() >= 15000);
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        AppRunner.idle();
        assertTrue(view.getCurrentPosition() < 15000);
        // No idling is needed here because the stub's pause and start act at once.
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertFalse(view.isPlaying());
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertTrue(view.isPlaying());
    }

    @Test
    public void pauseStopAndResumeReplayTheStoredItem() {
        fragment.playVod(new VodInfo("http://vod/1"), null, true);
        AppRunner.idle();
        controller.pause();
        assertFalse(view.isPlaying());
        int created = players.size();
        // Exactly one new player loads the same VOD URL and plays, so the fragment keeps the last
        // item and replays it on return.
        controller.stop().restart().start().resume();
        AppRunner.idle();
        assertEquals(created + 1, players.size());
        assertEquals(DataSource.toDataSource("http://vod/1").toString(), lastUrl());
        assertTrue(view.isPlaying());

        // The channel replaces the stored item without being prepared first, and its replay has no
        // captions.
        fragment.playChannel(new Channel("http://tv/1"));
        controller.pause().stop().restart().start().resume();
        AppRunner.idle();
        assertEquals(DataSource.toDataSource("http://tv/1").toString(), lastUrl());
        assertNull(view.getCaptions());
    }

    @Test
    public void alertShowsDangerColoursAndClosesByItsButton() {
        MainActivity activity = controller.get();
        activity.fragmentSwitcher.showFragment("fragment_alert", R.id.frame_content);
        AppRunner.idle();
        // While the alert shows, contentFragment's recyclerViewFocusable is off.
        assertFalse(activity.contentFragment.recyclerViewFocusable);
        assertEquals(activity.getString(R.string.alert), ((TextView) activity.findViewById(R.id.alert_header)).getText().toString());
        assertEquals(activity.getString(R.string.error_head), ((TextView) activity.findViewById(R.id.alert_message)).getText().toString());
        assertEquals(activity.getColor(R.color.alert_danger_background),
                ((ColorDrawable) activity.findViewById(R.id.fragment_alert).getBackground()).getColor());

        activity.findViewById(R.id.alert_close_button).performClick();
        AppRunner.idle();
        assertNull(activity.fragmentSwitcher.findFragment("fragment_alert"));
    }
}
