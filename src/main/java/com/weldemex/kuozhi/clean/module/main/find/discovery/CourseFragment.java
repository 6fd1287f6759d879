/*
 * Shows a paged list of training courses filtered by category, tags and sort order, with a keyword
 * search mode that hides the filter and category panels. The horizontal category row is driven by
 * two parallel stacks, one of head categories and one of sibling lists: tapping a category that
 * has children pushes a level, and the head row pops one. The category and tag dialogs get their
 * data through sticky EventBus posts and reply through the two @Subscribe methods. Every filter
 * change goes through the private showCourses, which restarts at page 1 and queries the presenter
 * only when category, tags or sort really changed. The presenter answers through the public
 * showCourses and showOneRowCategory.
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

public class CourseFragment extends BaseFragment<FragmentCourseBinding, CourseContract.Presenter> implements CourseContract.View {

    public static final int CATEGORY_BOSS_PARENT_ID = -1;

    private static final String PAGE_FOR_SEARCH = "page_for_search";
    private static final String KEYWORD = "keyword";

    /**
     * Both stacks are always pushed, popped and cleared together, so each head pairs with the list
     * at the same depth. A null head marks the top level.
     */
    private final Stack<TrainingCategory> mHeadStack = new Stack<>();
    private final Stack<List<TrainingCategory>> mCurrentListStack = new Stack<>();

    private CourseOneRowCategoryAdapter mOneRowCategoryAdapter;
    private CourseOrClassroomAdapter mCourseAdapter;

    private LinearLayoutManager mOneRowCategoryLayoutManager;
    private boolean isForSearch;
    private String mKeyword;

    /**
     * These four fields hold the query last sent to the presenter: category 0, page 1, sort
     * "recommendedSeq" and no tags at start. Load-more and pull-to-refresh reuse them as they
     * stand.
     */
    private int mCurrentCategoryId;
    private int mCurrentPage = 1;
    private String mSort = "recommendedSeq";
    private String mCurrentTags = "";

    /**
     * The keyword goes into the arguments. initData reads it back in onCreate.
     */
    public static CourseFragment newInstance(boolean isForSearch, String keyword) {
        Bundle args = new Bundle();
        args.putBoolean(PAGE_FOR_SEARCH, isForSearch);
        args.putString(KEYWORD, keyword);

        CourseFragment fragment = new CourseFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initBaseStatus(true);
        // createPresenter passes mKeyword, so the presenter only receives the keyword if this has
        // already run.
        initData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViewState();
        initEvents();

        // Called after initViewState and initEvents, so the adapters and listeners that the view
        // callbacks touch already exist.
        mPresenter.subscribe();
    }

    @Override
    protected CourseContract.Presenter createPresenter() {
        return new CoursePresenter(this, mKeyword);
    }

    private void initData() {
        if (getArguments() != null) {
            isForSearch = getArguments().getBoolean(PAGE_FOR_SEARCH, false);
            mKeyword = getArguments().getString(KEYWORD);
        }
    }

    private void initViewState() {
        /**
         * 分类列表
         */
        final int space = ConvertUtils.dp2px(14);
        // Adds a 14dp left gap before every category chip except the first.
        getBinding().rvOneRowCategory.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView
                    parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.left = space;
                }
            }
        });

        mOneRowCategoryLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        getBinding().rvOneRowCategory.setLayoutManager(mOneRowCategoryLayoutManager);
        mOneRowCategoryAdapter = new CourseOneRowCategoryAdapter();
        getBinding().rvOneRowCategory.setAdapter(mOneRowCategoryAdapter);

        /*
        *  搜索页面不显示筛选和分类面板
        * */
        if (isForSearch) {
            getBinding().rlFilterInfo.setVisibility(View.GONE);
            getBinding().llCategoryPanel.setVisibility(View.GONE);
        } else {
            getBinding().rlFilterInfo.setVisibility(View.VISIBLE);
            getBinding().llCategoryPanel.setVisibility(View.VISIBLE);
        }
        /**
         * 课程/班级列表
         */
        final int spaceTop = ConvertUtils.dp2px(8);
        // Adds an 8dp top gap above every course row except the first.
        getBinding().rvCourse.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView
                    parent, @NonNull RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = spaceTop;
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        getBinding().rvCourse.setLayoutManager(layoutManager);
        mCourseAdapter = new CourseOrClassroomAdapter();
        mCourseAdapter.setKeyword(mKeyword);
        getBinding().rvCourse.setAdapter(mCourseAdapter);
        // Increments mCurrentPage before the request, with a page size of 20. The public
        // showCourses then appends the result, because the page is no longer 1.
        mCourseAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> mPresenter.showCourses(mKeyword, mCurrentCategoryId, mCurrentTags, mSort, ++mCurrentPage, 20));
    }

    private void initEvents() {
        /*分类 */
        getBinding().tvClassify.setOnClickListener(v -> {
            if (getActivity() != null) {
                // The category list is posted sticky with type 559, so the dialog can still
                // receive it after it registers. 562 is the type that onMessageRightCategoryClick
                // accepts back.
                TrainingCategoryDialog trainingCategoryDialog = new TrainingCategoryDialog(559, 562);
                trainingCategoryDialog.show(getActivity().getSupportFragmentManager().beginTransaction(), "1");
                EventBus.getDefault()
                        .postSticky(new MessageEvent<>(mPresenter.getAllCategories(), 559));
            }
        });
        /*筛选 */
        getBinding().tvSift.setOnClickListener(v -> {
            if (getActivity() != null) {
                // The tags are posted sticky with type 560. 561 is the type that onMessageReceive
                // handles when the selection comes back.
                TagSelectDialog tagSelectDialog = new TagSelectDialog(561, 560);
                tagSelectDialog.show(getActivity().getSupportFragmentManager().beginTransaction(), "2");
                EventBus.getDefault()
                        .postSticky(new MessageEvent<>(mPresenter.getAllTags(), 560));
            }
        });
        /* 返回上一级分类 */
        getBinding().llHeadCategory.setOnClickListener(v -> {
            // The head is peeked before the pop, so it is the category being left. The head row is
            // only visible when the top head is non-null (see showOneRowCategory), which means at
            // least two levels are stacked here.
            TrainingCategory head = mHeadStack.peek();

            popOneRowState();
            showOneRowCategory(mHeadStack.peek(), mCurrentListStack.peek());

            // Reloads courses for the entry still marked selected in the restored level.
            // popOneRowState cleared only the popped list. Example: backing out of A's children
            // leaves A selected at the top level, so A's courses are requested; nothing is fetched
            // if A is already the current category.
            for (TrainingCategory category : mCurrentListStack.peek()) {
                if (category.isSelected()) {
                    showCourses(category.getId(), mCurrentTags, mSort);
                    break;
                }
            }
            // 需要切换到对应的子类
            if (head != null) {
                // Highlights the category just left and scrolls it to the start of the row.
                mOneRowCategoryAdapter.setSelectedId(head.getId());
                mOneRowCategoryLayoutManager.scrollToPositionWithOffset(mOneRowCategoryAdapter.getItemPosition(head), 0);
            }

        });

        mOneRowCategoryAdapter.addChildClickViewIds(R.id.tv_category_name);
        mOneRowCategoryAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            // Only the tapped chip in the current row stays selected.
            for (int i = 0; i < mOneRowCategoryAdapter.getData().size(); i++) {
                mOneRowCategoryAdapter.getData().get(i).setSelected(i == position);
            }

            TrainingCategory category = mOneRowCategoryAdapter.getData().get(position);
            // A category with children becomes the new head, with its first child preselected. A
            // leaf only gets highlighted. In both cases courses load for the tapped category
            // itself, not for its first child.
            if (category.getChildren() != null && category.getChildren().size() > 0) {
                pushOneRowState(category, category.getChildren());
                category.getChildren().get(0).setSelected(true);
                showOneRowCategory(category, category.getChildren());
            } else {
                mOneRowCategoryAdapter.setSelectedId(category.getId());
            }

            showCourses(category.getId(), mCurrentTags, mSort);
            setClassifyButtonStatus(category);
        });
        /*item 点击 */
        mCourseAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the tapped course by its id.
            RouterHelper.getInstance().toCourse(mCourseAdapter.getData().get(position).getId());
        });

        /* 排序 */
        getBinding().tvRecommend.setOnClickListener(v -> {
            // Each sort tab colours itself with the theme primary colour, resets the other two and
            // passes its own sort key. Tapping the active tab fetches nothing, because showCourses
            // sees no change.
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

        // Pull-to-refresh calls the presenter directly with page 1. This skips the change check in
        // the private showCourses, so the same query is fetched again.
        setRefreshLayout(() -> {
            mCurrentPage = 1;
            mPresenter.showCourses(mKeyword, mCurrentCategoryId, mCurrentTags, mSort, mCurrentPage, 20);
        });
    }

    @Override
    public void showOneRowCategory(TrainingCategory head, List<TrainingCategory> list) {
        // A null head means the top level, so the back row is hidden.
        if (head == null) {
            getBinding().llHeadCategory.setVisibility(View.GONE);
        } else {
            getBinding().llHeadCategory.setVisibility(View.VISIBLE);
            getBinding().tvHeadCategory.setText(head.getName());
        }

        mOneRowCategoryAdapter.setList(list);
    }

    /**
     * Presenter callback. The page argument is not read: append or replace is decided by
     * mCurrentPage.
     */
    @Override
    public void showCourses(List<TrainingData> data, int page, int total) {
        cancelRefreshing();

        // An empty result clears the list. In search mode it shows the highlighted no-result text;
        // otherwise it shows the empty-list layout.
        if (total == 0) {
            mCourseAdapter.getData().clear();
            mCourseAdapter.setList(null);
            if (isForSearch) {
                getBinding().tvNoCourseResult.setVisibility(View.VISIBLE);
                setSearchNoResult();
            } else {
                getBinding().tvNoCourseResult.setVisibility(View.GONE);
                mCourseAdapter.setEmptyView(R.layout.view_course_list_emtpy);
            }
            return;
        }

        // Page 1 replaces the list, and later pages append. Load-more ends once the list holds
        // the total.
        if (mCurrentPage == 1) {
            mCourseAdapter.setList(data);
        } else {
            mCourseAdapter.addData(data);
        }

        // Example with total 45 and pages of 20. After pages 1 and 2 the list holds 40, so
        // loadMoreComplete runs. Page 3 adds 5, giving 45 ≥ 45, so loadMoreEnd runs.
        if (mCourseAdapter.getData().size() >= total) {
            mCourseAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mCourseAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void pushOneRowState(TrainingCategory head, List<TrainingCategory> list) {
        mHeadStack.push(head);
        mCurrentListStack.push(list);
    }

    @Override
    public void popOneRowState() {
        // Throws EmptyStackException on empty stacks. Clears the popped level's flags so that
        // re-entering it later starts with nothing selected.
        mHeadStack.pop();
        for (TrainingCategory category : mCurrentListStack.pop()) {
            category.setSelected(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(MessageEvent<Map<Integer, Boolean>> message) {
        // The message body maps sub-tag id to checked. The loop walks the two-level tag tree,
        // syncs each sub-tag's selected flag and collects the checked ids in tree order. Ids
        // missing from the map count as unchecked, and top-level tags without sub-tags add
        // nothing. Example: sub-tags 3 and 7 checked gives "3,7".
        if (message.getType() == 561) {
            StringBuilder tags = new StringBuilder();
            for (int i = 0; i < mPresenter.getAllTags().size(); i++) {
                TrainingTag tag = mPresenter.getAllTags().get(i);
                if (tag.getTags() != null && tag.getTags().size() > 0) {
                    for (int j = 0; j < tag.getTags().size(); j++) {
                        TrainingTag subTag = tag.getTags().get(j);
                        if (Boolean.TRUE.equals(message.getMessageBody().get(subTag.getId()))) {
                            tags.append(subTag.getId());
                            tags.append(",");
                            subTag.setSelected(true);
                        } else {
                            subTag.setSelected(false);
                        }
                    }
                }
            }
            // Drops the trailing comma, turning "3,7," into "3,7". When nothing is checked the
            // string stays empty.
            if (tags.length() > 0) {
                tags = tags.replace(tags.length() - 1, tags.length(), "");
            }
            showCourses(mCurrentCategoryId, tags.toString(), mSort);
            //设置筛选按钮状态
            setSiftButtonStatus(tags.toString());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageRightCategoryClick(MessageEvent<TrainingCategory> message) {
        if (message.getType() == 562) {
            // 切换分类
            mHeadStack.clear();
            mCurrentListStack.clear();

            TrainingCategory category = message.getMessageBody();
            filterDepth(category);

            showOneRowCategory(mHeadStack.peek(), mCurrentListStack.peek());
            // Scrolls the chosen category to the start of the row shown for its level.
            mOneRowCategoryLayoutManager.scrollToPositionWithOffset(mOneRowCategoryAdapter.getItemPosition(message.getMessageBody()), 0);

            showCourses(category.getId(), mCurrentTags, mSort);
            setClassifyButtonStatus(category);
        }
    }

    private void setSearchNoResult() {
        // Relies on mKeyword being non-null and present in the formatted text. Otherwise start is
        // -1 and setSpan throws. Only the first occurrence is coloured.
        String errorMsg = String.format(StringUtils.getString(R.string.search_no_result), mKeyword);
        SpannableString spannableString = new SpannableString(errorMsg);
        int start = errorMsg.indexOf(mKeyword);
        int end = start + mKeyword.length();
        int color = ColorUtils.getColor(ThemeUtil.getThemeColorId(getActivity(), R.attr.colorPrimary, R.color.primary_color));
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        spannableString.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        getBinding().tvNoCourseResult.setText(spannableString);
    }

    // 分类 按钮状态设置
    private void setClassifyButtonStatus(TrainingCategory category) {
        // 顶级分类：按钮为默认颜色，否则为主题色
        if (category.getParentId() < 0) {
            getBinding().ivClassify.setTextColor(ColorUtils.getColor(R.color.color_333333));
            getBinding().tvClassify.setTextColor(ColorUtils.getColor(R.color.color_333333));
        } else {
            int color = ColorUtils.getColor(ThemeUtil.getThemeColorId(getActivity(), R.attr.colorPrimary, R.color.primary_color));
            getBinding().ivClassify.setTextColor(color);
            getBinding().tvClassify.setTextColor(color);
        }
    }

    // 筛选按钮状态设置
    private void setSiftButtonStatus(String tags) {
        // An empty tag string, as produced when nothing is checked, restores the default colours.
        // Any tag turns both sift views to the theme primary colour.
        if (tags.length() == 0) {
            getBinding().ivSift.setTextColor(ColorUtils.getColor(R.color.color_333333));
            getBinding().tvSift.setTextColor(ColorUtils.getColor(R.color.color_333333));
        } else {
            int color = ColorUtils.getColor(ThemeUtil.getThemeColorId(getActivity(), R.attr.colorPrimary, R.color.primary_color));
            getBinding().ivSift.setTextColor(color);
            getBinding().tvSift.setTextColor(color);
        }
    }

    /**
     * Handles depth 1 to 3 only. Each branch clears the selection of every first-level subtree,
     * then marks the path to the matching category. It pushes one stack level per ancestor level,
     * starting with the full top-level list under a null head. Example: a depth-3 match pushes
     * (null, top list), (first-level, its children) and (second-level, its children).
     */
    private void filterDepth(TrainingCategory category) {

        // 切换一级分类
        if (category.getDepth() == 1) {

            for (TrainingCategory firstLevelCategory : mPresenter.getAllCategories()) {
                //  当前选中的是一级分类
                if (category.getId() == firstLevelCategory.getId()) {
                    setCategoryUnselect(firstLevelCategory);
                    firstLevelCategory.setSelected(true);
                    pushOneRowState(null, mPresenter.getAllCategories());
                } else {
                    setCategoryUnselect(firstLevelCategory);
                }
            }
        }

        // 切换二级分类
        if (category.getDepth() == 2) {

            for (TrainingCategory firstLevelCategory : mPresenter.getAllCategories()) {
                // 重置一级分类
                setCategoryUnselect(firstLevelCategory);

                if (!firstLevelCategory.isNoChildren()) {

                    boolean isThisHead = false;
                    for (TrainingCategory secondLevelCategory : firstLevelCategory.getChildren()) {

                        if (category.getId() == secondLevelCategory.getId()) {
                            isThisHead = true;

                            firstLevelCategory.setSelected(true);
                            pushOneRowState(null, mPresenter.getAllCategories());

                            secondLevelCategory.setSelected(true);
                            pushOneRowState(firstLevelCategory, firstLevelCategory.getChildren());

                            break;
                        }
                    }

                    if (!isThisHead) {
                        setCategoryUnselect(firstLevelCategory);
                    }
                }
            }
        }

        // 切换三级分类
        if (category.getDepth() == 3) {

            // The breaks below stop only the inner two loops. The outer loop goes on, so later
            // first-level subtrees are still cleared.
            for (TrainingCategory firstLevelCategory : mPresenter.getAllCategories()) {
                // 重置一级分类
                setCategoryUnselect(firstLevelCategory);

                if (firstLevelCategory.isNoChildren()) {
                    continue;
                }

                boolean isThisHead = false;
                for (TrainingCategory secondLevelCategory : firstLevelCategory.getChildren()) {
                    if (secondLevelCategory.isNoChildren()) {
                        continue;
                    }
                    for (TrainingCategory thirdLevelCategory : secondLevelCategory.getChildren()) {
                        if (thirdLevelCategory.getId() == category.getId()) {
                            isThisHead = true;

                            firstLevelCategory.setSelected(true);
                            pushOneRowState(null, mPresenter.getAllCategories());

                            secondLevelCategory.setSelected(true);
                            pushOneRowState(firstLevelCategory, firstLevelCategory.getChildren());

                            thirdLevelCategory.setSelected(true);
                            pushOneRowState(secondLevelCategory, secondLevelCategory.getChildren());

                            break;
                        }
                    }

                    if (isThisHead) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Clears the selected flag on a first-level category and at most two levels below it. A null
     * category is ignored.
     */
    private void setCategoryUnselect(TrainingCategory category) {

        if (category == null) {
            return;
        }

        category.setSelected(false);

        // 是否存在二级分类
        if (category.isNoChildren()) {
            return;
        }

        for (TrainingCategory secondLevelCategory : category.getChildren()) {
            secondLevelCategory.setSelected(false);

            // 是否存在三级分类
            if (secondLevelCategory.isNoChildren()) {
                continue;
            }

            for (TrainingCategory thirdLevelCategory : secondLevelCategory.getChildren()) {
                thirdLevelCategory.setSelected(false);
            }
        }
    }

    /**
     * Queries only when something changed, and then always from page 1. Example: tapping Hot twice
     * sets mSort to "-studentNum" and fetches on the first tap; the second tap finds everything
     * equal and does nothing.
     */
    private void showCourses(int categoryId, String tags, String sort) {
        if (mCurrentCategoryId != categoryId || !StringUtils.equals(mCurrentTags, tags) || !StringUtils.equals(mSort, sort)) {
            mCurrentPage = 1;
            mCurrentCategoryId = categoryId;
            mCurrentTags = tags;
            mSort = sort;

            mPresenter.showCourses(mKeyword, mCurrentCategoryId, mCurrentTags, mSort, mCurrentPage, 20);
        }
    }
}
