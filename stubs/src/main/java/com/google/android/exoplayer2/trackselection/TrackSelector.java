/*
 * Small stand-in for TrackSelector of ExoPlayer 2.10/2.11 (com.google.android.exoplayer2):
 * the base type of track selectors; it selects nothing here.
 */
package com.google.android.exoplayer2.trackselection;

/**
 * No selectTracks method, unlike ExoPlayer's.
 */
public abstract class TrackSelector {
}
