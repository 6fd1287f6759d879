/*
 * Small stand-in for Timeline of ExoPlayer 2.10/2.11 (com.google.android.exoplayer2):
 * a type only; it carries no data here.
 */
package com.google.android.exoplayer2;

/**
 * Concrete and empty; ExoPlayer's Timeline is abstract.
 */
public class Timeline {
}
