/*
 * getOffline loads one page at a time, and the presenter keeps the category tree that
 * getAllCategories returns. showOfflineData receives each page with its number and a total.
 * pushOneRowState takes a head and its row while popOneRowState takes nothing, so the view must
 * keep what was pushed in order to restore it.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import com.weldemex.kuozhi.clean.bean.OfflineClassInfo;
import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.clean.module.base.IBaseView;

import java.util.List;

/**
 * MVP contract between OfflineFragment and OfflinePresenter for the category rows and the paged
 * offline list.
 */
public interface OfflineContract {

    interface Presenter extends BasePresenter {

        /**
         * status and enrollStatus may be null for no filter; page counts from 1.
         */
        void getOffline(int categoryId, String status, String enrollStatus, int page);

        /**
         * The category tree as loaded, with the "全部" entries added.
         */
        List<TrainingCategory> getAllCategories();
    }

    interface View extends IBaseView {

        /**
         * page echoes the page that was requested, starting at 1, so the view can tell a first
         * page from a later one.
         */
        void showOfflineData(List<OfflineClassInfo> offlineList, int page, int total);

        void showOneRowCategory(TrainingCategory headCategory, List<TrainingCategory> list);

        void pushOneRowState(TrainingCategory head, List<TrainingCategory> currentList);

        void popOneRowState();
    }
}
