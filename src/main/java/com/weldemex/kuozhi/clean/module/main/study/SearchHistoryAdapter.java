/*
 * Binds a list of keyword strings to rows of item_search_history through BaseQuickAdapter, which
 * takes the layout once in the constructor and calls convert for each row shown.
 */
package com.weldemex.kuozhi.clean.module.main.study;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.R;

/**
 * Past search keywords, one row each with the keyword and a close button.
 */
public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchHistoryAdapter() {
        super(R.layout.item_search_history);
    }

    @Override
    protected void convert(BaseViewHolder holder, String keyword) {
        holder.setText(R.id.tv_search_result, keyword);
    }
}
