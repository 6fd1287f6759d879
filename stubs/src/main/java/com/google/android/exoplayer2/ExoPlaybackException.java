/*
 * Small stand-in for ExoPlaybackException of ExoPlayer 2.10/2.11 (com.google.android.exoplayer2):
 * a type only.
 */
package com.google.android.exoplayer2;

/**
 * A playback failure reported to Player.EventListener.onPlayerError.
 */
public final class ExoPlaybackException extends Exception {
}
