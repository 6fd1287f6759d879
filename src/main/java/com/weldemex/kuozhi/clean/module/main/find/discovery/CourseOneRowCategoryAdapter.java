/*
 * Binds the category chips of the horizontal row, each a TextView whose background and text colour
 * follow the item's selected flag. Selection lives on the TrainingCategory objects themselves, so
 * setData and setSelectedId rewrite those flags by id. Both walk mList, which only setData
 * assigns.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.weldemex.kuozhi.v3.util.ThemeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 类目-适配器
 **/
public class CourseOneRowCategoryAdapter extends BaseQuickAdapter<TrainingCategory, BaseViewHolder> {

    private int mSelectedId;
    private List<TrainingCategory> mList = new ArrayList<>();

    public CourseOneRowCategoryAdapter() {
        super(R.layout.item_one_row_category_list);
    }

    /**
     * Keeps a reference to the given list, so later setSelectedId calls re-mark the same objects.
     * Exactly the items whose id equals selectedId become selected.
     */
    public void setData(List<TrainingCategory> list, int selectedId) {
        super.setList(list);
        mSelectedId = selectedId;
        mList = list;
        // 设置选中状态
        for (TrainingCategory category : mList) {
            category.setSelected(category.getId() == mSelectedId);
        }
        LogUtils.d("setData刷新数据：", mSelectedId);
    }

    /**
     * Redraws every row. An id absent from mList leaves every item unselected.
     */
    public void setSelectedId(int selectedId) {

        mSelectedId = selectedId;
        // 设置选中状态
        for (TrainingCategory category : mList) {
            category.setSelected(category.getId() == mSelectedId);
        }

        notifyDataSetChanged();

        LogUtils.d("setSelectedId 刷新数据：", mSelectedId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainingCategory item) {
        TextView tvCategoryName = helper.getView(R.id.tv_category_name);

        tvCategoryName.setText(item.getName());

        // A selected chip gets the highlighted background and the theme primary colour; any other
        // chip gets the normal background and grey text.
        if (item.isSelected()) {
            tvCategoryName.setBackgroundResource(R.drawable.shape_assignment_type_bg);
            tvCategoryName.setTextColor(ColorUtils.getColor(ThemeUtil.getThemeColorId(getContext(), R.attr.colorPrimary, R.color.primary_color)));
        } else {
            tvCategoryName.setBackgroundResource(R.drawable.bg_right_category_item_normal);
            tvCategoryName.setTextColor(ColorUtils.getColor(R.color.color_666666));
        }

    }
}
