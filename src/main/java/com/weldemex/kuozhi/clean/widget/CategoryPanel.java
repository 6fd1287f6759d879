/*
 * A FlexboxLayout set to wrap that turns TrainingCategory items into text chips. Focus ids are
 * stored first with setFocus and read when setData builds each chip, so focus set after setData
 * does not restyle chips already there. A chip click posts a MessageEvent carrying its category
 * and the current right-click event id on the default EventBus, for whatever subscriber handles
 * that id.
 */
package com.weldemex.kuozhi.clean.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.weldemex.kuozhi.v3.util.ThemeUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Wrapping row of category chips. A chip whose id is one of the focused ids is drawn as chosen;
 * a click posts the chip's category as MessageEvent with the right-click event id.
 */
public class CategoryPanel extends FlexboxLayout {
    /**
     * Read inside each chip's click lambda at click time, so a later change affects chips already
     * built.
     */
    private int mRightClickEventId;
    /**
     * Both focus ids start at 0, so before setFocus a category whose id is 0 is drawn as chosen.
     */
    private int mSecondCategoryId;
    private int mThirdCategoryId;

    public CategoryPanel(Context context) {
        this(context, null);
    }

    public CategoryPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Wrapping lets chips flow onto further lines instead of overflowing one row.
        setFlexWrap(FlexWrap.WRAP);
    }

    public void setRightClickEventId(int rightClickEventId) {
        mRightClickEventId = rightClickEventId;
    }

    /**
     * Only stores the ids; setData draws the chips with them.
     */
    public void setFocus(int secondCategoryId, int thirdCategoryId) {
        mSecondCategoryId = secondCategoryId;
        mThirdCategoryId = thirdCategoryId;
    }

    /**
     * Adds one chip per category after the chips already there (callers clear the panel first).
     */
    public void setData(List<TrainingCategory> categories) {
        // Chips are only appended: calling setData twice without clearing shows every category
        // twice.
        for (TrainingCategory category : categories) {
            addView(createChip(category));
        }
    }

    private TextView createChip(TrainingCategory category) {
        TextView chip = new TextView(getContext());
        // Fixed 28 dp height, with 8 dp above and to the right of each chip as the gap between
        // chips and lines.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, ConvertUtils.dp2px(28));
        layoutParams.setMargins(0, ConvertUtils.dp2px(8), ConvertUtils.dp2px(8), 0);
        chip.setLayoutParams(layoutParams);
        chip.setGravity(Gravity.CENTER);
        chip.setPadding(ConvertUtils.dp2px(12), 0, ConvertUtils.dp2px(12), 0);
        chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // One line, cut with an ellipsis at the end, so a long name never grows the chip's height.
        chip.setMaxLines(1);
        chip.setEllipsize(TextUtils.TruncateAt.END);
        chip.setText(category.getName());
        // A chip is chosen when its id matches either the second or the third focus id, so two
        // chips can be chosen at once.
        if (category.getId() == mSecondCategoryId || category.getId() == mThirdCategoryId) {
            chip.setBackgroundResource(R.drawable.bg_right_category_item_selected);
            chip.setTextColor(ColorUtils.getColor(ThemeUtil.getThemeColorId(getContext(), R.attr.colorPrimary, R.color.primary_color)));
        } else {
            chip.setBackgroundResource(R.drawable.bg_right_category_item_normal);
            chip.setTextColor(ColorUtils.getColor(R.color.color_666666));
        }
        // The category is captured when the chip is built, while the event id is read from the
        // field at click time.
        chip.setOnClickListener(v -> EventBus.getDefault().post(new MessageEvent<>(category, mRightClickEventId)));
        return chip;
    }
}
