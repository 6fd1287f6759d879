/*
 * Shows the video page through BaseActivity, which lists play_uri and any other extra as a line
 * under the title.
 */
package com.weldemex.kuozhi.v3.ui;

import android.os.Bundle;

import com.weldemex.kuozhi.v3.ui.base.BaseActivity;

/**
 * Video page, started with the extra play_uri.
 */
public class VideoPlayerActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("视频");
    }
}
