/*
 * Shows a paged list of offline training items under a horizontal row of category chips, and asks
 * for page 1 again whenever the category, either of the two status filters or a pull-to-refresh
 * changes, or for the next page on load-more. The chip row is driven by two parallel stacks: each
 * push records a head category, shown on the back button, and the list of chips under it, so a pop
 * returns to the parent level. Filter and category choices come back from dialogs as EventBus
 * messages, matched against integer codes that subclasses supply through the overridable hooks at
 * the end. The presenter seeds the stacks through pushOneRowState and hands back the full tree
 * through getAllCategories.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.bean.OfflineClassInfo;
import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.weldemex.kuozhi.clean.module.base.BaseFragment;
import com.weldemex.kuozhi.clean.module.category.OfflineStatusDialog;
import com.weldemex.kuozhi.clean.module.category.TrainingCategoryDialog;
import com.weldemex.kuozhi.clean.utils.RouterHelper;
import com.weldemex.kuozhi.databinding.FragmentOfflineBinding;
import com.weldemex.kuozhi.v3.util.ThemeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfflineFragment extends BaseFragment<FragmentOfflineBinding, OfflineContract.Presenter> implements OfflineContract.View {

    /**
     * Argument keys read by initData; when arguments exist they replace the values given to the
     * constructor.
     */
    protected static final String KEYWORD = "keyword";
    protected static final String PAGE_FOR_SEARCH = "page_for_search";
    private OfflineAdapter mOfflineAdapter;
    private LinearLayoutManager mOneRowCategoryLayoutManager;
    private CourseOneRowCategoryAdapter mOneRowCategoryAdapter;
    /**
     * Index 0 holds the status filter and index 1 the enroll filter, and null means no filter
     * because the presenter turns null into an empty string. Every query reads get(0) and get(1),
     * so the list must always hold exactly two entries.
     */
    private final List<String> mOfflineStatusList = new ArrayList<>(2);
    /**
     * Stays in step with mCurrentListStack: each push or pop touches both, and a null head marks
     * the top level.
     */
    private final Stack<TrainingCategory> mHeadStack = new Stack<>();
    private final Stack<List<TrainingCategory>> mCurrentListStack = new Stack<>();
    private int mCurrentCategoryId;
    /**
     * Reset to 1 by every new query; showOfflineData uses it to choose between replacing the list
     * and appending to it.
     */
    private int mCurrentPage = 1;
    private String mKeyword;
    private boolean isForSearch = false;

    public OfflineFragment(boolean pageForSearch, String keyword) {
        isForSearch = pageForSearch;
        mKeyword = keyword;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBaseStatus(true);
        initData();
    }

    @Override
    protected OfflineContract.Presenter createPresenter() {
        return new OfflinePresenter(this, getFragmentType(), mKeyword);
    }

    /**
     * Arguments win over constructor values, but only when a Bundle was set.
     */
    private void initData() {
        if (getArguments() != null) {
            isForSearch = getArguments().getBoolean(PAGE_FOR_SEARCH, false);
            mKeyword = getArguments().getString(KEYWORD);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewState();
        initEvents();
        mPresenter.subscribe();
    }

    private void initViewState() {
        // Seeds the two filter slots so get(0) and get(1) work before any filter message arrives.
        mOfflineStatusList.add(null);
        mOfflineStatusList.add(null);
        //一级分类
        final int space = ConvertUtils.dp2px(14);
        getBinding().rvOneRowCategory.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first chip gets no left gap and each later chip gets 14dp, so gaps only
                // appear between chips.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.left = space;
                }
            }
        });
        mOneRowCategoryLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        getBinding().rvOneRowCategory.setLayoutManager(mOneRowCategoryLayoutManager);
        mOneRowCategoryAdapter = new CourseOneRowCategoryAdapter();
        getBinding().rvOneRowCategory.setAdapter(mOneRowCategoryAdapter);

        // Search mode hides the filter bar and category panel, since the presenter then queries by
        // keyword alone.
        if (isForSearch) {
            getBinding().rlFilterInfo.setVisibility(View.GONE);
            getBinding().llCategoryPanel.setVisibility(View.GONE);
        } else {
            getBinding().rlFilterInfo.setVisibility(View.VISIBLE);
            getBinding().llCategoryPanel.setVisibility(View.VISIBLE);
        }
        //离线培训列表
        final int spaceTop = ConvertUtils.dp2px(8);
        getBinding().rvOffline.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Same idea vertically: 8dp above every item except the first.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = spaceTop;
                }
            }
        });

        mOfflineAdapter = new OfflineAdapter();
        mOfflineAdapter.setKeyword(mKeyword);
        getBinding().rvOffline.setLayoutManager(new LinearLayoutManager(getActivity()));
        getBinding().rvOffline.setAdapter(mOfflineAdapter);
        // The page is incremented before the request.
        mOfflineAdapter.getLoadMoreModule().setOnLoadMoreListener(() ->
                mPresenter.getOffline(mCurrentCategoryId, mOfflineStatusList.get(0), mOfflineStatusList.get(1), ++mCurrentPage));
    }

    private void initEvents() {

        getBinding().tvClassify.setOnClickListener(view -> {
            if (getActivity() != null) {
                // The dialog is shown and then the full category tree is posted as a sticky event
                // under the push code. Being sticky, it still reaches the dialog if the dialog
                // registers after the post.
                TrainingCategoryDialog trainingCategoryDialog = new TrainingCategoryDialog(getPushCategoryCode(), getCategoryRightClickCode());
                trainingCategoryDialog.show(getActivity().getSupportFragmentManager().beginTransaction(), "1");
                EventBus.getDefault().postSticky(new MessageEvent<>(mPresenter.getAllCategories(), getPushCategoryCode()));
            }
        });

        getBinding().tvSift.setOnClickListener(view -> {
            OfflineStatusDialog offlineStatusDialog = new OfflineStatusDialog(getSendOfflineDataCode(), getPushOfflineDataCode(), getOfflineStatusLabel(), getOfflineEnrollLabel());
            // Hands the current two filter values to the dialog under the push code; the dialog
            // replies with the send code, handled in onReceiveOfflineStatusMessage.
            EventBus.getDefault().postSticky(new MessageEvent<>(mOfflineStatusList, getPushOfflineDataCode()));
            offlineStatusDialog.show(getActivity().getSupportFragmentManager(), "1");
        });

        getBinding().llHeadCategory.setOnClickListener(view -> {
            // Back button: it remembers the head being left, pops one level and redraws the parent
            // level. It then queries the chip still marked selected there, which is the one
            // clicked to descend, and finally highlights and scrolls to the head it came from.
            // Example: heads [null, A] with A's children shown; after the pop the top level is
            // shown with A still selected, so A is queried and scrolled into view.
            TrainingCategory peekHead = mHeadStack.peek();
            popOneRowState();
            showOneRowCategory(mHeadStack.peek(), mCurrentListStack.peek());
            for (TrainingCategory category : mCurrentListStack.peek()) {
                if (category.isSelected()) {
                    mCurrentCategoryId = category.getId();
                    mCurrentPage = 1;
                    mPresenter.getOffline(category.getId(), mOfflineStatusList.get(0), mOfflineStatusList.get(1), 1);
                    break;
                }
            }
            if (peekHead != null) {
                mOneRowCategoryAdapter.setSelectedId(peekHead.getId());
                mOneRowCategoryLayoutManager.scrollToPositionWithOffset(mOneRowCategoryAdapter.getItemPosition(peekHead), 0);
            }
        });

        mOneRowCategoryAdapter.addChildClickViewIds(R.id.tv_category_name);
        // Only the tapped chip stays selected. A chip with children opens a new level whose first
        // child, the "all" entry the presenter inserts, is selected. A leaf just moves the
        // highlight. Either way the query uses the tapped chip's id.
        mOneRowCategoryAdapter.setOnItemChildClickListener(((adapter, view, position) -> {
            for (int i = 0; i < mOneRowCategoryAdapter.getData().size(); i++) {
                mOneRowCategoryAdapter.getData().get(i).setSelected(i == position);
            }
            TrainingCategory clickNode = mOneRowCategoryAdapter.getData().get(position);
            if (clickNode.getChildren() != null && clickNode.getChildren().size() > 0) {
                pushOneRowState(clickNode, clickNode.getChildren());
                clickNode.getChildren().get(0).setSelected(true);
                showOneRowCategory(clickNode, clickNode.getChildren());
            } else {
                mOneRowCategoryAdapter.setSelectedId(clickNode.getId());
            }
            mCurrentCategoryId = clickNode.getId();
            mCurrentPage = 1;
            setClassifyButtonStatus(clickNode);
            mPresenter.getOffline(mCurrentCategoryId, mOfflineStatusList.get(0), mOfflineStatusList.get(1), 1);
        }));

        mOfflineAdapter.setOnItemClickListener(((adapter, view, position) -> {
            OfflineClassInfo classInfo = mOfflineAdapter.getItem(position);
            // Project plans and activities route by item id; every other type, including the base
            // class's empty type, routes to the offline course by template id.
            if (StringUtils.equals(getFragmentType(), "projectPlan")) {
                RouterHelper.getInstance().toProjectPlanEnroll(classInfo.getId());
            } else if (StringUtils.equals(getFragmentType(), "offlineActivity")) {
                RouterHelper.getInstance().toOfflineActivity(classInfo.getId());
            } else {
                RouterHelper.getInstance().toOfflineCourse(classInfo.getTemplateId());
            }
        }));
        // Pull-to-refresh reloads page 1 with the current category and filters.
        setRefreshLayout(() -> {
            mCurrentPage = 1;
            mPresenter.getOffline(mCurrentCategoryId, mOfflineStatusList.get(0), mOfflineStatusList.get(1), mCurrentPage);
        });
    }

    /**
     * Whether to replace or append is decided by mCurrentPage, which the caller set before the
     * request.
     */
    @Override
    public void showOfflineData(List<OfflineClassInfo> offlineList, int page, int total) {
        cancelRefreshing();
        // With no results the list is emptied. Search mode shows a no-result text with the keyword
        // highlighted, and other modes show an empty view instead.
        if (total == 0) {
            mOfflineAdapter.getData().clear();
            mOfflineAdapter.setList(null);
            if (isForSearch) {
                getBinding().tvNoOfflineResult.setVisibility(View.VISIBLE);
                setSearchNoResult();
            } else {
                getBinding().tvNoOfflineResult.setVisibility(View.GONE);
                mOfflineAdapter.setEmptyView(R.layout.view_course_list_emtpy);
            }
        } else {
            if (mCurrentPage == 1) {
                mOfflineAdapter.setList(offlineList);
            } else {
                mOfflineAdapter.addData(offlineList);
            }
            // Loading more ends once the list holds the total.
            if (mOfflineAdapter.getData().size() >= total) {
                mOfflineAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                mOfflineAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    /**
     * A null head means the top level, so the back button is hidden.
     */
    @Override
    public void showOneRowCategory(TrainingCategory headCategory, List<TrainingCategory> list) {
        if (headCategory == null) {
            getBinding().llHeadCategory.setVisibility(View.GONE);
        } else {
            getBinding().llHeadCategory.setVisibility(View.VISIBLE);
            getBinding().tvHeadCategory.setText(headCategory.getName());
        }
        mOneRowCategoryAdapter.setList(list);
    }

    @Override
    public void pushOneRowState(TrainingCategory head, List<TrainingCategory> currentList) {
        mHeadStack.push(head);
        mCurrentListStack.push(currentList);
    }

    /**
     * Clears the selection flags of the level being left, so reopening it later shows no leftover
     * highlight. The caller must not pop an empty stack.
     */
    @Override
    public void popOneRowState() {
        mHeadStack.pop();
        List<TrainingCategory> listToCancel = mCurrentListStack.pop();
        for (TrainingCategory category : listToCancel) {
            category.setSelected(false);
        }
    }

    /**
     * Only messages carrying this screen's send code are handled. The body replaces both filters
     * and must hold two entries. The list then reloads from page 1 under the current category.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveOfflineStatusMessage(MessageEvent<List<String>> offlineStatusListMessage) {
        if (offlineStatusListMessage.getType() == getSendOfflineDataCode()) {
            mOfflineStatusList.clear();
            mOfflineStatusList.addAll(offlineStatusListMessage.getMessageBody());
            mCurrentPage = 1;
            mPresenter.getOffline(mCurrentCategoryId, mOfflineStatusList.get(0), mOfflineStatusList.get(1), 1);
            setSiftButtonStatus(mOfflineStatusList);
        }
    }

    /**
     * A pick from the category dialog rebuilds the stacks from scratch: filterDepth pushes one
     * level per depth of the picked category, and the deepest level is shown and scrolled to the
     * pick.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageRightCategoryClick(MessageEvent<TrainingCategory> categoryMessage) {
        if (categoryMessage.getType() == getCategoryRightClickCode()) {
            mHeadStack.clear();
            mCurrentListStack.clear();
            TrainingCategory clickCategory = categoryMessage.getMessageBody();
            filterDepth(clickCategory);
            showOneRowCategory(mHeadStack.peek(), mCurrentListStack.peek());
            mOneRowCategoryLayoutManager.scrollToPositionWithOffset(mOneRowCategoryAdapter.getItemPosition(clickCategory), 0);
            mCurrentCategoryId = clickCategory.getId();
            mCurrentPage = 1;
            mPresenter.getOffline(mCurrentCategoryId, mOfflineStatusList.get(0), mOfflineStatusList.get(1), 1);
            setClassifyButtonStatus(clickCategory);
        }
    }

    private void setSearchNoResult() {
        // Formats the message with the keyword, then colours the keyword's first occurrence with
        // the theme's primary colour.
        String message = String.format(StringUtils.getString(R.string.search_no_result), mKeyword);
        SpannableString spannableString = new SpannableString(message);
        int start = message.indexOf(mKeyword);
        int end = start + mKeyword.length();
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ColorUtils.getColor(ThemeUtil.getThemeColorId(getActivity(), R.attr.colorPrimary, R.color.primary_color)));
        spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        getBinding().tvNoOfflineResult.setText(spannableString);
    }

    private void setClassifyButtonStatus(TrainingCategory currentCategory) {
        // A negative parent id keeps the neutral colour, and any other category tints the classify
        // button with the theme's primary colour.
        if (currentCategory.getParentId() < 0) {
            getBinding().ivClassify.setTextColor(ColorUtils.getColor(R.color.color_333333));
            getBinding().tvClassify.setTextColor(ColorUtils.getColor(R.color.color_333333));
        } else {
            getBinding().ivClassify.setTextColor(ColorUtils.getColor(ThemeUtil.getThemeColorId(getActivity(), R.attr.colorPrimary, R.color.primary_color)));
            getBinding().tvClassify.setTextColor(ColorUtils.getColor(ThemeUtil.getThemeColorId(getActivity(), R.attr.colorPrimary, R.color.primary_color)));
        }
    }

    private void setSiftButtonStatus(List<String> statusList) {
        // The sift button stays neutral only while both filters are empty or null.
        if (StringUtils.isEmpty(statusList.get(0)) && StringUtils.isEmpty(statusList.get(1))) {
            getBinding().ivSift.setTextColor(ColorUtils.getColor(R.color.color_333333));
            getBinding().tvSift.setTextColor(ColorUtils.getColor(R.color.color_333333));
        } else {
            getBinding().ivSift.setTextColor(ColorUtils.getColor(ThemeUtil.getThemeColorId(getActivity(), R.attr.colorPrimary, R.color.primary_color)));
            getBinding().tvSift.setTextColor(ColorUtils.getColor(ThemeUtil.getThemeColorId(getActivity(), R.attr.colorPrimary, R.color.primary_color)));
        }
    }

    /**
     * Clears the selection flags across the tree, then marks the path to the picked category and
     * pushes one level per depth. Example: C at depth 3 under B under A gives heads [null, A, B]
     * and lists [top level, A's children, B's children]. A depth outside 1 to 3 pushes nothing.
     */
    private void filterDepth(TrainingCategory clickCategory) {
        if (clickCategory.getDepth() == 1) {
            for (TrainingCategory l1 : mPresenter.getAllCategories()) {
                if (clickCategory.getId() == l1.getId()) {
                    setCategoryUnselect(l1);
                    l1.setSelected(true);
                    pushOneRowState(null, mPresenter.getAllCategories());//全部节点下一级是一级节点
                } else {
                    setCategoryUnselect(l1);
                }
            }
        }

        // Each top-level node is cleared before its children are searched. When the pick is found,
        // that node and the child are reselected and two levels are pushed.
        if (clickCategory.getDepth() == 2) {
            for (TrainingCategory l1 : mPresenter.getAllCategories()) {
                setCategoryUnselect(l1);
                if (l1.isNoChildren()) {
                    continue;
                }
                boolean isFound = false;
                for (TrainingCategory l2 : l1.getChildren()) {
                    if (clickCategory.getId() == l2.getId()) {
                        l1.setSelected(true);
                        pushOneRowState(null, mPresenter.getAllCategories());//全部节点下一级是一级节点
                        l2.setSelected(true);
                        pushOneRowState(l1, l1.getChildren());//当前一级节点下一级是二级节点
                        isFound = true;
                        break;
                    }
                }
                if (!isFound) {
                    setCategoryUnselect(l1);
                }
            }
        }

        // The inner breaks stop the search below the matching top-level node, but the outer loop
        // goes on and clears the remaining top-level nodes.
        if (clickCategory.getDepth() == 3) {
            for (TrainingCategory l1 : mPresenter.getAllCategories()) {
                setCategoryUnselect(l1);
                if (l1.isNoChildren()) {
                    continue;
                }
                boolean isFound = false;
                for (TrainingCategory l2 : l1.getChildren()) {
                    if (l2.isNoChildren()) {//若二级无子节点直接进入下一循环
                        continue;
                    }
                    for (TrainingCategory l3 : l2.getChildren()) {
                        if (clickCategory.getId() == l3.getId()) {
                            l1.setSelected(true);
                            pushOneRowState(null, mPresenter.getAllCategories());//全部节点下一级是一级节点
                            l2.setSelected(true);
                            pushOneRowState(l1, l1.getChildren());//当前一级节点下一级是二级节点
                            l3.setSelected(true);
                            pushOneRowState(l2, l2.getChildren());
                            isFound = true;
                            break;
                        }
                    }
                    if (isFound) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Clears the flag on the node, its children and its grandchildren, which are the three levels
     * the chip row can show.
     */
    private void setCategoryUnselect(TrainingCategory category) {
        if (category == null) {
            return;
        }
        category.setSelected(false);
        if (category.isNoChildren()) {
            return;
        }
        for (TrainingCategory l2 : category.getChildren()) {
            l2.setSelected(false);
            if (l2.isNoChildren()) {
                continue;
            }
            for (TrainingCategory l3 : l2.getChildren()) {
                l3.setSelected(false);
            }
        }
    }

    protected String getOfflineStatusLabel() {
        return "";
    }

    protected String getOfflineEnrollLabel() {
        return "";
    }

    /**
     * Defaults of -1 for all four message codes; subclasses override them so each screen matches
     * only its own dialog messages.
     */
    protected int getSendOfflineDataCode() {
        return -1;
    }

    protected int getPushOfflineDataCode() {
        return -1;
    }

    protected int getPushCategoryCode() {
        return -1;
    }

    protected int getCategoryRightClickCode() {
        return -1;
    }

    /**
     * The empty default makes the presenter use the project-plan calls and the item click open an
     * offline course by template id.
     */
    protected String getFragmentType() {
        return "";
    }

}
