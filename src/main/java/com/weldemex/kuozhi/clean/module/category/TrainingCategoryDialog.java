/*
 * Constructed with two event ids. onCreateView builds both lists in code; onStart sizes the window
 * and registers, which delivers the sticky category list. onMessageEvent fills both adapters and
 * focuses the selected path, a left click scrolls the right list, and the right-click event
 * dismisses. onStop unregisters.
 */
package com.weldemex.kuozhi.clean.module.category;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.bean.TrainingCategory;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bottom category picker. The category tree arrives by sticky event: first-level categories on
 * the left, and on the right each first-level category with its children. A pick on the right is
 * posted by the right adapter with the right-click id, and closes this dialog.
 */
public class TrainingCategoryDialog extends DialogFragment {
    /**
     * Type of the sticky MessageEvent that carries the category list; events of any other type are
     * ignored.
     */
    private final int mReceiveStickyEventId;
    /**
     * Passed to the right adapter for the events it posts, and matched here to close the dialog.
     */
    private final int mRightClickEventId;
    private CategoryLeftAdapter mLeftAdapter;
    private CategoryRightAdapter mRightAdapter;
    private LinearLayoutManager mRightLayoutManager;

    public TrainingCategoryDialog(int receiveStickyEventId, int rightClickEventId) {
        mReceiveStickyEventId = receiveStickyEventId;
        mRightClickEventId = rightClickEventId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setBackgroundColor(Color.WHITE);

        RecyclerView rvLeft = new RecyclerView(getContext());
        rvLeft.setLayoutManager(new LinearLayoutManager(getContext()));
        mLeftAdapter = new CategoryLeftAdapter();
        rvLeft.setAdapter(mLeftAdapter);
        // Width 0 with weights 1 and 3 gives the left list a quarter of the width and the right
        // three quarters; on 1080 px that is 270 and 810.
        layout.addView(rvLeft, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        RecyclerView rvRight = new RecyclerView(getContext());
        mRightLayoutManager = new LinearLayoutManager(getContext());
        rvRight.setLayoutManager(mRightLayoutManager);
        mRightAdapter = new CategoryRightAdapter(mRightClickEventId);
        rvRight.setAdapter(mRightAdapter);
        layout.addView(rvRight, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 3));

        // A left row brings the same first-level category to the top of the right column.
        mLeftAdapter.setOnItemClickListener((adapter, view, position) -> {
            int id = mLeftAdapter.getData().get(position).getId();
            mLeftAdapter.setSelectId(id);
            mRightAdapter.setFirstCategorySelect(id);
            // Uses the left row's position as a position in the right list; both adapters receive
            // the same list in onMessageEvent.
            mRightLayoutManager.scrollToPositionWithOffset(position, 0);
        });
        return layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Three quarters of the screen height: 2400 px gives 7200 / 4 = 1800. Multiplying before
        // dividing keeps integer division from losing more than the final remainder.
        layoutParams.height = ScreenUtils.getScreenHeight() * 3 / 4;
        window.setAttributes(layoutParams);
        // The views exist by now, so a sticky event delivered on registering finds the adapters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart; EventBus throws if the same subscriber registers
        // twice, so a second onStart needs this unregister to have run first.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every MessageEvent reaches both handlers; the type check keeps each to its own events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(MessageEvent<List<TrainingCategory>> event) {
        // A null or empty list returns early and leaves the adapters showing what they had.
        if (event.getType() != mReceiveStickyEventId || event.getMessageBody() == null
                || event.getMessageBody().isEmpty()) {
            return;
        }
        List<TrainingCategory> categories = event.getMessageBody();
        // The selected path of the tree (its "全部" entries share their parent's id) is the focus.
        int firstId = 0;
        // Zero means nothing is selected at that level. The descent stops at the first level with
        // no selected entry, so a selected first level of 5 with no selected child gives (5, 0,
        // 0).
        int secondId = 0;
        int thirdId = 0;
        TrainingCategory first = findSelected(categories);
        if (first != null) {
            firstId = first.getId();
            TrainingCategory second = findSelected(first.getChildren());
            if (second != null) {
                secondId = second.getId();
                TrainingCategory third = findSelected(second.getChildren());
                if (third != null) {
                    thirdId = third.getId();
                }
            }
        }
        // The lists are set before the selection so that the ids point at rows already present.
        mLeftAdapter.setList(categories);
        mRightAdapter.setList(categories);
        mLeftAdapter.setSelectId(firstId);
        mRightAdapter.setFocus(firstId, secondId, thirdId);
        mRightAdapter.setFirstCategorySelect(firstId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageRightCategoryClick(MessageEvent<TrainingCategory> event) {
        // The right adapter posts this id, so any other registered subscriber using the same id
        // reacts as well.
        if (event.getType() == mRightClickEventId) {
            dismiss();
        }
    }

    /**
     * Returns the first selected entry, or null for a null list or a list with no selection.
     */
    private static TrainingCategory findSelected(List<TrainingCategory> categories) {
        if (categories == null) {
            return null;
        }
        for (TrainingCategory category : categories) {
            if (category.isSelected()) {
                return category;
            }
        }
        return null;
    }
}
