/*
 * Shows a bottom-anchored dialog where the user sorts a to-do list by join time or end time.
 * newInstance stores the current sort key in the arguments, and onViewCreated reads it back,
 * styles the two options so the matching one looks selected, then wires the click handlers. A tap
 * restyles both options, posts a MessageEvent carrying "join_time" or "end_time" with code 583 on
 * the default EventBus, and dismisses. The close icon only dismisses. Window placement and
 * animation are applied again in onStart each time the dialog starts.
 */
package com.weldemex.kuozhi.clean.module.category;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.module.base.BaseDialogFragment;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.databinding.FragmentTodoListTimeFilterDialogBinding;
import com.weldemex.kuozhi.v3.util.ThemeUtil;
import com.noober.background.drawable.DrawableCreator;

import org.greenrobot.eventbus.EventBus;

public class TodoListTimeFilterDialog extends BaseDialogFragment<FragmentTodoListTimeFilterDialogBinding, BasePresenter> {

    /**
     * Argument key under which newInstance stores the current sort key and onViewCreated reads it
     * back.
     */
    private static final String TIME_TYPE = "time_type";

    /**
     * Sort key that decides the highlighted option when the view is built; the click handlers
     * never update it, because each tap dismisses the dialog.
     */
    private String mCurrentTimeType;

    /**
     * The key goes through the arguments Bundle rather than a field, so it survives fragment
     * recreation: the system restores arguments but not constructor state.
     */
    public static TodoListTimeFilterDialog newInstance(String timeType) {
        Bundle args = new Bundle();
        args.putString(TIME_TYPE, timeType);
        TodoListTimeFilterDialog fragment = new TodoListTimeFilterDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Styling runs after super.onStart so that the dialog and its window already exist, and
        // the same settings are reapplied on every start.
        setDialogStyle();
    }

    private void setDialogStyle() {
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.BottomSheetDialogAnimation);
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Bottom gravity with full width and wrapped height places the dialog like a bottom sheet,
        // sized to its content.
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        // A transparent window background hides the default dialog frame, so only the layout's own
        // drawing is visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The key must be read before initViews, which chooses the highlighted option from it.
        mCurrentTimeType = getArguments().getString(TIME_TYPE);
        initViews();
        initEvents();
    }

    private void initViews() {
        // Only an exact "join_time" selects the join option. Any other value, including null,
        // highlights end time, so end time is the default.
        if (StringUtils.equals(mCurrentTimeType, "join_time")) {
            getBinding().tvJoinTime.setBackgroundResource(R.drawable.bg_todo_filter_selected);
            getBinding().tvJoinTime.setTextColor(ColorUtils.getColor(ThemeUtil.getThemeColorId(getContext(), R.attr.colorPrimary, R.color.primary_color)));
            getBinding().tvEndTime.setBackgroundResource(R.drawable.bg_todo_filter_normal);
            getBinding().tvEndTime.setTextColor(ColorUtils.getColor(R.color.color_666666));
        } else {
            getBinding().tvEndTime.setBackgroundResource(R.drawable.bg_todo_filter_selected);
            getBinding().tvEndTime.setTextColor(ColorUtils.getColor(ThemeUtil.getThemeColorId(getContext(), R.attr.colorPrimary, R.color.primary_color)));
            getBinding().tvJoinTime.setBackgroundResource(R.drawable.bg_todo_filter_normal);
            getBinding().tvJoinTime.setTextColor(ColorUtils.getColor(R.color.color_666666));
        }
    }

    private void initEvents() {
        // Both drawables are built once here, with 2dp corners, and shared by the two click
        // listeners below.
        Drawable selectedDrawable = new DrawableCreator.Builder()
                .setCornersRadius(ConvertUtils.dp2px(2))
                .setSolidColor(ColorUtils.getColor(R.color.color_D5EEDF))
                .build();
        Drawable normalDrawable = new DrawableCreator.Builder()
                .setCornersRadius(ConvertUtils.dp2px(2))
                .setSolidColor(ColorUtils.getColor(R.color.color_F6F6F6))
                .build();
        getBinding().tvJoinTime.setOnClickListener(v -> {
            getBinding().tvJoinTime.setBackground(selectedDrawable);
            getBinding().tvJoinTime.setTextColor(ColorUtils.getColor(R.color.color_55B179));
            getBinding().tvEndTime.setBackground(normalDrawable);
            getBinding().tvEndTime.setTextColor(ColorUtils.getColor(R.color.color_666666));
            // Subscribers receive the chosen key as the payload and 583 as the event code. The
            // post happens before dismiss, so the restyling above shows only until the dialog
            // closes.
            EventBus.getDefault().post(new MessageEvent<>("join_time", 583));
            dismiss();
        });

        getBinding().tvEndTime.setOnClickListener(v -> {
            getBinding().tvEndTime.setBackground(selectedDrawable);
            getBinding().tvEndTime.setTextColor(ColorUtils.getColor(R.color.color_55B179));
            getBinding().tvJoinTime.setBackground(normalDrawable);
            getBinding().tvJoinTime.setTextColor(ColorUtils.getColor(R.color.color_666666));
            EventBus.getDefault().post(new MessageEvent<>("end_time", 583));
            dismiss();
        });

        // Closing this way posts no event.
        getBinding().ivClose.setOnClickListener(v -> dismiss());
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
