/*
 * Shows a paged, sortable list of classroom entries, filtered by a category chosen from a
 * horizontal row that can be drilled into level by level, by tags picked in a dialog, and by an
 * optional search keyword. Two parallel stacks record each drill-down level (its header category
 * and its list), and the top pair is what the row shows. Category and tag dialogs are fed their
 * data through sticky EventBus posts and report choices back as events of type 566 and 565. Every
 * filter change funnels through the private showCourses, which resets paging and asks the
 * presenter for page 1; results come back through the public showCourses.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.weldemex.kuozhi.clean.bean.TrainingData;
import com.weldemex.kuozhi.clean.bean.TrainingTag;
import com.weldemex.kuozhi.clean.module.base.BaseFragment;
import com.weldemex.kuozhi.clean.module.category.TagSelectDialog;
import com.weldemex.kuozhi.clean.module.category.TrainingCategoryDialog;
import com.weldemex.kuozhi.clean.utils.RouterHelper;
import com.weldemex.kuozhi.databinding.FragmentCourseBinding;
import com.weldemex.kuozhi.v3.util.ThemeUtil;

import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassroomFragment extends BaseFragment<FragmentCourseBinding, CourseContract.Presenter> implements CourseContract.View {
    /**
     * Argument keys written by newInstance and read back in initData.
     */
    private static final String KEYWORD = "keyword";

    private static final String PAGE_FOR_SEARCH = "page_for_search";

    public static final int CATEGORY_BOSS_PARENT_ID = -1;

    /**
     * Header category for each drill-down level; null marks the top level, which hides the header
     * view. Always pushed and popped together with mCurrentListStack.
     */
    private final Stack<TrainingCategory> mHeadStack = new Stack<>();

    /**
     * Category list for each drill-down level, kept in step with mHeadStack so the top of both
     * describes the row on screen.
     */
    private final Stack<List<TrainingCategory>> mCurrentListStack = new Stack<>();

    private CourseOneRowCategoryAdapter mOneRowCategoryAdapter;

    private CourseOrClassroomAdapter mCourseAdapter;

    private LinearLayoutManager mOneRowCategoryLayoutManager;

    private boolean isForSearch;

    private String mKeyword;

    /**
     * Page last requested, starting at 1; load-more pre-increments it and any filter change or
     * refresh resets it to 1.
     */
    private int mCurrentPage = 1;

    private int mCurrentCategoryId;

    /**
     * Starts as the same sort key that the recommend button sends, so the first tap on recommend
     * changes nothing and sends no request.
     */
    private String mSort = "recommendedSeq";

    /**
     * Comma-joined ids of the selected tags, for example "3,7"; empty means no tag filter.
     */
    private String mCurrentTags = "";

    /**
     * Packs both values into the arguments bundle, which initData reads back in onCreate.
     */
    public static ClassroomFragment newInstance(boolean isForSearch, String keyword) {
        Bundle args = new Bundle();
        args.putBoolean(PAGE_FOR_SEARCH, isForSearch);
        args.putString(KEYWORD, keyword);
        ClassroomFragment fragment = new ClassroomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBaseStatus(true);
        initData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewState();
        initEvents();
        mPresenter.subscribe();
    }

    @Override
    protected CourseContract.Presenter createPresenter() {
        return new ClassroomPresenter(this, mKeyword);
    }

    private void initData() {
        // Without arguments, isForSearch stays false and mKeyword stays null.
        if (getArguments() != null) {
            isForSearch = getArguments().getBoolean(PAGE_FOR_SEARCH, false);
            mKeyword = getArguments().getString(KEYWORD);
        }
    }

    private void initViewState() {
        int space = ConvertUtils.dp2px(14);
        // Gives every item except the first a 14dp left gap, so the row starts flush with its
        // container.
        getBinding().rvOneRowCategory.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                if (position != 0) {
                    //最左边的不偏移
                    outRect.left = space;
                }
            }
        });
        mOneRowCategoryLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        getBinding().rvOneRowCategory.setLayoutManager(mOneRowCategoryLayoutManager);
        mOneRowCategoryAdapter = new CourseOneRowCategoryAdapter();
        getBinding().rvOneRowCategory.setAdapter(mOneRowCategoryAdapter);
        // Search mode hides both the filter bar and the category panel, leaving only the result
        // list.
        if (isForSearch) {
            getBinding().rlFilterInfo.setVisibility(View.GONE);
            getBinding().llCategoryPanel.setVisibility(View.GONE);
        } else {
            getBinding().rlFilterInfo.setVisibility(View.VISIBLE);
            getBinding().llCategoryPanel.setVisibility(View.VISIBLE);
        }
        int spaceTop = ConvertUtils.dp2px(8);
        // Puts an 8dp gap above each course item except the first.
        getBinding().rvCourse.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position != 0) {
                    outRect.top = spaceTop;
                }
            }
        });
        getBinding().rvCourse.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCourseAdapter = new CourseOrClassroomAdapter();
        mCourseAdapter.setKeyword(mKeyword);
        getBinding().rvCourse.setAdapter(mCourseAdapter);
        // Pre-increment stores the next page before the request, so showCourses sees mCurrentPage
        // > 1 and appends instead of replacing.
        mCourseAdapter.getLoadMoreModule().setOnLoadMoreListener(() ->
                mPresenter.showCourses(mKeyword, mCurrentCategoryId, mCurrentTags, mSort, ++mCurrentPage, 20));
    }

    private void initEvents() {
        getBinding().tvClassify.setOnClickListener(v -> {
            if (getActivity() != null) {
                // The two numbers given to the dialog match the event types used here: 563 for the
                // posted data and 566 for the choice handled in onMessageRightCategoryClick.
                TrainingCategoryDialog dialogFragment = new TrainingCategoryDialog(563, 566);
                dialogFragment.show(getActivity().getSupportFragmentManager().beginTransaction(), "1");
                // Posted sticky so the dialog still receives the category tree if it subscribes
                // after this call.
                EventBus.getDefault().postSticky(new MessageEvent<>(
                        mPresenter.getAllCategories(), 563));
            }
        });
        getBinding().tvSift.setOnClickListener(v -> {
            if (getActivity() != null) {
                // Tag dialog counterpart: 564 carries the tag list out and 565 carries the
                // selection back to onMessageReceive.
                TagSelectDialog dialogFragment = new TagSelectDialog(565, 564);
                dialogFragment.show(getActivity().getSupportFragmentManager().beginTransaction(), "2");
                EventBus.getDefault().postSticky(new MessageEvent<>(
                        mPresenter.getAllTags(), 564));
            }
        });
        // Steps back one level; relies on the stacks holding at least two levels, since one is
        // popped and the one below is then read.
        getBinding().llHeadCategory.setOnClickListener(v -> {
            // 获取父类分类
            TrainingCategory preCategory = mHeadStack.peek();
            popOneRowState();
            // 点击 head，展示同级目录, 4级分类点击 head，head 对应的分类消失
            showOneRowCategory(mHeadStack.peek(), mCurrentListStack.peek());
            // Reloads courses for whichever entry is still marked selected in the restored list;
            // if none is, the course filter is left as it was.
            for (TrainingCategory category : mCurrentListStack.peek()) {
                if (category.isSelected()) {
                    showCourses(category.getId(), mCurrentTags, mSort);
                    break;
                }
            }
            // Re-selects and scrolls to the category whose children were just left, so the row
            // shows where the user came from.
            if (preCategory != null) {
                mOneRowCategoryAdapter.setSelectedId(preCategory.getId());
                mOneRowCategoryLayoutManager.scrollToPositionWithOffset(mOneRowCategoryAdapter.getItemPosition(preCategory), 0);
            }
        });
        mOneRowCategoryAdapter.addChildClickViewIds(R.id.tv_category_name);
        mOneRowCategoryAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Marks only the tapped entry selected; the rest of the current row is cleared.
            for (int i = 0; i < mOneRowCategoryAdapter.getData().size(); i++) {
                mOneRowCategoryAdapter.getData().get(i).setSelected(i == position);
            }
            TrainingCategory curCategory = mOneRowCategoryAdapter.getData().get(position);
            // A category with children opens a new level: it becomes the header, its children
            // become the row, and the first child is preselected.
            if (curCategory.getChildren() != null && curCategory.getChildren().size() > 0) {
                pushOneRowState(curCategory, curCategory.getChildren());
                curCategory.getChildren().get(0).setSelected(true);
                showOneRowCategory(curCategory, curCategory.getChildren());
            } else {
                // mHeadStack.peek().getName() 才是 curCategory 分类的父类
                mOneRowCategoryAdapter.setSelectedId(curCategory.getId());
            }
            // Courses are requested for the tapped category even when drilling into its children,
            // not for the preselected first child.
            showCourses(curCategory.getId(), mCurrentTags, mSort);
            setClassifyButtonStatus(curCategory);
        });

        // Opens the tapped entry by its id.
        mCourseAdapter.setOnItemClickListener((adapter, view, position) -> RouterHelper.getInstance().toClassroom(mCourseAdapter.getData().get(position).getId()));
        getBinding().tvRecommend.setOnClickListener(v -> {
            // Each sort button colours itself with the theme primary colour, greys the other two
            // and passes its own sort key; repeating the active sort sends no request.
            getBinding().tvRecommend.setTextColor(ColorUtils.getColor(ThemeUtil.getThemeColorId(getActivity(), R.attr.colorPrimary, R.color.primary_color)));
            getBinding().tvHot.setTextColor(ColorUtils.getColor(R.color.color_333333));
            getBinding().tvGoodRating.setTextColor(ColorUtils.getColor(R.color.color_333333));
            showCourses(mCurrentCategoryId, mCurrentTags, "recommendedSeq");
        });
        getBinding().tvHot.setOnClickListener(v -> {
            getBinding().tvRecommend.setTextColor(ColorUtils.getColor(R.color.color_333333));
            getBinding().tvHot.setTextColor(ColorUtils.getColor(ThemeUtil.getThemeColorId(getActivity(), R.attr.colorPrimary, R.color.primary_color)));
            getBinding().tvGoodRating.setTextColor(ColorUtils.getColor(R.color.color_333333));
            showCourses(mCurrentCategoryId, mCurrentTags, "-studentNum");
        });
        getBinding().tvGoodRating.setOnClickListener(v -> {
            getBinding().tvRecommend.setTextColor(ColorUtils.getColor(R.color.color_333333));
            getBinding().tvHot.setTextColor(ColorUtils.getColor(R.color.color_333333));
            getBinding().tvGoodRating.setTextColor(ColorUtils.getColor(ThemeUtil.getThemeColorId(getActivity(), R.attr.colorPrimary, R.color.primary_color)));
            showCourses(mCurrentCategoryId, mCurrentTags, "-evaluationScore");
        });
        // Pull-to-refresh calls the presenter directly instead of the private showCourses, so the
        // same filters reload even though nothing changed.
        setRefreshLayout(() -> {
            mCurrentPage = 1;
            mPresenter.showCourses(mKeyword, mCurrentCategoryId, mCurrentTags, mSort, mCurrentPage, 20);
        });
    }

    @Override
    public void showCourses(List<TrainingData> data, int page, int total) {
        cancelRefreshing();
        // A zero total clears the list and picks the empty view: the highlighted keyword message
        // in search mode, the empty layout otherwise.
        if (total == 0) {
            mCourseAdapter.getData().clear();
            mCourseAdapter.setList(null);
            //搜索无结果展示的空视图和正常空视图区分处理
            if (isForSearch) {
                getBinding().tvNoCourseResult.setVisibility(View.VISIBLE);
                setSearchNoResult();
            } else {
                getBinding().tvNoCourseResult.setVisibility(View.GONE);
                mCourseAdapter.setEmptyView(R.layout.view_course_list_emtpy);
            }
            return;
        }
        // Page 1 replaces the list and later pages append. Example with total 45 and page size 20:
        // after pages 1 and 2 the list holds 40, so load-more stays open; page 3 brings it to 45
        // and load-more ends.
        if (mCurrentPage == 1) {
            mCourseAdapter.setList(data);
        } else {
            mCourseAdapter.addData(data);
        }
        // Load-more ends once the list holds total items.
        if (mCourseAdapter.getData().size() >= total) {
            mCourseAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mCourseAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void showOneRowCategory(TrainingCategory head, List<TrainingCategory> list) {
        // A null head, used for the top level, hides the header view.
        if (head == null) {
            getBinding().llHeadCategory.setVisibility(View.GONE);
        } else {
            getBinding().llHeadCategory.setVisibility(View.VISIBLE);
            getBinding().tvHeadCategory.setText(head.getName());
        }
        mOneRowCategoryAdapter.setList(list);
    }

    @Override
    public void pushOneRowState(TrainingCategory head, List<TrainingCategory> list) {
        mHeadStack.push(head);
        mCurrentListStack.push(list);
    }

    @Override
    public void popOneRowState() {
        mHeadStack.pop();
        // Clears the selection flags of the popped list so a later visit to that level starts
        // unselected.
        for (TrainingCategory category : mCurrentListStack.pop()) {
            category.setSelected(false);
        }
    }

    /**
     * Handles the tag dialog result, a map from tag id to whether it is selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(MessageEvent<Map<Integer, Boolean>> event) {
        if (event.getType() == 565) {
            StringBuilder builder = new StringBuilder();
            // Walks only the children of each top-level tag, syncing every child's selected flag
            // with the map and collecting selected ids in order.
            for (int i = 0; i < mPresenter.getAllTags().size(); i++) {
                TrainingTag parentTag = mPresenter.getAllTags().get(i);
                if (parentTag.getTags() != null && parentTag.getTags().size() > 0) {
                    for (int j = 0; j < parentTag.getTags().size(); j++) {
                        TrainingTag curTag = parentTag.getTags().get(j);
                        // Boolean.TRUE.equals treats ids missing from the map, or mapped to null,
                        // as unselected.
                        if (Boolean.TRUE.equals(event.getMessageBody().get(curTag.getId()))) {
                            builder.append(curTag.getId());
                            builder.append(",");
                            curTag.setSelected(true);
                        } else {
                            curTag.setSelected(false);
                        }
                    }
                }
            }
            // Drops the trailing comma, e.g. "3,7," becomes "3,7"; with nothing selected the
            // string stays empty and clears the tag filter.
            if (builder.length() > 0) {
                builder = builder.replace(builder.length() - 1, builder.length(), "");
            }
            showCourses(mCurrentCategoryId, builder.toString(), mSort);
            setSiftButtonStatus(builder.toString());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageRightCategoryClick(MessageEvent<TrainingCategory> event) {
        // Rebuilds the drill-down state from scratch for a category picked in the category dialog.
        if (event.getType() == 566) {
            LogUtils.d("onMessageRightCategoryClick", " get id:" + event.getMessageBody().getId());
            mHeadStack.clear();
            mCurrentListStack.clear();

            TrainingCategory category = event.getMessageBody();
            // Pushes one level per depth of the chosen category, so the row opens at the level
            // that contains it.
            filterDepth(category);
            showOneRowCategory(mHeadStack.peek(), mCurrentListStack.peek());
            // Scrolls so the chosen category is the first visible item in the row.
            mOneRowCategoryLayoutManager.scrollToPositionWithOffset(mOneRowCategoryAdapter.getItemPosition(event.getMessageBody()), 0);
            showCourses(category.getId(), mCurrentTags, mSort);
            setClassifyButtonStatus(category);
        }
    }

    /**
     * 根据搜索关键词设置空数据的高亮提示
     */
    private void setSearchNoResult() {
        // Fills the keyword into the format string, then finds it in the result to colour just
        // that span with the theme primary colour.
        String noCourseResultStr = StringUtils.getString(R.string.search_no_result);
        noCourseResultStr = String.format(noCourseResultStr, mKeyword);
        SpannableString spannableString = new SpannableString(noCourseResultStr);
        int keywordIndex = noCourseResultStr.indexOf(mKeyword);
        int endIndex = keywordIndex + mKeyword.length();
        ForegroundColorSpan span = new ForegroundColorSpan(ColorUtils.getColor(
                ThemeUtil.getThemeColorId(getActivity(), R.attr.colorPrimary, R.color.primary_color)));
        spannableString.setSpan(
                span, keywordIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        );
        getBinding().tvNoCourseResult.setText(spannableString);
    }

    private void setClassifyButtonStatus(TrainingCategory category) {
        // A negative parent id, such as -1, leaves the classify button grey; any other category
        // colours it with the theme primary colour.
        if (category.getParentId() < 0) {
            getBinding().ivClassify.setTextColor(ColorUtils.getColor(R.color.color_333333));
            getBinding().tvClassify.setTextColor(ColorUtils.getColor(R.color.color_333333));
        } else {
            getBinding().ivClassify.setTextColor(ColorUtils.getColor(
                    ThemeUtil.getThemeColorId(getContext(), R.attr.colorPrimary, R.color.primary_color)));
            getBinding().tvClassify.setTextColor(ColorUtils.getColor(
                    ThemeUtil.getThemeColorId(getContext(), R.attr.colorPrimary, R.color.primary_color)));
        }
    }

    private void setSiftButtonStatus(String tag) {
        // Grey when no tags are selected, theme primary colour otherwise.
        if (tag.length() == 0) {
            getBinding().ivSift.setTextColor(ColorUtils.getColor(R.color.color_333333));
            getBinding().tvSift.setTextColor(ColorUtils.getColor(R.color.color_333333));
        } else {
            getBinding().ivSift.setTextColor(ColorUtils.getColor(ThemeUtil.getThemeColorId(getContext(), R.attr.colorPrimary, R.color.primary_color)));
            getBinding().tvSift.setTextColor(ColorUtils.getColor(ThemeUtil.getThemeColorId(getContext(), R.attr.colorPrimary, R.color.primary_color)));
        }
    }

    /**
     * Handles depths 1 to 3; for depth N it pushes N levels, each with the ancestor as head and
     * that ancestor's children as the list, and marks the chain from the top level down to the
     * category selected.
     */
    private void filterDepth(TrainingCategory category) {
        // Depth 1: one level with a null head and the full top-level list, with only the matching
        // entry selected.
        if (category.getDepth() == 1) {
            for (TrainingCategory c : mPresenter.getAllCategories()) {
                if (category.getId() == c.getId()) {
                    setCategoryUnselect(c);
                    c.setSelected(true);
                    pushOneRowState(null, mPresenter.getAllCategories());
                } else {
                    setCategoryUnselect(c);
                }
            }
        }
        if (category.getDepth() == 2) {
            // Each top-level category is cleared before it is searched, so only the branch holding
            // the target keeps selection flags.
            for (TrainingCategory c1 : mPresenter.getAllCategories()) {
                setCategoryUnselect(c1);
                if (c1.isNoChildren()) {
                    continue;
                }
                //标识是否是2级的的子类
                boolean isSecondChild = false;
                // Depth 2: on a match, pushes the top level and then the parent with its children,
                // selecting both parent and target.
                for (TrainingCategory c2 : c1.getChildren()) {
                    if (category.getId() == c2.getId()) {
                        isSecondChild = true;
                        //2级home
                        c1.setSelected(true);
                        pushOneRowState(null, mPresenter.getAllCategories());
                        //3级子类
                        c2.setSelected(true);
                        pushOneRowState(c1, c1.getChildren());
                        break;
                    }
                }
                if (!isSecondChild) {
                    setCategoryUnselect(c1);
                }
            }
        }
        if (category.getDepth() == 3) {
            // Depth 3: a match three levels down pushes three levels (top list, then grandparent's
            // children, then parent's children) and selects all three categories on the path.
            for (TrainingCategory c1 : mPresenter.getAllCategories()) {
                setCategoryUnselect(c1);
                if (c1.isNoChildren()) {
                    continue;
                }
                //标识是否是3级的的子类
                boolean isThirdChild = false;
                for (TrainingCategory c2 : c1.getChildren()) {
                    if (c2.isNoChildren()) {
                        continue;
                    }
                    for (TrainingCategory c3 : c2.getChildren()) {
                        if (category.getId() == c3.getId()) {
                            //2级home
                            c1.setSelected(true);
                            pushOneRowState(null, mPresenter.getAllCategories());

                            //3级home
                            c2.setSelected(true);
                            pushOneRowState(c1, c1.getChildren());

                            //4级子类
                            c3.setSelected(true);
                            pushOneRowState(c2, c2.getChildren());
                            isThirdChild = true;
                            break;
                        }
                    }
                    // Leaves the middle loop once found; the outer loop keeps going but only
                    // clears the remaining top-level branches.
                    if (isThirdChild) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Clears the selection flag three levels deep: the category, its children and their children;
     * null input is ignored.
     */
    private void setCategoryUnselect(TrainingCategory category) {
        if (category == null) {
            return;
        }
        category.setSelected(false);
        if (category.isNoChildren()) {
            return;
        }
        for (TrainingCategory c2 : category.getChildren()) {
            c2.setSelected(false);
            if (c2.isNoChildren()) {
                continue;
            }
            for (TrainingCategory c3 : c2.getChildren()) {
                c3.setSelected(false);
            }
        }
    }

    private void showCourses(int categoryId, String tags, String sort) {
        // Requests only when the category, tags or sort differ from the stored values; it then
        // stores the new values and restarts at page 1 with a page size of 20.
        if (categoryId != mCurrentCategoryId ||
                !StringUtils.equals(mCurrentTags, tags) ||
                !StringUtils.equals(mSort, sort)) {
            mCurrentPage = 1;
            mCurrentCategoryId = categoryId;
            mCurrentTags = tags;
            mSort = sort;
            mPresenter.showCourses(mKeyword, mCurrentCategoryId, mCurrentTags, mSort, mCurrentPage, 20);
        }
    }
}
