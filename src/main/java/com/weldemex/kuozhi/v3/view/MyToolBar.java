/*
 * Toolbar that gives itself the fixed id R.id.toolBar in every constructor, so code can find it by
 * that id, and that hosts a caller-supplied custom view. Only the three-argument constructor also
 * clears the content insets; views from the other two keep the default insets.
 */
package com.weldemex.kuozhi.v3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.weldemex.kuozhi.R;

public class MyToolBar extends Toolbar {

    public MyToolBar(Context context) {
        super(context);
        initIdResource();
    }

    public MyToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initIdResource();
    }

    public MyToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Zero start and end insets let a custom view reach the toolbar's edges.
        setContentInsetsRelative(0, 0);
        initIdResource();
    }

    private void initIdResource() {
        // Every instance gets the same id, so two toolbars in one hierarchy share it.
        setId(R.id.toolBar);
    }

    public void setCustomView(View view) {
        // Toolbar.LayoutParams is used here, and its gravity field centres the view.
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, // Width of the custom view
                LayoutParams.MATCH_PARENT); // Height of the custom view
        layoutParams.gravity = Gravity.CENTER;
        // Each call adds another child rather than replacing the earlier custom view.
        addView(view, layoutParams);
    }

    public void setCustomView(View view, LayoutParams layoutParams) {
        addView(view, layoutParams);
    }
}
