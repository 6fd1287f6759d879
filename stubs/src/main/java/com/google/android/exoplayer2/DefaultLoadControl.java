/*
 * Small stand-in for DefaultLoadControl of ExoPlayer 2.10/2.11 (com.google.android.exoplayer2):
 * a type only; nothing is buffered here.
 */
package com.google.android.exoplayer2;

/**
 * Empty, unlike ExoPlayer's DefaultLoadControl, which manages buffering.
 */
public class DefaultLoadControl implements LoadControl {
}
