package com.garnobex.iptv.data;

/**
 * Both instance fields are final and set only by the constructor. The two static factories are
 * created once, at class load.
 */
public final class PlayerSourceFactories {
    private static final com.google.android.exoplayer2.trackselection.ExoTrackSelection.Factory FIRST_FACTORY = new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory();
    private static final com.google.android.exoplayer2.trackselection.ExoTrackSelection.Factory SECOND_FACTORY = new com.google.android.exoplayer2.trackselection.RandomTrackSelection.Factory();


    private final com.google.android.exoplayer2.trackselection.ExoTrackSelection.Factory factory;
    private final com.google.android.exoplayer2.trackselection.MappingTrackSelector source;

    public PlayerSourceFactories(com.google.android.exoplayer2.trackselection.MappingTrackSelector src, com.google.android.exoplayer2.trackselection.ExoTrackSelection.Factory f){
        source = src;
        factory = f;
    }
}
