/*
 * Small stand-in for HlsMediaSource of ExoPlayer 2.10/2.11 (com.google.android.exoplayer2):
 * an HLS source that keeps its playlist Uri.
 */
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class HlsMediaSource implements MediaSource {

    private final Uri mUri;

    private HlsMediaSource(Uri uri) {
        mUri = uri;
    }

    /**
     * The playlist's Uri (stand-in only: shows what plays).
     */
    public Uri getUri() {
        return mUri;
    }

    /**
     * Creates sources; the data source factory is not used by the stand-in.
     */
    public static final class Factory {

        public Factory(DataSource.Factory dataSourceFactory) {
        }

        public HlsMediaSource createMediaSource(Uri uri) {
            // Only records the Uri; ExoPlayer loads the playlist once prepared.
            return new HlsMediaSource(uri);
        }
    }
}
