/*
 * Small stand-in for TrackSelection of ExoPlayer 2.10/2.11 (com.google.android.exoplayer2):
 * the type of a track selection and its factory.
 */
package com.google.android.exoplayer2.trackselection;

/**
 * No methods, unlike ExoPlayer's TrackSelection.
 */
public interface TrackSelection {

    interface Factory {
    }
}
