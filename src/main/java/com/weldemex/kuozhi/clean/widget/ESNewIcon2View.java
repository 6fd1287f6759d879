/*
 * Text view with no behaviour of its own: the three constructors forward unchanged to
 * AppCompatTextView, so the glyph, its size and its colour come only from XML attributes or text
 * calls.
 */
package com.weldemex.kuozhi.clean.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Second icon style (filter arrows, task type, live dot): an icon shown as a text glyph, coloured
 * with setTextColor.
 */
public class ESNewIcon2View extends AppCompatTextView {

    public ESNewIcon2View(Context context) {
        super(context);
    }

    public ESNewIcon2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ESNewIcon2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
