/*
 * Small stand-in for PlayerView of ExoPlayer 2.10/2.11 (com.google.android.exoplayer2):
 * a view that holds its player and the show-controls flag; it draws no video.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {

    private boolean mUseController = true;
    private Player mPlayer;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean getUseController() {
        return mUseController;
    }

    public void setUseController(boolean useController) {
        // Only stores the flag; no controller is shown or hidden.
        mUseController = useController;
    }

    public Player getPlayer() {
        return mPlayer;
    }

    public void setPlayer(Player player) {
        // Only stores the player; ExoPlayer's view also attaches surface and controls.
        mPlayer = player;
    }
}
