/*
 * Small stand-in for DefaultDataSourceFactory of ExoPlayer 2.10/2.11 (com.google.android.exoplayer2):
 * a type only; nothing is loaded here.
 */
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {

    /**
     * Context and user agent are ignored; nothing is kept.
     */
    public DefaultDataSourceFactory(Context context, String userAgent) {
    }
}
