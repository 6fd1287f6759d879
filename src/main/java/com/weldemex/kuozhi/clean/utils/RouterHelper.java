/*
 * Sends the user to course, classroom, offline-event, survey, exam, search and web pages through
 * one shared instance. The course, live-course and classroom list pages are built as school-host
 * H5 URLs. Those URLs go to the plugin engine's "WebViewActivity", where a PluginRunCallback puts
 * them in the "web_url" extra. Detail pages start through each activity's own launch helper.
 * toCourse first fetches the course's projects over HTTP on an IO thread, then opens the first one
 * on the main thread. The context and the student-number setting are read once in the constructor
 * and reused by every call.
 */
package com.weldemex.kuozhi.clean.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.kuozhi.clean.api.CourseSetApi;
import com.weldemex.kuozhi.clean.bean.CourseProject;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.module.course.CourseProjectActivity;
import com.weldemex.kuozhi.clean.module.study.exam.ExamInfoActivity;
import com.weldemex.kuozhi.clean.module.study.offlineClass.OfflineClassDetailActivity;
import com.weldemex.kuozhi.clean.module.study.offlineCourse.OfflineCourseDetailActivity;
import com.weldemex.kuozhi.clean.module.study.offlineCourse.more.OfflineCourseListActivity;
import com.weldemex.kuozhi.clean.module.study.offlineactivity.OfflineActivityDetailActivity;
import com.weldemex.kuozhi.clean.module.study.offlineactivity.OfflineListActivity;
import com.weldemex.kuozhi.clean.module.study.project.ProjectPlanEnrollDetailActivity;
import com.weldemex.kuozhi.clean.module.study.project.ProjectPlanListActivity;
import com.weldemex.kuozhi.clean.module.study.survey.SurveyDetailActivity;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.listener.PluginRunCallback;
import com.weldemex.kuozhi.v3.ui.H5WebViewActivity;
import com.weldemex.kuozhi.v3.util.Const;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.blankj.utilcode.util.ActivityUtils;

public class RouterHelper {
    /**
     * Built eagerly when the class loads, and the constructor reads WeldemexApp.app, so this class
     * must not be touched before the application object is set.
     */
    private static final RouterHelper instance = new RouterHelper();
    /**
     * Holds the application object, not an Activity, so every launch starts from that context,
     * except toSurvey, which uses the top activity.
     */
    private Context mContext;
    /**
     * Read only in the constructor, so a later change to "course_setting" is not seen by an
     * instance that already exists.
     */
    private String showStudentNumEnabled;

    /**
     * A new instance made here reads the preference again, while getInstance always returns the
     * one built at class load.
     */
    public RouterHelper() {
        mContext = WeldemexApp.app;
        showStudentNumEnabled = SharedPreferencesUtils.getInstance(WeldemexApp.app).open("course_setting")
                .getString("show_student_num_enabled_key");
    }

    public static RouterHelper getInstance() {
        return instance;
    }

    /**
     * 跳转到课程列表
     *
     * @param orderType  排序方式，为空时使用 recommend
     * @param categoryId 分类 id
     */
    public void toCourseListPage(Context context, String orderType, int categoryId) {
        // With a null orderType and categoryId 5, the URL is schoolHost +
        // "mobile/main#/courselist/normal/?categoryId=5&orderType=recommend".
        toLocalH5WebViewActivity(String.format("%smobile/%s", WeldemexApp.app.schoolHost, String.format("main#/courselist/normal/?categoryId=%d&orderType=%s", categoryId, orderType == null ? "recommend" : orderType)));
    }

    /**
     * 跳转到直播课程列表
     *
     * @param orderType  排序方式，为空时使用 recommend
     * @param categoryId 分类 id
     */
    public void toLiveListPage(Context context, String orderType, int categoryId) {
        toLocalH5WebViewActivity(String.format("%smobile/%s", WeldemexApp.app.schoolHost, String.format("main#/courselist/live/?categoryId=%d&orderType=%s", categoryId, orderType == null ? "recommend" : orderType)));
    }

    /**
     * 班级列表
     *
     * @param orderType  排序方式，为空时使用 recommend
     * @param categoryId 分类 id
     */
    public void toClassroomListPage(Context context, String orderType, int categoryId) {
        toLocalH5WebViewActivity(String.format("%smobile/%s", WeldemexApp.app.schoolHost, String.format("main#/classroomlist/?categoryId=%d&orderType=%s", categoryId, orderType==null?"recommend":orderType)));
    }

    /**
     * 点击 '线下活动'
     */
    public void toOfflineActivityListPage(Context context, String category, int categoryId){
        // The context, category and categoryId arguments are ignored; the list opens from the
        // application context.
        OfflineListActivity.launch(mContext);
    }
    /**
     * 在线学习
     */
    public void toProjectPlanListPage(Context context, String category, int categoryId){
        // Like the offline list, this ignores all three arguments.
        ProjectPlanListActivity.launch(mContext);
    }
    /**
     * 跳转到课程（原生）
     *
     * @param courseSetId
     */
    public void toCourse(int courseSetId) {
        // The token header is added before the API is created, so the project request carries the
        // current app token.
        HttpUtils.getInstance()
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(CourseSetApi.class)
                .getCourseProjects(courseSetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<CourseProject>>(true) {
                    @Override
                    public void onNext(List<CourseProject> courseProjects) {
                        // A null or empty project list shows the "course does not exist" toast and
                        // opens nothing.
                        if (courseProjects == null || courseProjects.size() == 0) {
                            ToastUtils.showLong("课程不存在");
                            return;
                        }
                        // Only the first project is opened; any others in the list are ignored.
                        CourseProject project = courseProjects.get(0);
                        CourseProjectActivity.launch(mContext, project.id);
                    }
                });
    }

    /**
     * 在本地 WebView 中打开 H5 页面
     */
    private void toLocalH5WebViewActivity(final String url) {
        WeldemexApp.app.mEngine.runNormalPlugin("WebViewActivity",
                mContext, new PluginRunCallback() {
                    @Override
                    public void setIntentDate(Intent startIntent) {
                        String handledUrl = url;
                        // Appends with "&" because each URL built by the three list methods
                        // already has a query string, e.g.
                        // "...?categoryId=5&orderType=hot&shouldShowStudentNum=1".
                        if (showStudentNumEnabled != null && "1".equals(showStudentNumEnabled)) {
                            // 仅存在一个参数的时候 增加 ?shouldShowStudentNum=1
                            // 已有一个parmas  增加 &shouldShowStudentNum=1
                            handledUrl += "&shouldShowStudentNum=1";
                        }
                        startIntent.putExtra(
                                "web_url",
                                handledUrl);
                    }
                });
    }

    public void toClassroom(final int id) {
        // The classroom id goes into the "Classroom_id" extra as an int, unlike the native detail
        // launches below, which take strings.
        WeldemexApp.app.mEngine.runNormalPlugin("ClassroomActivity",
                mContext, new PluginRunCallback() {
                    @Override
                    public void setIntentDate(Intent startIntent) {
                        startIntent.putExtra(
                                "Classroom_id",
                                id);
                    }
                });
    }

    public void toOfflineActivity(int id) {
        // The detail activities below take the id as a string, except OfflineCourseDetailActivity,
        // which takes the int as it is.
        OfflineActivityDetailActivity.launch(mContext, Integer.toString(id));
    }
    public void toProjectPlanEnroll(int id){
        ProjectPlanEnrollDetailActivity.launch(mContext,Integer.toString(id));
    }
    public void toOfflineClass(int id, String type){
        OfflineClassDetailActivity.launch(mContext,""+id,type);
    }

    public void toOfflineCourse(int id){
        OfflineCourseDetailActivity.launch(mContext, id);
    }

    public void toSurvey(int id){
        // Starts from the current top activity rather than mContext.
        SurveyDetailActivity.launch(ActivityUtils.getTopActivity(),""+id);
    }

    public void toExam(int id) {
        ExamInfoActivity.launch(mContext, "" + id);
    }

    public void toBrowserWebUrl(String webUrl) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(withHttpScheme(webUrl)));
        // FLAG_ACTIVITY_NEW_TASK is needed because mContext is the application context, and
        // Android requires a new task when an activity is started from a context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    private String withHttpScheme(String webUrl) {
        String httpPrefix = "http://";
        String httpsPrefix = "https://";
        if (!webUrl.startsWith(httpPrefix) && !webUrl.startsWith(httpsPrefix)) {
            webUrl = httpPrefix + webUrl;
        }
        return webUrl;
    }

    /**
     * @param html5Url
     * @param title    页面标题
     */
    public void toHtml5WebUrl(String html5Url, String title) {
        H5WebViewActivity.toActivity(mContext, html5Url, title);
    }

    /**
     * 跳转到线下课程列表
     *
     * @param orderType
     * @param categoryId
     */
    public void toOfflineCourseListPage(Context context, String orderType, int categoryId) {
        OfflineCourseListActivity.launch(mContext, orderType, categoryId);
    }

    public void toSearchPage() {
        // When version 3 is supported, search opens as an H5 page on app.host plus
        // Const.URL_SEARCH. Otherwise it falls through to the engine's WebViewActivity on
        // schoolHost.
        if (CompatibleUtils.isSupportVersion(3)) {
            // h5 搜索
            toHtml5WebUrl(WeldemexApp.app.host + Const.URL_SEARCH, "搜索");
            return;
        }
        WeldemexApp.app.mEngine.runNormalPlugin("WebViewActivity",
                mContext, new PluginRunCallback() {
                    @Override
                    public void setIntentDate(Intent startIntent) {
                        String searchUrl = String.format("%smobile/%s", WeldemexApp.app.schoolHost, "main#/search");
                        // Uses "?" here because "main#/search" has no query string yet, giving
                        // schoolHost + "mobile/main#/search?shouldShowStudentNum=1".
                        if (showStudentNumEnabled != null && "1".equals(showStudentNumEnabled)) {
                            // 仅存在一个参数的时候 增加 ?shouldShowStudentNum=1
                            // 已有一个parmas  增加 &shouldShowStudentNum=1
                            searchUrl += "?shouldShowStudentNum=1";
                        }
                        startIntent.putExtra(
                                "web_url", searchUrl
                        );
                    }
                });
    }

}
