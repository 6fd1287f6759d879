/*
 * Small stand-in for DefaultRenderersFactory of ExoPlayer 2.10/2.11 (com.google.android.exoplayer2):
 * a type only; nothing is rendered here.
 */
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory implements RenderersFactory {

    /**
     * The context is ignored; ExoPlayer's factory uses it.
     */
    public DefaultRenderersFactory(Context context) {
    }
}
