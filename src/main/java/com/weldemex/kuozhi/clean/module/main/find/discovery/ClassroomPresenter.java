/*
 * Presenter for a course discovery screen that loads training categories, tags and course pages
 * through the classroom service and hands the results to the view. subscribe starts three separate
 * requests. The category result is given "All" entries and stored in mCategories before it goes to
 * the view. The tag result is only stored in mTags. The first course page uses the constructor's
 * keyword. showCourses picks between a category/tag listing and a keyword search. getAllCategories
 * and getAllTags return null until their responses have arrived.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.weldemex.kuozhi.clean.bean.TrainingData;
import com.weldemex.kuozhi.clean.bean.TrainingTag;
import com.weldemex.kuozhi.clean.biz.service.classroom.ClassroomServiceImpl;
import com.weldemex.kuozhi.clean.biz.service.classroom.IClassroomService;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.module.base.BaseRecycleNewPresenter;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.model.result.DataResult;
import com.weldemex.kuozhi.v3.util.ApiTokenUtil;

import java.util.List;

import rx.Observable;

public class ClassroomPresenter extends BaseRecycleNewPresenter<CourseContract.View> implements CourseContract.Presenter {

    /**
     * The server's category tree after addAllCategory has inserted "All" entries into it; the same
     * list object is handed to the view and returned by getAllCategories.
     */
    private List<TrainingCategory> mCategories;
    /**
     * Filled only by the tag response in subscribe; nothing in this class passes it to the view.
     */
    private List<TrainingTag> mTags;
    private final IClassroomService mClassroomService;
    private final String mKeyword;

    public ClassroomPresenter(CourseContract.View view, String keyword) {
        super(view);
        this.mClassroomService = new ClassroomServiceImpl();
        this.mKeyword = keyword;
    }

    @Override
    public void subscribe() {
        super.subscribe();
        // The three requests are subscribed one after another without chaining, so each callback
        // updates its own state independently of the others.
        getCourseCategory().subscribe(new BaseSubscriber<DataResult<TrainingCategory>>() {
            @Override
            public void onNext(DataResult<TrainingCategory> trainingCategoryResult) {
                mCategories = trainingCategoryResult.getData();

                // Depth 1 marks the top level, and a null parent matches the null head the view
                // receives for that level.
                addAllCategory(null, mCategories, 1);
                getView().pushOneRowState(null, mCategories);
                getView().showOneRowCategory(null, mCategories);
            }
        });
        getTrainingTags().subscribe(new BaseSubscriber<DataResult<TrainingTag>>() {
            @Override
            public void onNext(DataResult<TrainingTag> trainingTagResult) {
                mTags = trainingTagResult.getData();
            }
        });
        // The first page uses category 0 (the top-level "All"), no tag filter, "recommendedSeq"
        // sorting, page 1 and 20 items.
        showCourses(mKeyword, 0, "", "recommendedSeq", 1, 20);
    }


    @Override
    public void showCourses(String keyword, int categoryId, String tagIds, String sort, int page, int size) {
        // A null or empty keyword browses by category and tag. Otherwise a keyword search runs,
        // and categoryId and tagIds are ignored.
        if (StringUtils.isEmpty(keyword)) {
            getClassrooms(categoryId, tagIds, sort, page, size).subscribe(new BaseSubscriber<DataResult<TrainingData>>() {
                @Override
                public void onNext(DataResult<TrainingData> trainCourseResult) {
                    // Page and total are forwarded unchanged so the view can decide on further
                    // paging.
                    getView().showCourses(trainCourseResult.getData(), trainCourseResult.getPage(), trainCourseResult.getTotal());
                }
            });
        } else {
            searchClassrooms(keyword, sort, page, size).subscribe(new BaseSubscriber<DataResult<TrainingData>>() {
                @Override
                public void onNext(DataResult<TrainingData> trainCourseResult) {
                    getView().showCourses(trainCourseResult.getData(), trainCourseResult.getPage(), trainCourseResult.getTotal());
                }
            });
        }
    }


    /**
     * 在每一级分类列表前插入“全部”项，最多处理三级
     * @param trainingCategory
     * @param categories
     */
    private void addAllCategory(TrainingCategory trainingCategory, List<TrainingCategory> categories, int depth) {
        // Depth 4 ends the recursion, so only levels 1 to 3 get an "All" entry. For example, in a
        // tree four levels deep the fourth-level lists stay unchanged. A null or empty list gets
        // no entry, which also leaves a null server list null.
        if (depth == 4 || categories == null || categories.size() == 0) {
            return;
        }
        if (depth == 1) {
            // The top-level "All" uses id 0 and parentId -1 and is selected. The initial course
            // load in subscribe also uses category 0.
            TrainingCategory allCategory = createCategory(0, ClassroomFragment.CATEGORY_BOSS_PARENT_ID, depth, true);
            categories.add(0, allCategory);
        } else {
            // A nested "All" takes the parent's id as both id and parentId, so picking it
            // filters by the parent category itself.
            TrainingCategory allCategory = createCategory(trainingCategory.getId(), trainingCategory.getId(), depth, false);
            categories.add(0, allCategory);
        }
        // The loop runs after the insertion, so it also meets the new "All" entry; that entry is
        // skipped when its children are null or empty.
        for (TrainingCategory category : categories) {
            if (category.getChildren() != null && category.getChildren().size() > 0) {
                addAllCategory(category, category.getChildren(), depth + 1);
            }
        }
    }

    /**
     * Every entry built here has the label "全部" and an empty third argument; only the top-level
     * call passes true for isSelected.
     */
    private TrainingCategory createCategory(int id, int parentId, int depth, boolean isSelected) {
        return new TrainingCategory(id, "全部", "", parentId, depth, null, isSelected);
    }

    /**
     * 获取线上培训
     *
     * @param categoryId
     * @param tagIds
     * @param sort
     * @param page
     * @param size
     * @return
     */
    private Observable<DataResult<TrainingData>> getClassrooms(int categoryId, String tagIds, String sort, int page, int size) {
        // The category listing reads the token from WeldemexApp.app.token, while the search path
        // gets it from ApiTokenUtil.getToken().
        return mClassroomService.getClassroom(categoryId, tagIds, sort, page, size, WeldemexApp.app.token);
    }

    /**
     * 搜索线上培训
     *
     * @param keyword
     * @param page
     * @param size
     * @return
     */
    private Observable<DataResult<TrainingData>> searchClassrooms(String keyword, String sort, int page, int size) {
        // The search call takes no category or tag arguments, which is why showCourses ignores
        // them for a keyword.
        return mClassroomService.searchClassroom(keyword, sort, page, size, ApiTokenUtil.getToken());
    }

    /**
     * 获取培训标签
     *
     * @return
     */
    @Override
    public Observable<DataResult<TrainingTag>> getTrainingTags() {
        // The arguments 0 and 20 are fixed, and no paging state for tags is kept.
        return mClassroomService.getTrainingTags(0, 20, WeldemexApp.app.token);
    }

    /**
     * 获取分类
     *
     * @return
     */
    @Override
    public Observable<DataResult<TrainingCategory>> getCourseCategory() {
        return mClassroomService.getClassroomCategory(WeldemexApp.app.token);
    }

    @Override
    public List<TrainingCategory> getAllCategories() {
        // Returns null before the category response arrives.
        return mCategories;
    }

    @Override
    public List<TrainingTag> getAllTags() {
        // Returns null before the tag response arrives.
        return mTags;
    }
}
