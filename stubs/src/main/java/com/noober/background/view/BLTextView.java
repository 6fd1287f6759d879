/*
 * Small stand-in for BLTextView of the BackgroundLibrary (com.noober.background, androidx flavour).
 * The app only uses it as a view type; the library's bl_* XML attributes are not read.
 */
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

public class BLTextView extends AppCompatTextView {

    public BLTextView(Context context) {
        super(context);
    }

    public BLTextView(Context context, AttributeSet attrs) {
        // Keeps its style's background; the library builds one from bl_* attributes.
        super(context, attrs);
    }

    public BLTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
