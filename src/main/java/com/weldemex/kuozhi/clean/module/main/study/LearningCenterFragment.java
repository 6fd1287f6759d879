package com.weldemex.kuozhi.clean.module.main.study;

import android.Manifest;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.codeages.eslivesdk.LiveCloudActivity;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.CourseTask;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.bean.TodoItem;
import com.weldemex.kuozhi.clean.bean.TodoItemList;
import com.weldemex.kuozhi.clean.bean.TodoListTypeEnum;
import com.weldemex.kuozhi.clean.module.base.BaseFragment;
import com.weldemex.kuozhi.clean.module.category.TodoListTimeFilterDialog;
import com.weldemex.kuozhi.clean.module.category.TodoListTypeFilterDialog;
import com.weldemex.kuozhi.clean.utils.biz.LiveTaskLauncher;
import com.weldemex.kuozhi.clean.widget.TodoExpandItemPanel;
import com.weldemex.kuozhi.databinding.FragmentLearningCenterBinding;
import com.weldemex.kuozhi.v3.util.ThemeUtil;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.Subscribe;

public class LearningCenterFragment extends BaseFragment<FragmentLearningCenterBinding, LearningCenterContract.Presenter> implements LearningCenterContract.View {

    /**
     * Holds an enum constant name; the default all is turned into an empty type by the presenter.
     */
    private String mCurrentType = TodoListTypeEnum.all.name();
    /**
     * Either join_time or end_time; only onTimeFilterReceive changes it.
     */
    private String mCurrentOrderTime = "join_time";
    /**
     * Offset of the next page. 0 means a first page, which replaces the list. Load-more adds 10,
     * the presenter's page size, so the third page is asked for with start 20.
     */
    private int mStart = 0;
    /**
     * Trimmed search text. It goes with every later request too, so refresh, load-more and filter
     * changes stay within the last search.
     */
    private String mKey = "";
    private TodoListAdapter mAdapter;
    /**
     * Last first-page or search response. The type dialog reads its types, and while it or its
     * types are null the dialog is not opened.
     */
    private TodoItemList<TodoItem> mTodoItemList;
    /**
     * The footer and its children are inflated once in initViews and reused. The footer stays
     * hidden until addProcessTodoItem shows it.
     */
    private LinearLayout llFooterView;
    private LinearLayout llFooterTodoItemProcessItems;

    private RelativeLayout rlFooterExpandPanel;
    private TextView tvFooterProcessText;
    private ImageView ivFooterArrow;


    @Override
    protected LearningCenterContract.Presenter createPresenter() {
        return new LearningCenterPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBaseStatus(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty type sent here is the same type the presenter sends for the default all, and
        // join_time matches the default order.
        mPresenter.getTodoList("", "join_time", mKey, mStart);
        // initEvents attaches listeners to mAdapter and the footer panel, so initViews has to run
        // first.
        initViews();
        initEvents();
    }

    private void initViews() {
        getBinding().rvTodoList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new TodoListAdapter(mPresenter, this);


        // Inflated without a parent and then handed to the adapter as its footer; its children are
        // looked up from this view.
        llFooterView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_processed_todo, null);

        llFooterTodoItemProcessItems = llFooterView.findViewById(R.id.ll_processed_list);
        rlFooterExpandPanel = llFooterView.findViewById(R.id.rl_processed_expand_panel);
        tvFooterProcessText = llFooterView.findViewById(R.id.tv_processed_todo_list_expand);
        ivFooterArrow = llFooterView.findViewById(R.id.iv_processed_todo_list_expand);

        mAdapter.addFooterView(llFooterView);

        getBinding().rvTodoList.setAdapter(mAdapter);
    }

    private void initEvents() {
        getBinding().tvTodoListType.setOnClickListener(v -> {
            if (mTodoItemList == null || mTodoItemList.getTypes() == null) {
                ToastUtils.showShort("暂无任何类型");
                return;
            }
            TodoListTypeFilterDialog.newInstance(mTodoItemList, mCurrentType).show(getActivity().getSupportFragmentManager(), "type");
        });

        getBinding().tvTodoListOrderTime.setOnClickListener(v -> {
            TodoListTimeFilterDialog.newInstance(mCurrentOrderTime).show(getActivity().getSupportFragmentManager(), "time");
        });

        // Pull-to-refresh goes back to the first page with the current type, order and key.
        setRefreshLayout(() -> {
            mStart = 0;
            mPresenter.getTodoList(mCurrentType, mCurrentOrderTime, mKey, mStart);
        });

        // Each load-more moves the offset forward by one page of 10.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            mStart += 10;
            mPresenter.getTodoList(mCurrentType, mCurrentOrderTime, mKey, mStart);
        });


        // Only the keyboard's search action is handled, and true consumes it. The adapter data is
        // cleared and mStart reset before the new key is stored. searchTodoList routes the reply
        // to showSearchResult, not showTodoList.
        getBinding().etTodoListSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(v);
                getBinding().etTodoListSearch.clearFocus();
                mStart = 0;
                mAdapter.getData().clear();
                mKey = getBinding().etTodoListSearch.getText().toString().trim();
                mPresenter.searchTodoList(mCurrentType, mCurrentOrderTime, mKey, mStart);
                return true;
            }
            return false;
        });

        // A positive height means the keyboard is up. The search field is widened and the filter
        // panel and list are hidden while typing. When the keyboard goes away they come back only
        // if the adapter holds items, so an empty search result keeps only its empty text in view.
        KeyboardUtils.registerSoftInputChangedListener(getActivity(), height -> {
            if (height > 0) {
                focusSearch();
                getBinding().rlTypeFilterPanel.setVisibility(View.GONE);
                getBinding().rvTodoList.setVisibility(View.GONE);
            } else {
                getBinding().etTodoListSearch.clearFocus();
                clearFocusSearch();
                if (mAdapter.getData().size() > 0) {
                    getBinding().rlTypeFilterPanel.setVisibility(View.VISIBLE);
                    getBinding().rvTodoList.setVisibility(View.VISIBLE);
                }
            }
        });

        // A tap on the root hides the keyboard, which fires the listener above with height 0.
        getBinding().llRoot.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(getBinding().etTodoListSearch);
        });


        // Toggles the processed list between shown and hidden and swaps the label and arrow to
        // match. clearFooterViewAndInit always puts it back to collapsed.
        rlFooterExpandPanel.setOnClickListener(v -> {
            if (llFooterTodoItemProcessItems != null) {
                if (llFooterTodoItemProcessItems.getVisibility() == View.GONE) {
                    llFooterTodoItemProcessItems.setVisibility(View.VISIBLE);
                    tvFooterProcessText.setText("收起");
                    ivFooterArrow.setImageResource(R.drawable.ic_todo_list_drop_up);
                } else {
                    llFooterTodoItemProcessItems.setVisibility(View.GONE);
                    tvFooterProcessText.setText("展开");
                    ivFooterArrow.setImageResource(R.drawable.ic_todo_list_drop_down);
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        // The keyboard listener sits on the activity's window; initEvents adds it again for a new
        // view.
        KeyboardUtils.unregisterSoftInputChangedListener(getActivity().getWindow());
        super.onDestroyView();
    }

    @Override
    public void showTodoList(TodoItemList<TodoItem> list) {
        // The search empty text is hidden here, so a later list reply replaces a failed-search
        // message.
        getBinding().tvEmpty.setVisibility(View.GONE);
        cancelRefreshing();

        // A total of 0 clears the list, shows the layout's empty view and resets the footer,
        // whatever the offset.
        if (list.getTotal() == 0) {
            mAdapter.getData().clear();
            mAdapter.setList(null);
            //没有待办事项
            mAdapter.setEmptyView(R.layout.view_empty);
            clearFooterViewAndInit();
            return;
        }

        // On a first page both the stored response and the adapter contents are replaced. The key
        // goes to the adapter along with the data.
        if (mStart == 0) {
            mTodoItemList = list;
            clearFooterViewAndInit();
            mAdapter.setList(list.getData(), mKey);
        } else {
            // On a later page, an empty page or a total below the response's size ends load-more
            // without appending.
            if (list.getData().size() == 0 || list.getTotal() < list.getSize()) {
                mAdapter.getLoadMoreModule().loadMoreEnd();
                return;
            } else {
                mAdapter.addData(list.getData());
            }
        }

        // With a total of 25 and pages of 10, after start 10 the adapter holds 20 and 20 < 25
        // keeps load-more open. After start 20 it holds 25, so loading ends.
        if (mAdapter.getData().size() >= list.getTotal()) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }

    }

    @Override
    public void showSearchResult(TodoItemList<TodoItem> list) {
        // Stored even when empty, so the type dialog then offers the search response's types.
        mTodoItemList = list;
        // No match: the list and filter panel are hidden and tvEmpty shows the key.
        if (list.getData().size() == 0) {
            mAdapter.getData().clear();
            getBinding().tvEmpty.setVisibility(View.VISIBLE);
            getBinding().rlTypeFilterPanel.setVisibility(View.GONE);
            getBinding().rvTodoList.setVisibility(View.GONE);
            setEmptyText(mKey);

        } else {
            // A match resets the footer and replaces the adapter contents; paging state is left to
            // mStart, which the search reset to 0.
            clearFooterViewAndInit();
            mAdapter.getData().clear();
            mAdapter.setList(list.getData(), mKey);
            getBinding().tvEmpty.setVisibility(View.GONE);
            getBinding().rlTypeFilterPanel.setVisibility(View.VISIBLE);
            getBinding().rvTodoList.setVisibility(View.VISIBLE);
        }
    }

    private void setEmptyText(String key) {
        // The prefix before the key is five characters, the four words and the opening quote. The
        // first span colours indices 0 to 4, the four words without the quote. The second covers
        // the key itself: for key "java" it runs from 5 to 9.
        SpannableString emptyText = new SpannableString(String.format("没有找到“%s”相关的内容", key));
        int primaryColorId = ThemeUtil.getThemeColorId(getContext(), R.attr.colorPrimary, R.color.primary_color);
        emptyText.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.color_333333)), 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        emptyText.setSpan(new ForegroundColorSpan(ColorUtils.getColor(primaryColorId)), 5, key.length() + 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        getBinding().tvEmpty.setText(emptyText);
    }

    private void focusSearch() {
        // Grows the search field to the full width while the keyboard is up.
        ViewGroup.LayoutParams params = getBinding().etTodoListSearch.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getBinding().etTodoListSearch.setLayoutParams(params);
    }

    private void clearFocusSearch() {
        // Shrinks the field back only when it is empty, so typed text keeps the full width.
        if (getBinding().etTodoListSearch.getText().toString().length() == 0) {
            ViewGroup.LayoutParams params = getBinding().etTodoListSearch.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            getBinding().etTodoListSearch.setLayoutParams(params);
        }
    }

    @Subscribe
    public void onTimeFilterReceive(MessageEvent<String> event) {
        // Acts only on events of type 583. Any body other than join_time is taken as end_time. The
        // order label turns to the theme's primary colour, and the list reloads from offset 0.
        if (event.getType() == 583) {
            if (StringUtils.equals(event.getMessageBody(), "join_time")) {
                getBinding().tvTodoListOrderTime.setText("按加入时间");
                mCurrentOrderTime = "join_time";
            } else {
                getBinding().tvTodoListOrderTime.setText("按截止时间");
                mCurrentOrderTime = "end_time";
            }

            int primaryColorId = ThemeUtil.getThemeColorId(R.attr.colorPrimary, R.color.primary_color);
            getBinding().tvTodoListOrderTime.setTextColor(ColorUtils.getColor(primaryColorId));
            mStart = 0;
            mPresenter.getTodoList(mCurrentType, mCurrentOrderTime, mKey, mStart);
        }
    }

    @Subscribe
    public void onTypeFilterReceive(MessageEvent<TodoListTypeEnum> event) {
        // Acts only on events of type 584. The label shows the enum's toName while mCurrentType
        // keeps name(), which the presenter compares with all.
        if (event.getType() == 584) {
            getBinding().tvTodoListType.setText(event.getMessageBody().toName());
            mCurrentType = event.getMessageBody().name();

            int primaryColorId = ThemeUtil.getThemeColorId(R.attr.colorPrimary, R.color.primary_color);
            getBinding().tvTodoListType.setTextColor(ColorUtils.getColor(primaryColorId));
            mStart = 0;
            mPresenter.getTodoList(mCurrentType, mCurrentOrderTime, mKey, mStart);
        }
    }

    @Override
    public void launchOpenCourseLive(String roomUrl, boolean isReplay) {
        // The room is launched whether write-storage permission is granted or not. The flag after
        // isReplay is true on grant and false on denial, and denial also shows a toast.
        PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                LiveCloudActivity.launch(getActivity(), roomUrl, isReplay, true, null);
            }

            @Override
            public void onDenied() {
                ToastUtils.showShort("权限被拒绝");
                LiveCloudActivity.launch(getActivity(), roomUrl, isReplay, false, null);
            }
        }).request();
    }

    @Override
    public void launchLiveTask(JsonObject liveTicket, String title, int taskId) {
        // The launcher gets a CourseTask with only id and title set, along with the ticket.
        CourseTask courseTask = new CourseTask();
        courseTask.id = taskId;
        courseTask.title = title;
        LiveTaskLauncher.build().init(getActivity()).setCourseTask(courseTask).setLiveTicket(liveTicket).build().launch();
    }

    @Override
    public void addProcessTodoItem(TodoItem todoItem, String key) {

        // Each call shows the footer and appends one panel. Panels add up until
        // clearFooterViewAndInit removes them.
        llFooterView.setVisibility(View.VISIBLE);
        TodoExpandItemPanel todoExpandItemPanel = new TodoExpandItemPanel(getContext());

        todoExpandItemPanel.setData(todoItem, mPresenter, key);
        llFooterTodoItemProcessItems.addView(todoExpandItemPanel);

    }

    /**
     * Puts the footer back to collapsed with its label and arrow. It clears the adapter's
     * processed items, hides the footer and removes every panel.
     */
    private void clearFooterViewAndInit() {
        llFooterTodoItemProcessItems.setVisibility(View.GONE);
        tvFooterProcessText.setText("展开");
        ivFooterArrow.setImageResource(R.drawable.ic_todo_list_drop_down);
        mAdapter.clearProcessItems();
        llFooterView.setVisibility(View.GONE);
        if (llFooterTodoItemProcessItems != null) {
            llFooterTodoItemProcessItems.removeAllViews();
        }
    }

    @Override
    public void launchLiveCloudSDKReplay(String roomUrl) {
        // A replay reuses the open-course launch with isReplay set to true.
        launchOpenCourseLive(roomUrl, true);
    }

    @Override
    public void showError() {
        // Only stops the refresh indicator; the list and paging state stay as they were.
        cancelRefreshing();
    }
}
