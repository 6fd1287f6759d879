package com.weldemex.kuozhi.clean.module.main.study;

import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModuleConfig;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.TodoItem;
import com.weldemex.kuozhi.clean.widget.TodoExpandItemPanel;

import java.util.ArrayList;
import java.util.List;

public class TodoListAdapter extends BaseQuickAdapter<TodoItem, BaseViewHolder> implements LoadMoreModule {
    private String mKey;
    /**
     * Records which processed items have already been handed to the view, so rebinding a row on
     * scroll does not hand the same item over twice.
     */
    private final List<TodoItem> mProcessItems = new ArrayList<>();

    private final LearningCenterContract.Presenter mPresenter;
    private final LearningCenterContract.View mView;

    public TodoListAdapter(LearningCenterContract.Presenter presenter, LearningCenterContract.View view) {
        super(R.layout.item_todo);
        mPresenter = presenter;
        mView = view;
    }

    @Override
    protected void convert(BaseViewHolder holder, TodoItem todoItem) {
        if (todoItem.getId() == 887265) {
            LogUtils.d("TodoListAdapter", "convert: ");
        }
        // For a processed item already recorded, this test fails, and so does the pending/finished
        // test. It falls to the last branch and its row stays hidden without a second
        // addProcessTodoItem call.
        if (StringUtils.equals(todoItem.getStatus(), "processed") && !mProcessItems.contains(todoItem)) {
            mView.addProcessTodoItem(todoItem, mKey);
            mProcessItems.add(todoItem);
            holder.getView(R.id.todo_item).setVisibility(View.GONE);
        } else if (StringUtils.equals(todoItem.getStatus(), "pending") ||
                StringUtils.equals(todoItem.getStatus(), "finished")) {
            holder.getView(R.id.todo_item).setVisibility(View.VISIBLE);
            TodoExpandItemPanel itemPanel = holder.getView(R.id.todo_item);
            // The panel gets the presenter and the current key along with the item, so the key
            // must be set before the rows are bound.
            itemPanel.setData(todoItem, mPresenter, mKey);
        } else {
            holder.getView(R.id.todo_item).setVisibility(View.GONE);
        }
    }

    /**
     * Empties the record of handed-over items, so the next bind hands processed items to the view
     * again. Call it when the list data is replaced.
     */
    public void clearProcessItems() {
        mProcessItems.clear();
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // Builds the load-more module for this adapter with a custom view that borrows every part
        // from the library default.
        BaseLoadMoreModule baseLoadMoreModule = new BaseLoadMoreModule(this);
        baseLoadMoreModule.setLoadMoreView(new BaseLoadMoreView() {
            @Override
            public View getRootView(ViewGroup viewGroup) {
                return LoadMoreModuleConfig.getDefLoadMoreView().getRootView(viewGroup);
            }

            @Override
            public View getLoadingView(BaseViewHolder baseViewHolder) {
                return LoadMoreModuleConfig.getDefLoadMoreView().getLoadingView(baseViewHolder);
            }

            @Override
            public View getLoadComplete(BaseViewHolder baseViewHolder) {
                return LoadMoreModuleConfig.getDefLoadMoreView().getLoadComplete(baseViewHolder);
            }

            @Override
            public View getLoadEndView(BaseViewHolder baseViewHolder) {
                return LoadMoreModuleConfig.getDefLoadMoreView().getLoadEndView(baseViewHolder);
            }

            @Override
            public View getLoadFailView(BaseViewHolder baseViewHolder) {
                return LoadMoreModuleConfig.getDefLoadMoreView().getLoadFailView(baseViewHolder);
            }

            @Override
            public void convert(BaseViewHolder holder, int position, LoadMoreStatus loadMoreStatus) {
                // The parent call first shows the part that matches the status. Hiding the end
                // view afterwards means the end of the list shows no footer, while loading,
                // complete and fail look as in the default.
                super.convert(holder, position, loadMoreStatus);
                if (loadMoreStatus == LoadMoreStatus.End) {
                    getLoadEndView(holder).setVisibility(View.GONE);
                }
            }
        });
        return baseLoadMoreModule;
    }

    /**
     * The key is stored before the data is replaced, so the convert calls triggered by the new
     * list already see the new key.
     */
    public void setList(List<TodoItem> newData, String key) {
        mKey = key;
        setList(newData);
    }

    /**
     * Only stores the key. Rows already bound keep the old one until they are bound again.
     */
    public void setKey(String key) {
        mKey = key;
    }
}
