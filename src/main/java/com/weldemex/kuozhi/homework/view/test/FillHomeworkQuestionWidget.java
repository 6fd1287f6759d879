/*
 * Layout container for one fill-in homework question. The three constructors only pass through to
 * LinearLayout, so it can be built in code or inflated from XML, with or without a style
 * attribute.
 */
package com.weldemex.kuozhi.homework.view.test;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Vertical column of a fill-in question: type and stem, the answer views, the analysis.
 */
public class FillHomeworkQuestionWidget extends LinearLayout {

    public FillHomeworkQuestionWidget(Context context) {
        super(context);
    }

    public FillHomeworkQuestionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FillHomeworkQuestionWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
