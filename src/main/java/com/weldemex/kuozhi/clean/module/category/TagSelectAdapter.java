/*
 * Lists tag groups; each row shows a group name and a Flexbox of its child tags as toggleable
 * chips. Selection lives in mSelectedMap, keyed by child tag id, not in the views, so it survives
 * row recycling. setList seeds the map from each tag's own flag, taps flip an entry,
 * resetTagSelected clears all entries, and getSelected hands the map itself to the caller. Chips
 * are rebuilt on every bind and colored from the map.
 */
package com.weldemex.kuozhi.clean.module.category;

import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.TrainingTag;
import com.weldemex.kuozhi.v3.util.ThemeUtil;
import com.google.android.flexbox.FlexboxLayout;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import com.blankj.utilcode.util.ConvertUtils;

public class TagSelectAdapter extends BaseQuickAdapter<TrainingTag, BaseViewHolder> {
    /**
     * A child tag id that appears in more than one group has a single entry, so toggling one of
     * its chips changes all of them at the next bind.
     */
    private final Map<Integer, Boolean> mSelectedMap = new HashMap<>();

    public TagSelectAdapter() {
        super(R.layout.item_select_tag);
    }

    @Override
    protected void convert(BaseViewHolder holder, TrainingTag item) {
        holder.setText(R.id.tv_first_tag, item.getName());
        if (item.getTags() != null && item.getTags().size() > 0) {
            FlexboxLayout parent = holder.getView(R.id.fbl_tags);
            // A recycled row still holds the previous group's chips, so they are removed before
            // this group's are added.
            parent.removeAllViews();
            if (item.getTags() != null && item.getTags().size() > 0) {
                for (TrainingTag trainingTag : item.getTags()) {
                    TextView textView = addTag(trainingTag, parent);
                    setTagBackground(trainingTag, textView);
                }
            }
        }
    }

    private TextView addTag(TrainingTag trainingTag, FlexboxLayout parent) {
        int margin = ConvertUtils.dp2px(8);
        int padding = ConvertUtils.dp2px(6);
        int paddingH = ConvertUtils.dp2px(10);
        int textSize = ConvertUtils.sp2px(12);

        TextView tagView = new TextView(getContext());
        parent.addView(tagView);
        // The view is added first so that FlexboxLayout gives it Flexbox layout params; a new
        // TextView has none until it is added, and the cast relies on their type.
        FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) tagView.getLayoutParams();
        // 8 dp above and to the right of each chip and none on the left, so the first chip of a
        // line lines up with the row's edge.
        layoutParams.setMargins(0, margin, margin, 0);

        tagView.setLayoutParams(layoutParams);
        tagView.setPadding(paddingH, padding, paddingH, padding);
        tagView.setMaxEms(8);
        tagView.setEllipsize(TextUtils.TruncateAt.END);
        tagView.setMaxLines(1);
        setTagBackground(trainingTag, tagView);
        // sp2px has already applied font scaling, so the size is set in raw pixels to avoid
        // scaling it twice.
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tagView.setTextColor(ColorUtils.getColor(R.color.color_666666));
        tagView.setText(trainingTag.getName());
        tagView.setTag(trainingTag);
        tagView.setOnClickListener(v -> {
            TrainingTag tag = (TrainingTag) v.getTag();
            // Entries are created in setList; the flipped value is repainted on this view at once,
            // without a rebind.
            boolean selected = mSelectedMap.get(trainingTag.getId());
            mSelectedMap.put(trainingTag.getId(), !selected);
            setTagBackground(tag, (TextView) v);
        });
        return tagView;
    }

    private void setTagBackground(TrainingTag trainingTag, TextView tagView) {
        if (mSelectedMap.containsKey(trainingTag.getId()) && Boolean.TRUE.equals(mSelectedMap.get(trainingTag.getId()))) {
            tagView.setBackgroundResource(R.drawable.bg_tag_item_selected);
            tagView.setTextColor(ColorUtils.getColor(ThemeUtil.getThemeColorId(getContext(), R.attr.colorPrimary, R.color.primary_color)));
        } else {
            tagView.setBackgroundResource(R.drawable.bg_tag_item_normal);
            tagView.setTextColor(ColorUtils.getColor(R.color.color_666666));
        }
    }

    public void resetTagSelected() {
        for (Map.Entry<Integer, Boolean> entry : mSelectedMap.entrySet()) {
            // Keys are kept and set to false, so getSelected still reports every tag, all
            // unselected.
            entry.setValue(false);
        }
        this.notifyDataSetChanged();
    }

    public Map<Integer, Boolean> getSelected() {
        return mSelectedMap;
    }

    @Override
    public void setList(@Nullable Collection<? extends TrainingTag> list) {
        super.setList(list);
        for (TrainingTag item : list) {
            if (item.getTags() != null && item.getTags().size() > 0) {
                for (TrainingTag trainingTag : item.getTags()) {
                    mSelectedMap.put(trainingTag.getId(), trainingTag.isSelected());
                }
            }
        }
    }
}
