/*
 * Sets item offsets from the adapter position: the column is the position modulo the span count,
 * read from a GridLayoutManager or 1 otherwise, and the left and right insets split the space so
 * that every column gives up the same total width.
 */
package com.weldemex.kuozhi.clean.widget.easyrecycler.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even space between the items of a grid (or a one-column list): space between columns and above
 * every row but the first. Edge side adds the space left of the first and right of the last
 * column too; start adds it above the first row.
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;
    private boolean mPaddingEdgeSide = true;
    private boolean mPaddingStart = true;

    public SpaceDecoration(int spacePx) {
        mSpace = spacePx;
    }

    public void setPaddingEdgeSide(boolean paddingEdgeSide) {
        mPaddingEdgeSide = paddingEdgeSide;
    }

    public void setPaddingStart(boolean paddingStart) {
        mPaddingStart = paddingStart;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views being removed have no adapter position; they keep the offsets already in outRect.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int column = position % spanCount;
        // Each column gives up a share of the space so that every item keeps the same width.
        if (mPaddingEdgeSide) {
            // Example with space 30 and 3 columns, edge side on: left/right are 30/10, 20/20 and
            // 10/30, so each column gives up 40 and the gaps between columns are 30.
            outRect.left = mSpace - column * mSpace / spanCount;
            outRect.right = (column + 1) * mSpace / spanCount;
        } else {
            // Same example without edge side: 0/20, 10/10 and 20/0, so each gives up 20 and the
            // gaps are still 30.
            outRect.left = column * mSpace / spanCount;
            outRect.right = mSpace - (column + 1) * mSpace / spanCount;
        }
        if (position >= spanCount || mPaddingStart) {
            outRect.top = mSpace;
        }
    }
}
