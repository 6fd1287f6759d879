/*
 * Text view whose only addition, showNoticeText, sets the text and makes the view visible in one
 * call; nothing here hides it again, so callers that reuse it manage its visibility themselves.
 */
package com.weldemex.kuozhi.clean.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One-line notice bar (load errors and the like). It stays hidden until a notice is shown.
 */
public class ESNoticeView extends AppCompatTextView {

    public ESNoticeView(Context context) {
        super(context);
    }

    public ESNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ESNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showNoticeText(String text) {
        setText(text);
        setVisibility(VISIBLE);
    }
}
