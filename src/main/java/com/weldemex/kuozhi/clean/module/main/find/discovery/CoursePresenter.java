/*
 * Loads data for a course list view. On subscribe it requests the category tree, the training tags
 * and the first page of courses, each through its own subscription, and the results are handled
 * independently as they arrive. Before the category tree reaches the view, it gets a "全部" entry at
 * the head of each level. Tags are only cached for getAllTags. showCourses picks between keyword
 * search and category listing, and both paths hand the view the items, the page and the total.
 * getAllCategories and getAllTags return null until their responses arrive.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.weldemex.kuozhi.clean.bean.TrainingData;
import com.weldemex.kuozhi.clean.bean.TrainingTag;
import com.weldemex.kuozhi.clean.biz.service.course.CourseServiceImpl;
import com.weldemex.kuozhi.clean.biz.service.course.ICourseService;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.module.base.BaseRecycleNewPresenter;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import java.util.List;

import rx.Observable;

public class CoursePresenter extends BaseRecycleNewPresenter<CourseContract.View> implements CourseContract.Presenter {
    /**
     * Each presenter creates its own service, and every request sends the token held by
     * WeldemexApp.app.
     */
    private final ICourseService mCourseService = new CourseServiceImpl();
    /**
     * Fixed at construction and used only for the initial load; later showCourses calls pass their
     * own keyword.
     */
    private final String mKeyword;
    /**
     * Holds the tree after the "全部" entries are inserted; the same list object is handed to the
     * view.
     */
    private List<TrainingCategory> mCategories;
    private List<TrainingTag> mTags;


    public CoursePresenter(CourseContract.View view, String keyword) {
        super(view);
        this.mKeyword = keyword;
    }

    @Override
    public void subscribe() {
        super.subscribe();
        getCourseCategory().subscribe(new BaseSubscriber<DataResult<TrainingCategory>>() {
            @Override
            public void onNext(DataResult<TrainingCategory> result) {
                mCategories = result.getData();
                // Runs before the view calls because it inserts into the list in place, so the
                // view receives the tree with the extra entries already present.
                addAllCategory(null, mCategories, 1);
                getView().pushOneRowState(null, mCategories);
                getView().showOneRowCategory(null, mCategories);
            }
        });

        getTrainingTags().subscribe(new BaseSubscriber<DataResult<TrainingTag>>() {
            @Override
            public void onNext(DataResult<TrainingTag> result) {
                mTags = result.getData();
            }
        });

        // The initial load uses category 0, no tags, order recommendedSeq, page 1 and 20 items.
        showCourses(mKeyword, 0, "", "recommendedSeq", 1, 20);
    }

    @Override
    public void showCourses(String keyword, int categoryId, String tagIds, String sort, int page, int size) {
        // A non-empty keyword switches to search, which takes neither categoryId nor tagIds.
        if (StringUtils.isEmpty(keyword)) {
            getCourses(categoryId, tagIds, sort, page, size).subscribe(new BaseSubscriber<DataResult<TrainingData>>() {
                @Override
                public void onNext(DataResult<TrainingData> trainingDataDataResult) {
                    // Page and total are passed on so the view can track paging.
                    getView().showCourses(trainingDataDataResult.getData(), trainingDataDataResult.getPage(), trainingDataDataResult.getTotal());
                }
            });
        } else {
            searchCourses(keyword, sort, page, size).subscribe(new BaseSubscriber<DataResult<TrainingData>>() {
                @Override
                public void onNext(DataResult<TrainingData> trainingDataDataResult) {
                    getView().showCourses(trainingDataDataResult.getData(), trainingDataDataResult.getPage(), trainingDataDataResult.getTotal());
                }
            });
        }
    }

    private Observable<DataResult<TrainingData>> getCourses(int categoryId, String tagIds, String sort, int page, int size) {
        return mCourseService.getCourse(categoryId, tagIds, sort, page, size, WeldemexApp.app.token);
    }

    private Observable<DataResult<TrainingData>> searchCourses(String keyword, String sort, int page, int size) {
        return mCourseService.searchCourse(keyword, sort, page, size, WeldemexApp.app.token);
    }

    @Override
    public Observable<DataResult<TrainingTag>> getTrainingTags() {
        return mCourseService.getTrainingTags(0, 20, WeldemexApp.app.token);
    }

    @Override
    public Observable<DataResult<TrainingCategory>> getCourseCategory() {
        return mCourseService.getCourseCategory(WeldemexApp.app.token);
    }

    @Override
    public List<TrainingCategory> getAllCategories() {
        return mCategories;
    }

    @Override
    public List<TrainingTag> getAllTags() {
        return mTags;
    }

    /**
     * Walks the tree depth first and inserts a "全部" entry at index 0 of each non-empty list from
     * level 1 to 3; lists at level 4 or below stay unchanged. For example, [A with children [B]]
     * becomes [all(id 0), A with children [all(A's id), B]].
     */
    private void addAllCategory(TrainingCategory category, List<TrainingCategory> categories, int level) {
        // At level 1 the category argument is null, and it is only read at deeper levels.
        if (level == 4 || (categories == null || categories.size() == 0)) {
            return;
        }
        if (level == 1) {
            // The top entry has id 0 and parent CourseFragment.CATEGORY_BOSS_PARENT_ID, and it
            // starts selected.
            categories.add(0, createCategory(0, CourseFragment.CATEGORY_BOSS_PARENT_ID, level, true));
        } else {
            // Deeper entries take the parent category's id as both id and parent id, and they
            // start unselected.
            categories.add(0, createCategory(category.getId(), category.getId(), level, false));
        }

        // The loop also visits the entry just inserted, but it only recurses into items whose
        // children list is non-empty.
        for (TrainingCategory categoryItem : categories) {
            if (categoryItem.getChildren() != null && categoryItem.getChildren().size() > 0) {
                addAllCategory(categoryItem, categoryItem.getChildren(), level + 1);
            }
        }
    }

    private TrainingCategory createCategory(int id, int parentId, int depth, boolean isSelected) {
        // Every inserted entry carries the label "全部" and an empty string as its third argument.
        return new TrainingCategory(id, "全部", "", parentId, depth, null, isSelected);
    }
}
