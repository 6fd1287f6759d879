/*
 * Small stand-in for SimpleExoPlayer of ExoPlayer 2.10/2.11 (com.google.android.exoplayer2):
 * a player that keeps its state but decodes and renders nothing.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the play-when-ready flag, the prepared source, the position and the playback state, and
 * tells its listeners when the state or the flag changes. A prepared source is ready at once.
 */
public class SimpleExoPlayer implements Player {

    private final List<EventListener> mListeners = new CopyOnWriteArrayList<>();
    private boolean mPlayWhenReady;
    private int mPlaybackState = STATE_IDLE;
    private MediaSource mMediaSource;
    private long mPositionMs;

    SimpleExoPlayer() {
    }

    @Override
    public void addListener(EventListener listener) {
        mListeners.add(listener);
    }

    /**
     * Loads the source from its start; the player is then ready.
     */
    public void prepare(MediaSource mediaSource) {
        mMediaSource = mediaSource;
        mPositionMs = 0;
        // Ready at once, where ExoPlayer first reports STATE_BUFFERING and reaches STATE_READY
        // after loading.
        setPlaybackState(STATE_READY);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (mPlayWhenReady == playWhenReady) {
            return;
        }
        mPlayWhenReady = playWhenReady;
        for (EventListener listener : mListeners) {
            listener.onPlayerStateChanged(mPlayWhenReady, mPlaybackState);
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return mPlayWhenReady;
    }

    @Override
    public void seekTo(long positionMs) {
        // The state stays unchanged and onSeekProcessed fires before returning; ExoPlayer buffers
        // again and reports the seek later.
        mPositionMs = positionMs;
        for (EventListener listener : mListeners) {
            listener.onSeekProcessed();
        }
    }

    public long getCurrentPosition() {
        // Changes only on prepare and seekTo, while ExoPlayer's position advances during playback.
        return mPositionMs;
    }

    public int getPlaybackState() {
        return mPlaybackState;
    }

    /**
     * The prepared source, null before prepare and after release (stand-in only: shows what plays).
     */
    public MediaSource getMediaSource() {
        return mMediaSource;
    }

    /**
     * The source played to its end, as a real player reaches it by rendering (stand-in only): the
     * player is ended.
     */
    public void playToEnd() {
        setPlaybackState(STATE_ENDED);
    }

    /**
     * The source failed to load or play, as a real player finds out (stand-in only): the listeners
     * are told of the error and the player is idle.
     */
    public void fail(ExoPlaybackException error) {
        for (EventListener listener : mListeners) {
            listener.onPlayerError(error);
        }
        setPlaybackState(STATE_IDLE);
    }

    /**
     * Drops the source; the player is idle afterwards.
     */
    @Override
    public void release() {
        mMediaSource = null;
        setPlaybackState(STATE_IDLE);
    }

    private void setPlaybackState(int playbackState) {
        mPlaybackState = playbackState;
        for (EventListener listener : mListeners) {
            listener.onPlayerStateChanged(mPlayWhenReady, mPlaybackState);
        }
    }
}
