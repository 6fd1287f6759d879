/*
 * Shows the discover function channels as one grid row inside this layout. onFinishInflate finds
 * the child RecyclerView, adds 1 dp spacing and attaches the adapter. setData then sizes the grid
 * to the item count and hands the items over.
 */
package com.weldemex.kuozhi.clean.module.main.find.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.discover.DiscoverItemRes;
import com.weldemex.kuozhi.clean.module.main.find.adapter.DiscoverFunctionChannelAdapter;
import com.weldemex.kuozhi.clean.widget.easyrecycler.decoration.SpaceDecoration;

public class DiscoverFunctionChannelView extends LinearLayout {
    private RecyclerView recyclerView;
    private DiscoverFunctionChannelAdapter mAdapter;

    public DiscoverFunctionChannelView(Context context) {
        this(context, null);
    }

    public DiscoverFunctionChannelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscoverFunctionChannelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //建议不要在构造函数中去设置子View内容
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        recyclerView = findViewById(R.id.recyclerView);
        // 1 dp converted to pixels, so the gap scales with screen density.
        SpaceDecoration decoration = new SpaceDecoration(ConvertUtils.dp2px(1));
        decoration.setPaddingEdgeSide(false);
        decoration.setPaddingStart(false);
        recyclerView.addItemDecoration(decoration);
        mAdapter = new DiscoverFunctionChannelAdapter(getContext());
        recyclerView.setAdapter(mAdapter);
    }

    public void setData(DiscoverItemRes.DiscoverData discoverData) {
        // Null data or null items leave the previous channels in place; nothing is cleared.
        if (discoverData != null && discoverData.items != null) {
            // One span per item puts every channel in a single row; for example, 4 items give 4
            // spans. An empty list keeps one span, since GridLayoutManager rejects span count 0.
            setRecyclerViewSpanCount(Math.max(1, discoverData.items.size()));
            mAdapter.setData(discoverData.items);
        }
    }

    /**
     * Does nothing before onFinishInflate or when the list has no layout manager. None is set in
     * this class, so the manager comes from the inflated layout and is expected to be a
     * GridLayoutManager.
     */
    private void setRecyclerViewSpanCount(int spanCount) {
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(spanCount);
        }
    }
}
