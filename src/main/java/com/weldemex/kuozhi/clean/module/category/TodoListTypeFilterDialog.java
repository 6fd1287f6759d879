package com.weldemex.kuozhi.clean.module.category;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.bean.TodoItem;
import com.weldemex.kuozhi.clean.bean.TodoItemList;
import com.weldemex.kuozhi.clean.bean.TodoListTypeEnum;
import com.weldemex.kuozhi.clean.module.base.BaseDialogFragment;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.databinding.FragmentTodoListTypeFilterBinding;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TodoListTypeFilterDialog extends BaseDialogFragment<FragmentTodoListTypeFilterBinding, BasePresenter> {

    private static final String TODO_LIST = "todo_list";
    private static final String TODO_CURRENT_TYPE = "todo_current_type";

    private TodoItemList<TodoItem> mTodoList;
    private TodoListTypeSelectAdapter mAdapter;
    private String mTodoCurrentType;

    public static TodoListTypeFilterDialog newInstance(TodoItemList<TodoItem> todoList, String currentType) {
        Bundle args = new Bundle();
        args.putSerializable(TODO_LIST, todoList);
        args.putString(TODO_CURRENT_TYPE, currentType);
        TodoListTypeFilterDialog fragment = new TodoListTypeFilterDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        setDialogStyle();
    }

    private void setDialogStyle() {
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.BottomSheetDialogAnimation);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        // Unchecked cast back from the Serializable that newInstance stored.
        mTodoList = (TodoItemList<TodoItem>) getArguments().getSerializable(TODO_LIST);
        mTodoCurrentType = getArguments().getString(TODO_CURRENT_TYPE);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        getBinding().rvTodoListType.setLayoutManager(manager);
        getBinding().rvTodoListType.addItemDecoration(new RecyclerView.ItemDecoration() {
            final int topSpace = ConvertUtils.dp2px(8);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                // Items after the first row get an 8dp top gap. With 4 columns, position 5 gives
                // 5/4 = 1 and is spaced, while position 3 gives 0 and is not. A position of -1 (no
                // adapter position) also divides to 0, so it gets no gap.
                if (position / 4 >= 1) {
                    outRect.top = topSpace;
                }
            }
        });
        mAdapter = new TodoListTypeSelectAdapter();
        getBinding().rvTodoListType.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Updating the adapter rebinds every cell, so the tapped cell shows as selected before
            // the dialog closes.
            mAdapter.setCurrentType(mAdapter.getItem(position).name());
            // The enum itself is the event payload, with code 584.
            EventBus.getDefault().post(new MessageEvent<>(mAdapter.getItem(position), 584));
            dismiss();
        });
        // Copying into a new ArrayList lets "all" go in at index 0 without changing the list held
        // by mTodoList, and it keeps "all" as the first cell.
        List<TodoListTypeEnum> typeList = new ArrayList<>(mTodoList.getTypes());
        typeList.add(0, TodoListTypeEnum.all);
        // Type and list are passed together, so the first bind already knows which cell to
        // highlight.
        mAdapter.setListAndType(typeList, mTodoCurrentType);
        getBinding().ivClose.setOnClickListener(v -> dismiss());
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
