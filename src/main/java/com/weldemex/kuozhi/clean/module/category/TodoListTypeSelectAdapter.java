package com.weldemex.kuozhi.clean.module.category;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.TodoListTypeEnum;
import com.weldemex.kuozhi.v3.util.ThemeUtil;

import java.util.List;

public class TodoListTypeSelectAdapter extends BaseQuickAdapter<TodoListTypeEnum, BaseViewHolder> implements LoadMoreModule {

    /**
     * Holds an enum constant name, not a display label. A null value matches no item, so nothing
     * is highlighted.
     */
    private String mCurrentType;

    public TodoListTypeSelectAdapter() {
        super(R.layout.item_todo_list_filter);
    }

    public void setCurrentType(String currentType) {
        mCurrentType = currentType;
        // A full refresh is needed because both the old and the new selected cells must be
        // restyled.
        notifyDataSetChanged();
    }

    public void setListAndType(List<TodoListTypeEnum> list, String currentType) {
        // Assigned before setList, so cells bound by that call already use the new type.
        mCurrentType = currentType;
        setList(list);
    }

    public String getCurrentType() {
        return mCurrentType;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TodoListTypeEnum item) {
        TextView tvContent = holder.getView(R.id.tv_todo_list_type);
        // The match uses the enum constant name, while the displayed text comes from toName(), so
        // the label can differ from the matched key.
        if (StringUtils.equals(mCurrentType, item.name())) {
            tvContent.setBackgroundResource(R.drawable.bg_todo_filter_selected);
            tvContent.setTextColor(ColorUtils.getColor(ThemeUtil.getThemeColorId(getContext(), R.attr.colorPrimary, R.color.primary_color)));
        } else {
            tvContent.setBackgroundResource(R.drawable.bg_todo_filter_normal);
            tvContent.setTextColor(ColorUtils.getColor(R.color.color_666666));
        }
        tvContent.setText(item.toName());
    }

    @NonNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // Each call returns a new module bound to the given adapter.
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}
