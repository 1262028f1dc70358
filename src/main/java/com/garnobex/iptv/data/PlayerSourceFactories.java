package com.garnobex.iptv.data;

/**
 * Both instance fields are final and set only by the constructor. The two static factories are
 * created once, at class load.
 */
public final class PlayerSourceFactories {
    private static final com.google.android.exoplayer2.k.g.a_2 FIRST_FACTORY = new com.google.android.exoplayer2.k.d_2.a_2();
    private static final com.google.android.exoplayer2.k.g.a_2 SECOND_FACTORY = new com.google.android.exoplayer2.k.f_2.a_2();


    private final com.google.android.exoplayer2.k.g.a_2 factory;
    private final com.google.android.exoplayer2.k.e_2 source;

    public PlayerSourceFactories(com.google.android.exoplayer2.k.e_2 src, com.google.android.exoplayer2.k.g.a_2 f){
        source = src;
        factory = f;
    }
}
