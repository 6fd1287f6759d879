/*
 * Loads the category tree and paged offline items for one screen, chosen by the type string and
 * keyword given at construction. subscribe fetches the categories, inserts an "all" entry at the
 * front of each level, pushes the top level onto the view's stacks and shows it, and separately
 * asks for page 1 of category 0 with no filters. getOffline picks one of six service calls, a
 * filtered listing or a keyword search for each of three types, always with pages of 20, and
 * passes the reply to showOfflineData.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.clean.bean.OfflineClassInfo;
import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.weldemex.kuozhi.clean.biz.service.offlineCourse.IOfflineCourseService;
import com.weldemex.kuozhi.clean.biz.service.offlineCourse.OfflineCourseServiceImpl;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.module.base.BaseRecycleNewPresenter;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import java.util.List;

public class OfflinePresenter extends BaseRecycleNewPresenter<OfflineContract.View> implements OfflineContract.Presenter {

    private final IOfflineCourseService mOfflineCourseService = new OfflineCourseServiceImpl();
    /**
     * Null until the category reply arrives, so getAllCategories returns null before then.
     */
    private List<TrainingCategory> mCategories;
    private final String mOfflineType;
    private final String mKeyword;

    public OfflinePresenter(OfflineContract.View offlineView, String offlineType, String keyword) {
        super(offlineView);
        mOfflineType = offlineType;
        mKeyword = keyword;
    }

    @Override
    public void subscribe() {
        super.subscribe();
        mOfflineCourseService.getCategory(mOfflineType, WeldemexApp.app.token).subscribe(new BaseSubscriber<DataResult<TrainingCategory>>() {
            @Override
            public void onNext(DataResult<TrainingCategory> dataResult) {
                mCategories = dataResult.getData();
                addAllCategory(null, mCategories, 1);
                getView().pushOneRowState(null, mCategories);
                getView().showOneRowCategory(null, mCategories);
            }
        });

        getOffline(0, "", "", 1);
    }

    @Override
    public void getOffline(int categoryId, String status, String enrollStatus, int page) {
        // Null filters become empty strings before they reach the service.
        status = status == null ? "" : status;
        enrollStatus = enrollStatus == null ? "" : enrollStatus;

        BaseSubscriber<DataResult<OfflineClassInfo>> offlineSubscriber = new BaseSubscriber<DataResult<OfflineClassInfo>>() {
            @Override
            public void onNext(DataResult<OfflineClassInfo> offlineClassInfoDataResult) {
                getView().showOfflineData(offlineClassInfoDataResult.getData(), offlineClassInfoDataResult.getPage(), offlineClassInfoDataResult.getTotal());
            }
        };

        // A non-empty keyword switches to search, which sends only the keyword and page and
        // ignores category and filters.
        if (StringUtils.equals(mOfflineType, "offlineActivity")) {
            if (StringUtils.isEmpty(mKeyword)) {
                mOfflineCourseService.getOfflineActivity(categoryId, status, enrollStatus, page, 20, WeldemexApp.app.token).subscribe(offlineSubscriber);
            } else {
                mOfflineCourseService.searchOfflineActivity(mKeyword, page, 20, WeldemexApp.app.token).subscribe(offlineSubscriber);
            }
        } else if (StringUtils.equals(mOfflineType, "course")) {
            if (StringUtils.isEmpty(mKeyword)) {
                mOfflineCourseService.getOfflineClass(categoryId, status, enrollStatus, page, 20, WeldemexApp.app.token).subscribe(offlineSubscriber);
            } else {
                mOfflineCourseService.searchOfflineClass(mKeyword, page, 20, WeldemexApp.app.token).subscribe(offlineSubscriber);
            }
        } else {
            if (StringUtils.isEmpty(mKeyword)) {
                mOfflineCourseService.getProjectPlan(categoryId, status, enrollStatus, page, 20, WeldemexApp.app.token).subscribe(offlineSubscriber);
            } else {
                mOfflineCourseService.searchProjectPlan(mKeyword, page, 20, WeldemexApp.app.token).subscribe(offlineSubscriber);
            }
        }
    }

    /**
     * Recurses through depths 1 to 3, stopping at 4 or at an empty list. Example: [A(children A1,
     * A2), B] becomes [all(id 0, selected), A, B], and A's children become [all(id A), A1, A2].
     */
    private void addAllCategory(TrainingCategory head, List<TrainingCategory> categories, int depth) {
        if (depth == 4 || categories == null || categories.size() == 0) {
            return;
        }
        if (depth == 1) {
            // The top "all" entry has id 0, matching the category 0 that subscribe first requests.
            categories.add(0, createCategory(0, CourseFragment.CATEGORY_BOSS_PARENT_ID, depth, true));
        } else {
            // A lower "all" entry reuses its parent's id, so choosing it queries the whole parent
            // category.
            categories.add(0, createCategory(head.getId(), head.getId(), depth, false));
        }

        for (TrainingCategory sub : categories) {
            if (sub.getChildren() != null && sub.getChildren().size() > 0) {
                addAllCategory(sub, sub.getChildren(), depth + 1);
            }
        }
    }

    private TrainingCategory createCategory(int id, int parentId, int depth, boolean isSelected) {
        return new TrainingCategory(id, "全部", "", parentId, depth, null, isSelected);
    }

    @Override
    public List<TrainingCategory> getAllCategories() {
        return mCategories;
    }
}
