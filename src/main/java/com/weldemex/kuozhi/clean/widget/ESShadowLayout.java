/*
 * Plain FrameLayout: the constructors forward unchanged and nothing extra is drawn, so children
 * are stacked and sized by the usual FrameLayout rules.
 */
package com.weldemex.kuozhi.clean.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame around a card; the card's look comes from its child's background.
 */
public class ESShadowLayout extends FrameLayout {

    public ESShadowLayout(Context context) {
        super(context);
    }

    public ESShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ESShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
