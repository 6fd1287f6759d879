/*
 * Small stand-in for BLView of the BackgroundLibrary (com.noober.background, androidx flavour).
 * The app only uses it as a view type; the library's bl_* XML attributes are not read.
 */
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BLView extends View {

    public BLView(Context context) {
        super(context);
    }

    public BLView(Context context, AttributeSet attrs) {
        // Keeps its style's background; the library builds one from bl_* attributes.
        super(context, attrs);
    }

    public BLView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
