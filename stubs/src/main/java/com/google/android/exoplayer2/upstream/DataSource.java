/*
 * Small stand-in for DataSource of ExoPlayer 2.10/2.11 (com.google.android.exoplayer2):
 * the type of a media data source and its factory.
 */
package com.google.android.exoplayer2.upstream;

public interface DataSource {

    /**
     * No createDataSource method, unlike ExoPlayer's.
     */
    interface Factory {
    }
}
