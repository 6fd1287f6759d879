/*
 * Glide RequestOptions shared as static instances: the avatar one shows the default head both
 * while loading and on failure, and the course and channel ones show the same grey in both cases,
 * so a failed image looks like one still loading.
 */
package com.weldemex.kuozhi.clean.utils;

import android.graphics.drawable.ColorDrawable;

import com.bumptech.glide.request.RequestOptions;
import com.weldemex.kuozhi.R;

/**
 * Glide options shared by the image views: what shows while an image loads and when it fails.
 */
public class Constants {
    /** Grey of the empty image area, the same value as color_ECECEC. */
    private static final int IMAGE_PLACEHOLDER_COLOR = 0xFFECECEC;

    public static final RequestOptions IMAGE_AVATAR_OPTION = new RequestOptions()
            .placeholder(R.drawable.ic_default_head)
            .error(R.drawable.ic_default_head);

    public static final RequestOptions IMAGE_COURSE_OPTION = new RequestOptions()
            .placeholder(new ColorDrawable(IMAGE_PLACEHOLDER_COLOR))
            .error(new ColorDrawable(IMAGE_PLACEHOLDER_COLOR));

    public static final RequestOptions IMAGE_FUNCTION_CHANNEL_OPTION = new RequestOptions()
            .placeholder(new ColorDrawable(IMAGE_PLACEHOLDER_COLOR))
            .error(new ColorDrawable(IMAGE_PLACEHOLDER_COLOR));
}
