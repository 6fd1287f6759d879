/*
 * Bottom-sheet dialog that filters offline items by two criteria, a progress status and an
 * enrollment state. Each criterion is a group of chips with at most one selected. The caller's
 * current filter arrives as a sticky EventBus event tagged with the push code and is applied when
 * registration in onStart delivers it. Chip taps toggle within their group, reset clears all chips
 * locally, and confirm posts a two-entry list tagged with the send code, then closes. The two
 * label strings become the group headings.
 */
package com.weldemex.kuozhi.clean.module.category;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.module.base.BaseDialogFragment;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.databinding.DialogOfflineStatusBinding;
import com.weldemex.kuozhi.v3.util.ThemeUtil;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfflineStatusDialog extends BaseDialogFragment<DialogOfflineStatusBinding, BasePresenter> implements View.OnClickListener {
    /**
     * Type code of the outgoing result event; mPushOfflineDataCode is the code of the incoming
     * event that preselects chips.
     */
    private final int mSendOfflineDataCode;
    private final int mPushOfflineDataCode;
    private final String mOfflineStatusLabel;
    private final String mOfflineEnrollLabel;

    public OfflineStatusDialog(int sendOfflineDataCode, int pushOfflineDataCode, String offlineStatusLabel, String offlineEnrollLabel) {
        mSendOfflineDataCode = sendOfflineDataCode;
        mPushOfflineDataCode = pushOfflineDataCode;
        mOfflineStatusLabel = offlineStatusLabel;
        mOfflineEnrollLabel = offlineEnrollLabel;
    }

    @Override
    public void onStart() {
        super.onStart();
        setDialogStyle();
        // Registering after the views exist lets a pending sticky event update them at once;
        // onStop unregisters, so nothing is delivered while the dialog is stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initEvents();
    }

    private void initView() {
        getBinding().tvOfflineStatusLabel.setText(mOfflineStatusLabel);
        getBinding().tvOfflineEnrollLabel.setText(mOfflineEnrollLabel);
    }

    private void initEvents() {
        getBinding().tvReset.setOnClickListener(this);
        getBinding().tvConfirm.setOnClickListener(this);
        getBinding().tvNotStart.setOnClickListener(this);
        getBinding().tvInProgress.setOnClickListener(this);
        getBinding().tvNotRegistered.setOnClickListener(this);
        getBinding().tvRegistered.setOnClickListener(this);
        getBinding().ivClose.setOnClickListener(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns no presenter; this dialog works only through EventBus.
        return null;
    }

    @Override
    public void onClick(View v) {
        // Reset only clears the chips and posts nothing, so closing after a reset leaves the
        // caller's filter as it was.
        if (v.getId() == R.id.tv_reset) {
            getBinding().tvNotStart.setSelected(false);
            getBinding().tvNotStart.setTextColor(ColorUtils.getColor(R.color.color_666666));
            getBinding().tvInProgress.setSelected(false);
            getBinding().tvInProgress.setTextColor(ColorUtils.getColor(R.color.color_666666));
            getBinding().tvNotRegistered.setSelected(false);
            getBinding().tvNotRegistered.setTextColor(ColorUtils.getColor(R.color.color_666666));
            getBinding().tvRegistered.setSelected(false);
            getBinding().tvRegistered.setTextColor(ColorUtils.getColor(R.color.color_666666));
        } else if (v.getId() == R.id.tv_confirm) {
            // First entry is the status filter, second the enrollment filter; null means no filter
            List<String> messages = new ArrayList<>();
            // setChildSelected clears siblings, so each group has at most one selected chip and
            // the order of these checks does not change the result.
            if (getBinding().tvNotStart.isSelected()) {
                messages.add("notStarted");
            } else if (getBinding().tvInProgress.isSelected()) {
                messages.add("inProgress");
            } else {
                messages.add(null);
            }
            if (getBinding().tvRegistered.isSelected()) {
                messages.add("registered");
            } else if (getBinding().tvNotRegistered.isSelected()) {
                messages.add("notRegistered");
            } else {
                messages.add(null);
            }

            EventBus.getDefault().post(new MessageEvent<>(messages, mSendOfflineDataCode));
            dismiss();
        } else if (v.getId() == R.id.tv_not_start || v.getId() == R.id.tv_in_progress) {
            // Status chips and enrollment chips sit in separate Flexbox groups, so a tap in one
            // group never clears the other.
            setChildSelected(getBinding().fblOfflineStatus, v);
        } else if (v.getId() == R.id.tv_not_registered || v.getId() == R.id.tv_registered) {
            setChildSelected(getBinding().fblOfflineEnroll, v);
        } else if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    /**
     * Sticky and main-thread: an event posted before the dialog opened is still delivered on
     * register, and the view updates run on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageSelectId(MessageEvent<List<String>> messageEvent) {
        // Because generics are erased, every MessageEvent reaches this method, and only the type
        // code picks out the push event. The body is read in the same two-entry layout that
        // confirm posts, with status at index 0 and enrollment at index 1. Any other value, null
        // included, leaves both chips of that group unselected.
        if (messageEvent.getType() == mPushOfflineDataCode) {
            String offlineStatus = messageEvent.getMessageBody().get(0);
            if (StringUtils.equals(offlineStatus, "notStarted")) {
                getBinding().tvNotStart.setSelected(true);
                setTextViewThemeColor(getBinding().tvNotStart);
                getBinding().tvInProgress.setSelected(false);
            } else if (StringUtils.equals(offlineStatus, "inProgress")) {
                getBinding().tvNotStart.setSelected(false);
                getBinding().tvInProgress.setSelected(true);
                setTextViewThemeColor(getBinding().tvInProgress);
            } else {
                getBinding().tvNotStart.setSelected(false);
                getBinding().tvInProgress.setSelected(false);
            }

            String offlineRegister = messageEvent.getMessageBody().get(1);
            if (StringUtils.equals(offlineRegister, "notRegistered")) {
                getBinding().tvNotRegistered.setSelected(true);
                setTextViewThemeColor(getBinding().tvNotRegistered);
                getBinding().tvRegistered.setSelected(false);
            } else if (StringUtils.equals(offlineRegister, "registered")) {
                getBinding().tvNotRegistered.setSelected(false);
                getBinding().tvRegistered.setSelected(true);
                setTextViewThemeColor(getBinding().tvRegistered);
            } else {
                getBinding().tvNotRegistered.setSelected(false);
                getBinding().tvRegistered.setSelected(false);
            }
            // Taken once: a restart must not hand it back over the user's unconfirmed choice.
            EventBus.getDefault().removeStickyEvent(messageEvent);
        }
    }

    /**
     * Toggles the tapped chip and deselects every other child, so a group acts like radio buttons
     * that can also be emptied by tapping the selected chip again. The color is chosen from the
     * state before the flip, so a chip about to become selected gets the theme color. Every child
     * is cast to AppCompatTextView.
     */
    private void setChildSelected(FlexboxLayout group, View view) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getId() == view.getId()) {
                if (view.isSelected()) {
                    ((AppCompatTextView) view).setTextColor(ColorUtils.getColor(R.color.color_666666));
                } else {
                    setTextViewThemeColor(((AppCompatTextView) view));
                }
                view.setSelected(!view.isSelected());
            } else {
                group.getChildAt(i).setSelected(false);
                ((AppCompatTextView) group.getChildAt(i)).setTextColor(ColorUtils.getColor(R.color.color_666666));
            }
        }
    }

    private void setTextViewThemeColor(TextView tv) {
        tv.setTextColor(ColorUtils.getColor(ThemeUtil.getThemeColorId(getContext(), R.attr.colorPrimary, R.color.primary_color)));
    }

    private void setDialogStyle() {
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.BottomSheetDialogAnimation);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Multiplying before dividing keeps the size: a 2000 px screen gives 2000 * 3 = 6000, then
        // / 4 = 1500 px, while 3 / 4 in integer math would be 0.
        layoutParams.height = ScreenUtils.getScreenHeight() * 3 / 4;
        getDialog().getWindow().setAttributes(layoutParams);

        // Transparent window background, so only the layout's own background is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }
}
