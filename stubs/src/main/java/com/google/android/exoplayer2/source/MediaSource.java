/*
 * Small stand-in for MediaSource of ExoPlayer 2.10/2.11 (com.google.android.exoplayer2):
 * the type of a playable source.
 */
package com.google.android.exoplayer2.source;

/**
 * No methods, unlike ExoPlayer's MediaSource.
 */
public interface MediaSource {
}
