/*
 * Text view that paints a filled bar behind its first line of text on each draw. The bar's colour
 * lives in one Paint. setUnderLineColor changes that colour and asks for a redraw.
 */
package com.weldemex.kuozhi.homework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text with a thick underline under its lower part, in the colour given to setUnderLineColor
 * (none until then).
 */
public class UnderlineTextView extends AppCompatTextView {
    private final Paint mUnderLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public UnderlineTextView(Context context) {
        this(context, null);
    }

    public UnderlineTextView(Context context, AttributeSet attrs) {
        // Passing textViewStyle keeps the theme's text view styling, which 0 here would drop.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public UnderlineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A transparent paint draws nothing, so the bar stays invisible until a colour is set.
        mUnderLinePaint.setColor(Color.TRANSPARENT);
    }

    public void setUnderLineColor(int color) {
        mUnderLinePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn before the text so the glyphs stay on top; a quarter of the text size high and
        // as wide as the text.
        if (getLayout() != null) {
            float left = getCompoundPaddingLeft();
            float right = Math.min(left + getLayout().getLineWidth(0), getWidth() - getCompoundPaddingRight());
            // Example: with 32px text, the bar's bottom is 4px below the baseline and the bar is
            // 8px high. It runs from 4px above the baseline to 4px below it.
            float bottom = getCompoundPaddingTop() + getLayout().getLineBaseline(0) + getTextSize() / 8f;
            canvas.drawRect(left, bottom - getTextSize() / 4f, right, bottom, mUnderLinePaint);
        }
        super.onDraw(canvas);
    }
}
