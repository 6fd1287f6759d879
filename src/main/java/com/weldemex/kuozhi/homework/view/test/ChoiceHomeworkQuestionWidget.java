/*
 * Layout container for one multiple-choice homework question. The three constructors only pass
 * through to LinearLayout, so it can be built in code or inflated from XML, with or without a
 * style attribute.
 */
package com.weldemex.kuozhi.homework.view.test;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Vertical column of a multiple-choice question: type and stem, the answer views, the analysis.
 */
public class ChoiceHomeworkQuestionWidget extends LinearLayout {

    public ChoiceHomeworkQuestionWidget(Context context) {
        super(context);
    }

    public ChoiceHomeworkQuestionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChoiceHomeworkQuestionWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
