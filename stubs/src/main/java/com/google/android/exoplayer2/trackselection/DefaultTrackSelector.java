/*
 * Small stand-in for DefaultTrackSelector of ExoPlayer 2.10/2.11 (com.google.android.exoplayer2):
 * a type only; nothing is selected here.
 */
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {

    /**
     * The factory is ignored; ExoPlayer's selector uses it.
     */
    public DefaultTrackSelector(TrackSelection.Factory trackSelectionFactory) {
    }
}
