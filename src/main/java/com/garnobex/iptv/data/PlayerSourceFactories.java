/*
 * Holds ExoPlayer track-selection parts. Each instance pairs a MappingTrackSelector with a
 * track-selection factory, and both are set once in the constructor and kept final. The class also
 * creates one shared adaptive factory and one shared random factory when it loads.
 */
package com.garnobex.iptv.data;

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;

public final class PlayerSourceFactories {
    private static final ExoTrackSelection.Factory ADAPTIVE_FACTORY = new AdaptiveTrackSelection.Factory();
    private static final ExoTrackSelection.Factory RANDOM_FACTORY = new RandomTrackSelection.Factory();


    private final ExoTrackSelection.Factory trackSelectionFactory;
    private final MappingTrackSelector trackSelector;

    public PlayerSourceFactories(MappingTrackSelector trackSelector, ExoTrackSelection.Factory trackSelectionFactory){
        this.trackSelector = trackSelector;
        this.trackSelectionFactory = trackSelectionFactory;
    }
}
