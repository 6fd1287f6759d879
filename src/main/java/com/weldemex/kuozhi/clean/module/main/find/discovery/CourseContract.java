package com.weldemex.kuozhi.clean.module.main.find.discovery;

import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.weldemex.kuozhi.clean.bean.TrainingData;
import com.weldemex.kuozhi.clean.bean.TrainingTag;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.clean.module.base.IBaseView;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import java.util.List;

import rx.Observable;

public interface CourseContract {

    interface View extends IBaseView {
        /**
         * 显示线上课程和培训
         * @param data
         */
        void showCourses(List<TrainingData> data, int page, int total);

        /**
         * 显示一级分类
         * @param head
         */
        void pushOneRowState(TrainingCategory head, List<TrainingCategory> list);

        /**
         * A null head stands for the top level, whose list starts with an "All" entry.
         */
        void showOneRowCategory(TrainingCategory head, List<TrainingCategory> list);

        /**
         * 隐藏筛选
         */
        void popOneRowState();
    }

    interface Presenter extends BasePresenter {
        /**
         * An empty keyword lists by categoryId and tagIds. A non-empty one searches and ignores
         * both.
         */
        void showCourses(String keyword, int categoryId, String tagIds, String sort, int page, int size);

        Observable<DataResult<TrainingTag>> getTrainingTags();

        Observable<DataResult<TrainingCategory>> getCourseCategory();

        /**
         * This returns null until the category response has arrived.
         */
        List<TrainingCategory> getAllCategories();

        List<TrainingTag> getAllTags();
    }

}
