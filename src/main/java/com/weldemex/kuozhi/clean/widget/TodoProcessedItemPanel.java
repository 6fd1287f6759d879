package com.weldemex.kuozhi.clean.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.LogUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.TodoItem;
import com.weldemex.kuozhi.clean.module.main.study.LearningCenterContract;

/**
 * 已处理区块展示
 */
public class TodoProcessedItemPanel extends LinearLayout {
    /**
     * Null until onFinishInflate runs; a panel built only through a constructor in code leaves it
     * null.
     */
    private LinearLayout mProcessedList;

    public TodoProcessedItemPanel(Context context) {
        super(context);
    }

    public TodoProcessedItemPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TodoProcessedItemPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TodoProcessedItemPanel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mProcessedList = findViewById(R.id.ll_processed_list);
        LogUtils.d("TodoProcessedItemPanel", "onFinishInflate: finished");
    }

    /**
     * 添加数据子条目
     */
    public void addProcessItem(TodoItem itemData, LearningCenterContract.Presenter presenter, String searchKey) {
        // Every call appends a new child without checking for duplicates, so refreshing the list
        // means calling clearProcessItems first.
        TodoExpandItemPanel itemPanel = new TodoExpandItemPanel(getContext());

        itemPanel.setData(itemData, presenter, searchKey);
        mProcessedList.addView(itemPanel);
    }

    /**
     * Only the inner list's children are removed; the panel's other views stay.
     */
    public void clearProcessItems() {
        mProcessedList.removeAllViews();
    }
}
