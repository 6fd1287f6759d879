/*
 * Adds no behaviour to AppCompatButton. Its three constructors pass through to the matching ones,
 * so the button can be built in code or inflated from layout XML, with or without a style
 * attribute.
 */
package com.weldemex.kuozhi.v3.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's button.
 */
public class WeldeMexButton extends AppCompatButton {

    public WeldeMexButton(Context context) {
        super(context);
    }

    public WeldeMexButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeldeMexButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
