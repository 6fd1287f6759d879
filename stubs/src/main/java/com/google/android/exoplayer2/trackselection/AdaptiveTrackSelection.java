/*
 * Small stand-in for AdaptiveTrackSelection of ExoPlayer 2.10/2.11 (com.google.android.exoplayer2):
 * a type only; nothing is selected here.
 */
package com.google.android.exoplayer2.trackselection;

public class AdaptiveTrackSelection implements TrackSelection {

    /**
     * Creates no selections, unlike ExoPlayer's factory.
     */
    public static class Factory implements TrackSelection.Factory {
    }
}
