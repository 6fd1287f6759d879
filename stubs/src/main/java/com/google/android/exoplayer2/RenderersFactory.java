/*
 * Small stand-in for RenderersFactory of ExoPlayer 2.10/2.11 (com.google.android.exoplayer2):
 * a type only; nothing is rendered here.
 */
package com.google.android.exoplayer2;

/**
 * No createRenderers method, unlike ExoPlayer's.
 */
public interface RenderersFactory {
}
