/*
 * Shows the left column of training categories and keeps one selection by category id, not by
 * position. convert draws the selector view and theme-colored text for the row whose id matches.
 * setPosition and setSelectId change that id and refresh only the old and new rows.
 */
package com.weldemex.kuozhi.clean.module.category;

import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.weldemex.kuozhi.v3.util.ThemeUtil;

public class CategoryLeftAdapter extends BaseQuickAdapter<TrainingCategory, BaseViewHolder> {
    /**
     * Zero until a selection is set; if no row has the stored id, no row is highlighted.
     */
    private int mCurrentSelectId = 0;

    public CategoryLeftAdapter() {
        super(R.layout.item_category_left);
    }

    @Override
    protected void convert(BaseViewHolder holder, TrainingCategory item) {
        TextView tvText = holder.getView(R.id.tv_left_category_name);
        tvText.setText(item.getName());
        holder.setVisible(R.id.v_select, item.getId() == mCurrentSelectId);
        if (item.getId() == mCurrentSelectId) {
            tvText.setTextColor(ColorUtils.getColor(ThemeUtil.getThemeColorId(getContext(), R.attr.colorPrimary, R.color.primary_color)));
        } else {
            tvText.setTextColor(ColorUtils.getColor(R.color.color_333333));
        }
    }


    public void setPosition(int position) {
        int selectId = mCurrentSelectId;
        // Acts only when the current id is found in the list; otherwise the selection stays as it
        // is and nothing is redrawn.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getId() == selectId) {
                mCurrentSelectId = getData().get(position).getId();
                notifyItemChanged(i);
                notifyItemChanged(position);
                break;
            }
        }
    }

    public void setSelectId(int id) {
        int oldPosition = 0;
        int newPosition = 0;
        // If the requested id is missing, newPosition stays 0 and the first row is selected, e.g.
        // id 9 in rows with ids 3, 5, 7 selects 3.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getId() == mCurrentSelectId) {
                oldPosition = i;
            }
            if (getData().get(i).getId() == id) {
                newPosition = i;
            }
        }
        mCurrentSelectId = getData().get(newPosition).getId();
        notifyItemChanged(oldPosition);
        notifyItemChanged(newPosition);
    }
}
