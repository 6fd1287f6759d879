/*
 * Small stand-in for ExoPlayerFactory of ExoPlayer 2.10/2.11 (com.google.android.exoplayer2):
 * creates the stand-in player.
 */
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    /**
     * The renderers, track selector and load control are not used by the stand-in player.
     */
    public static SimpleExoPlayer newSimpleInstance(Context context, RenderersFactory renderersFactory,
                                                    TrackSelector trackSelector, LoadControl loadControl) {
        // The context is ignored too, unlike ExoPlayer's factory.
        return new SimpleExoPlayer();
    }
}
