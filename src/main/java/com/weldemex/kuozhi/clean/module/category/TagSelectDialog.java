/*
 * Bottom-sheet dialog for choosing training tags, backed by TagSelectAdapter. The tag groups
 * arrive as a sticky EventBus event tagged with the push id once onStart registers the dialog.
 * Confirm posts the adapter's id-to-selected map tagged with the send id and closes, reset clears
 * the selection, and the close icon dismisses without posting. A TagSelectPresenter is created
 * with this dialog as its view.
 */
package com.weldemex.kuozhi.clean.module.category;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.bean.TrainingTag;
import com.weldemex.kuozhi.clean.module.base.BaseDialogFragment;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.databinding.DialogTagSelectBinding;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TagSelectDialog extends BaseDialogFragment<DialogTagSelectBinding, BasePresenter> implements TagSelectContract.View {
    private final int mSendMessageEventId;
    private final int mPushMessageEventId;
    /**
     * Created in initView; the sticky handler uses it, and onViewCreated runs before onStart
     * registers the dialog.
     */
    private TagSelectAdapter mAdapter;

    public TagSelectDialog(int sendMessageEventId, int pushMessageEventId) {
        mSendMessageEventId = sendMessageEventId;
        mPushMessageEventId = pushMessageEventId;
    }

    @Override
    public void onStart() {
        super.onStart();
        setDialogStyle();
        // Registering after the views exist lets the sticky tag list be applied at once; onStop
        // unregisters, so nothing is delivered while the dialog is stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return new TagSelectPresenter(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initEvent();
    }

    private void initView() {
        mAdapter = new TagSelectAdapter();
        getBinding().rvTags.setLayoutManager(new LinearLayoutManager(getActivity()));
        int spaceTop = ConvertUtils.dp2px(16f);
        getBinding().rvTags.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds 16 dp above every row except the first, so the space appears only between
                // groups.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = spaceTop;
                }
            }
        });
        getBinding().rvTags.setAdapter(mAdapter);
    }

    private void initEvent() {
        // Reset only updates the adapter; the caller's selection stays as it was unless confirm
        // posts.
        getBinding().tvReset.setOnClickListener(v -> mAdapter.resetTagSelected());
        getBinding().tvConfirm.setOnClickListener(v -> {
            // The posted map holds every known tag id with true or false, not only the selected
            // ones.
            EventBus.getDefault().post(new MessageEvent<>(mAdapter.getSelected(), mSendMessageEventId));
            dismiss();
        });
        getBinding().ivClose.setOnClickListener(v -> dismiss());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageSelectId(MessageEvent<List<TrainingTag>> messageEvent) {
        // Because generics are erased, every MessageEvent reaches this method, so the type id
        // picks out the push event. Its list replaces the adapter data and sets map entries from
        // each tag's own flag.
        if (messageEvent.getType() == mPushMessageEventId) {
            mAdapter.setList(messageEvent.getMessageBody());
            // Taken once: a restart must not hand it back over the user's unconfirmed choice.
            EventBus.getDefault().removeStickyEvent(messageEvent);
        }
    }

    private void setDialogStyle() {
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.BottomSheetDialogAnimation);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Three quarters of the screen height: e.g. 1600 px gives 1600 * 3 / 4 = 1200 px;
        // multiplying first avoids integer 3 / 4 = 0.
        layoutParams.height = ScreenUtils.getScreenHeight() * 3 / 4;
        getDialog().getWindow().setAttributes(layoutParams);

        // Transparent window, so only the layout's background is drawn; a touch outside or the
        // back key cancels the dialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    @Override
    public void close() {

    }

    @Override
    public void showToast(int resId) {

    }

    @Override
    public void showToast(String msg) {

    }
}
