package com.weldemex.kuozhi.clean.module.main.study;

import com.weldemex.kuozhi.clean.bean.TodoItem;
import com.weldemex.kuozhi.clean.bean.TodoItemList;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.clean.module.base.IBaseView;
import com.google.gson.JsonObject;

public interface LearningCenterContract {
    interface Presenter extends BasePresenter {
        /**
         * start is a paging offset; the presenter asks for pages of 10 and sends the all type as
         * an empty type.
         */
        void getTodoList(String type, String orderTime, String searchKey, int start);

        void searchTodoList(String type, String orderTime, String searchKey, int start);

        void playOpenCourseLive(int lessonId, boolean isReplay);

        void playLive(int taskId, String title, boolean isReplay);
    }

    interface View extends IBaseView {
        void showTodoList(TodoItemList<TodoItem> list);
        void launchOpenCourseLive(String roomUrl, boolean isReplay);
        void launchLiveTask(JsonObject liveTicket, String title, int taskId);
        void showSearchResult(TodoItemList<TodoItem> list);
        void showError();

        void addProcessTodoItem(TodoItem todoItem, String key);

        void launchLiveCloudSDKReplay(String roomUrl);
    }
}
