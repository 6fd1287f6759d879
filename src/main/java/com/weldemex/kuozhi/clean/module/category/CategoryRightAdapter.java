/*
 * Draws the right column: one row per first-level category, each with an "all" tab and a
 * CategoryPanel holding its children. Taps on the tab, and those the panel forwards, are posted
 * over EventBus under the event id given to the constructor. Two selections are kept apart: the
 * cursor row marked by iv_right_selected, which setFirstCategorySelect moves, and the focus path
 * set by setFocus, which drives the tab highlight and is passed down to each panel. setFocus only
 * stores ids, so rows show them when next bound.
 */
package com.weldemex.kuozhi.clean.module.category;

import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.weldemex.kuozhi.clean.widget.CategoryPanel;
import com.weldemex.kuozhi.v3.util.ThemeUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CategoryRightAdapter extends BaseQuickAdapter<TrainingCategory, BaseViewHolder> {
    /**
     * Type code stamped on every posted MessageEvent so that subscribers can tell these taps from
     * other events.
     */
    private final int mRightClickEventId;
    private int mCursorSelectId = 0;
    private int mFirstCategoryId = 0;
    private int mSecondCategoryId = 0;
    private int mThirdCategoryId = 0;

    public CategoryRightAdapter(int rightClickEventId) {
        super(R.layout.item_category_right);
        mRightClickEventId = rightClickEventId;
    }

    @Override
    protected void convert(BaseViewHolder holder, TrainingCategory item) {
        holder.setText(R.id.tv_first_category, item.getName());
        holder.setVisible(R.id.iv_right_selected, mCursorSelectId == item.getId());
        TextView firstCategoryAllTab = holder.getView(R.id.tv_first_category_all_tab);
        if (item.getId() == mFirstCategoryId && isFirstCategoryFocus()) {
            firstCategoryAllTab.setBackgroundResource(R.drawable.bg_right_category_item_selected);
            firstCategoryAllTab.setTextColor(ColorUtils.getColor(ThemeUtil.getThemeColorId(getContext(), R.attr.colorPrimary, R.color.primary_color)));
        } else {
            firstCategoryAllTab.setBackgroundResource(R.drawable.bg_right_category_item_normal);
            firstCategoryAllTab.setTextColor(ColorUtils.getColor(R.color.color_666666));
        }

        // The item travels in the view tag, so the listener posts whatever item the recycled view
        // was last bound to.
        firstCategoryAllTab.setTag(item);
        firstCategoryAllTab.setOnClickListener(v -> {
            LogUtils.d("firstCategory click", ": " + v.getTag().toString());
            EventBus.getDefault().post(new MessageEvent<>((TrainingCategory) v.getTag(), mRightClickEventId));
        });

        if (item.getChildren() != null && item.getChildren().size() > 0) {
            holder.setVisible(R.id.cp_second_category_set, true);
            initSecondCategory(holder, item.getChildren());
        } else {
            // Gone rather than invisible, so rows without children take no space for the panel.
            holder.setGone(R.id.cp_second_category_set, true);
        }
    }

    private void initSecondCategory(BaseViewHolder baseViewHolder, List<TrainingCategory> itemCategories) {
        CategoryPanel categoryPanel = baseViewHolder.getView(R.id.cp_second_category_set);
        categoryPanel.setRightClickEventId(mRightClickEventId);
        // A recycled holder still has the previous row's children, so they are cleared before the
        // panel is refilled.
        categoryPanel.removeAllViews();
        categoryPanel.setFocus(mSecondCategoryId, mThirdCategoryId);
        categoryPanel.setData(itemCategories);
    }

    public void setFirstCategorySelect(int id) {
        int cursorSelectIndex = 0, selectedIndex = 0;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getId() == id) {
                selectedIndex = i;
            }
            if (getData().get(i).getId() == mCursorSelectId) {
                cursorSelectIndex = i;
            }
        }
        // Both old and new rows are refreshed; their rebind runs after this method returns, when
        // the cursor id below is already updated. An id not in the list falls back to index 0.
        notifyItemChanged(cursorSelectIndex);
        notifyItemChanged(selectedIndex);
        mCursorSelectId = getData().get(selectedIndex).getId();
    }

    public void setFocus(int firstId, int secondId, int thirdId) {
        mFirstCategoryId = firstId;
        mSecondCategoryId = secondId;
        mThirdCategoryId = thirdId;
    }

    // The "all" tab of a first category is focused when no deeper category is chosen
    private boolean isFirstCategoryFocus() {
        if (mSecondCategoryId == 0) {
            return true;
        }
        // E.g. first 4 with second 4 still highlights the all tab of 4, while first 4 with second
        // 7 leaves it plain.
        return mFirstCategoryId == mSecondCategoryId;
    }
}
