/*
 * RadioGroup that only forwards the two platform constructors so it can be declared in layouts;
 * checking one button unchecks the others, as in any RadioGroup.
 */
package com.weldemex.kuozhi.clean.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * Group of the option buttons of a choice question.
 */
public class ESRadioGroup extends RadioGroup {

    public ESRadioGroup(Context context) {
        super(context);
    }

    public ESRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
