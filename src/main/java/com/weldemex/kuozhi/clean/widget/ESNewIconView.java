/*
 * Adds nothing to AppCompatTextView: each constructor only forwards, so both inflation from XML
 * (two-argument form) and creation in code work, and the icon is whatever text and colour are set.
 */
package com.weldemex.kuozhi.clean.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Icon shown as a text glyph (back arrow, lock...); the glyph is the view's text, so
 * setTextColor colours the icon.
 */
public class ESNewIconView extends AppCompatTextView {

    public ESNewIconView(Context context) {
        super(context);
    }

    public ESNewIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ESNewIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
