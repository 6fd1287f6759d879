package com.weldemex.kuozhi.clean.module.main.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.codeages.eslivesdk.LiveCloudActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldemex.kuozhi.AppTestCase;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.TodoItem;
import com.weldemex.kuozhi.clean.module.classroom.ClassroomActivity;
import com.weldemex.kuozhi.clean.module.course.CourseProjectActivity;
import com.weldemex.kuozhi.clean.module.study.exam.ExamInfoActivity;
import com.weldemex.kuozhi.clean.module.study.offlineClass.OfflineClassDetailActivity;
import com.weldemex.kuozhi.clean.module.study.offlineCourse.OfflineCourseDetailActivity;
import com.weldemex.kuozhi.clean.module.study.offlineactivity.OfflineActivityDetailActivity;
import com.weldemex.kuozhi.clean.module.study.project.ProjectPlanEnrollDetailActivity;
import com.weldemex.kuozhi.clean.module.study.survey.SurveyDetailActivity;
import com.weldemex.kuozhi.clean.widget.TodoExpandItemPanel;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.ui.DefaultPageActivity;
import com.weldemex.kuozhi.v3.ui.H5WebViewActivity;
import com.weldemex.kuozhi.v3.ui.VideoPlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.SchoolServer;

/**
 * The 学习 tab of the main page: the signed-in user's to-do list, its search, filters, item panels
 * and where the items lead.
 */
public class LearningCenterFragmentTest extends AppTestCase {
    /**
     * Controller of the latest main page built by open. It is kept so a test can pause, stop and
     * destroy that page while a request is still waiting.
     */
    private ActivityController<DefaultPageActivity> main;

    @Test
    public void theListPagesRefreshesAndShowsTheEmptyView() throws Exception {
        // User 1 has thirteen items, served ten per page. The first load holds ten, and showing
        // the last row makes the list ask for the remaining three, bringing the data to thirteen.
        LearningCenterFragment fragment = start(1);
        TodoListAdapter adapter = adapter(fragment);
        assertEquals(10, adapter.getData().size());
        assertEquals("焊接安全基础课程", adapter.getData().get(0).getTitle());

        fragment.getBinding().rvTodoList.scrollToPosition(adapter.getItemCount() - 1);
        waitUntil(() -> adapter.getData().size() == 13);
        assertEquals("年度安全考试", adapter.getData().get(12).getTitle());

        // pulled down from the top, so that the first page does not load more at once
        fragment.getBinding().rvTodoList.scrollToPosition(0);
        waitUntil(() -> fragment.getBinding().rvTodoList.findViewHolderForAdapterPosition(0) != null);
        // A refresh replaces the data with the first page only, so the count drops from 13 back to
        // 10.
        refresh(fragment);
        waitUntil(() -> adapter.getData().size() == 10);

        // User 2 has no items, so the fragment's view must contain the empty-list text instead of
        // rows.
        LearningCenterFragment empty = start(2);
        assertTrue(textOf(empty.getView()).contains("暂无待办任务"));
    }

    @Test
    public void searchListsMatchesAndRefreshAndFiltersKeepTheKeyword() throws Exception {
        LearningCenterFragment fragment = start(1);
        // Confirming the keyword with the keyboard's search action reloads the list with only the
        // two matching survey items, in the default order.
        search(fragment, "调查");
        waitUntil(() -> titles(fragment).equals(Arrays.asList("员工满意度调查", "培训需求调查")));

        // A pull-to-refresh keeps the keyword, so the reload still has two items, not the ten of
        // the unfiltered first page.
        refresh(fragment);
        waitUntil(() -> adapter(fragment).getData().size() == 2);
        assertEquals(Arrays.asList("员工满意度调查", "培训需求调查"), titles(fragment));

        // Choosing the end-time order also keeps the keyword and swaps the two items.
        fragment.getBinding().tvTodoListOrderTime.performClick();
        DialogFragment time = dialog(fragment, "time");
        time.getView().findViewById(R.id.tv_end_time).performClick();
        waitUntil(() -> titles(fragment).equals(Arrays.asList("培训需求调查", "员工满意度调查")));

        // A keyword with no match hides the list and shows tvEmpty with the keyword quoted in its
        // message, instead of the generic empty text.
        search(fragment, "数学");
        waitUntil(() -> fragment.getBinding().tvEmpty.getVisibility() == View.VISIBLE);
        assertEquals("没有找到“数学”相关的内容", fragment.getBinding().tvEmpty.getText().toString());
        assertEquals(View.GONE, fragment.getBinding().rvTodoList.getVisibility());
    }

    @Test
    public void theTypeDialogFiltersByTheLoadedTypesAndTheTimeDialogSwitchesTheOrder() {
        // With the server stopped, the first load fails and a toast appears. No types were loaded,
        // so the type filter only toasts instead of opening its dialog.
        signIn(1);
        server.stop();
        LearningCenterFragment fragment = open();
        waitUntil(() -> latestToast() != null);
        fragment.getBinding().tvTodoListType.performClick();
        assertEquals("暂无任何类型", latestToast());

        // A fresh server is started and the app is pointed at its host before refreshing. The
        // refresh then loads the first ten items, and with them the types the dialog lists.
        server = SchoolServer.start();
        WeldemexApp.app.setHost(server.host());
        refresh(fragment);
        waitUntil(() -> adapter(fragment).getData().size() == 10);
        fragment.getBinding().tvTodoListType.performClick();
        RecyclerView types = dialog(fragment, "type").getView().findViewById(R.id.rv_todo_list_type);
        // The dialog lists an entry for all types followed by eight types, nine rows in all. Row
        // index 6 is the survey type; it narrows the list to the two surveys and puts the type's
        // name on the filter button.
        waitUntil(() -> types.getChildCount() == 9);
        assertEquals("全部\n线上课程\n专题\n线下活动\n专项考试\n培训项目\n问卷调查\n线下班\n直播授课\n", textOf(types));
        types.getChildAt(6).performClick();
        waitUntil(() -> titles(fragment).equals(Arrays.asList("员工满意度调查", "培训需求调查")));
        assertEquals("问卷调查", fragment.getBinding().tvTodoListType.getText().toString());

        // The time dialog switches the order. End time puts the second survey first, join time
        // restores the first order, and the button's label follows each choice.
        fragment.getBinding().tvTodoListOrderTime.performClick();
        dialog(fragment, "time").getView().findViewById(R.id.tv_end_time).performClick();
        waitUntil(() -> titles(fragment).equals(Arrays.asList("培训需求调查", "员工满意度调查")));
        assertEquals("按截止时间", fragment.getBinding().tvTodoListOrderTime.getText().toString());
        fragment.getBinding().tvTodoListOrderTime.performClick();
        dialog(fragment, "time").getView().findViewById(R.id.tv_join_time).performClick();
        waitUntil(() -> titles(fragment).equals(Arrays.asList("员工满意度调查", "培训需求调查")));
        assertEquals("按加入时间", fragment.getBinding().tvTodoListOrderTime.getText().toString());

        // "全部" is asked for as no type: the first ten of all thirteen items.
        fragment.getBinding().tvTodoListType.performClick();
        RecyclerView again = dialog(fragment, "type").getView().findViewById(R.id.rv_todo_list_type);
        waitUntil(() -> again.getChildCount() == 9);
        // Row 0 clears the type filter, so the adapter is back at the first ten items, headed by
        // the first course.
        again.getChildAt(0).performClick();
        waitUntil(() -> adapter(fragment).getData().size() == 10);
        assertEquals("焊接安全基础课程", adapter(fragment).getData().get(0).getTitle());
    }

    @Test
    @Config(qualifiers = "h5000dp")
    public void panelsShowTheirTypesDetailsAndExpand() {
        LearningCenterFragment fragment = start(1);
        // The project-plan panel nests its sub-items. ll_todo_children holds the ones shown, and
        // ll_hide_container holds the rest until expanded. That container is found with own, so a
        // nested panel's view with the same id is skipped.
        TodoExpandItemPanel plan = panel(fragment, "新员工入职培训项目");
        View children = plan.findViewById(R.id.ll_todo_children);
        View hidden = own(plan, R.id.ll_hide_container);
        // Any date range of the form yyyy.MM.dd - yyyy.MM.dd with its newline is cut out first, so
        // the comparison does not depend on the dates the server sends.
        assertEquals("培训项目\n新员工入职培训项目\n正在进行\n", textOf(plan.findViewById(R.id.esl_todo)).replaceAll("\\d{4}\\.\\d\\d\\.\\d\\d - \\d{4}\\.\\d\\d\\.\\d\\d\n", ""));
        assertTrue(textOf(children).contains("焊接工艺理论课\n正在进行\n"));
        assertTrue(textOf(children).contains("培训楼 201\n考勤结果：已签到\n"));
        assertTrue(textOf(children).contains("入职安全考试\n未开始\n"));
        assertEquals(View.GONE, hidden.getVisibility());

        // Tapping the panel's own expand row shows the hidden container and switches its label to
        // the collapse text. A second tap hides the container again.
        own(plan, R.id.rl_todo_list_expand).performClick();
        waitUntil(() -> true);
        assertEquals(View.VISIBLE, hidden.getVisibility());
        String done = textOf(hidden);
        assertTrue(done, done.contains("实训基地\n成绩：0 / 100\n考试结果：批阅中\n"));
        assertTrue(done, done.contains("焊接工艺作业\n") && done.contains("批阅结果：批阅中\n"));
        assertTrue(done, done.contains("项目讲师评价\n") && done.contains("参与状态：已提交\n"));
        assertEquals("收起", ((TextView) own(plan, R.id.tv_todo_list_expand)).getText().toString());
        own(plan, R.id.rl_todo_list_expand).performClick();
        assertEquals(View.GONE, hidden.getVisibility());

        // The arrow icon hides and shows the whole children block, separately from the hidden
        // container.
        plan.findViewById(R.id.iv_todo_item_children_expand).performClick();
        assertEquals(View.GONE, children.getVisibility());
        plan.findViewById(R.id.iv_todo_item_children_expand).performClick();
        assertEquals(View.VISIBLE, children.getVisibility());
        waitUntil(() -> true);

        // The other panels are checked only for the status lines their type adds, such as attempts
        // and score, attendance, or review result.
        String exam = textOf(panel(fragment, "焊工等级专项考试"));
        assertTrue(exam, exam.contains("考试次数：1/3\n成绩：55 / 100\n考试结果：未通过\n重考\n"));
        assertTrue(textOf(panel(fragment, "安全生产月现场宣讲")).contains("一号车间\n考勤结果：请假\n考核结果：通过\n"));
        assertTrue(textOf(panel(fragment, "531计划：焊缝合格率提升")).contains("审核结果：未通过\n重新提交\n"));
        // 氩弧焊实操训练 comes with the second page, which the list asks for once its end shows.
        waitUntil(() -> adapter(fragment).getData().size() == 13);
        assertTrue(textOf(panel(fragment, "第一讲：氩弧焊原理")).contains("观看回放"));

        // The processed-items footer starts gone. Tapping its panel shows the finished items and
        // switches the label between collapse and expand.
        View footer = fragment.getView().findViewById(R.id.ll_processed_list);
        TextView footerText = fragment.getView().findViewById(R.id.tv_processed_todo_list_expand);
        assertEquals(View.GONE, footer.getVisibility());
        fragment.getView().findViewById(R.id.rl_processed_expand_panel).performClick();
        waitUntil(() -> true);
        assertEquals("收起", footerText.getText().toString());
        assertTrue(textOf(footer).contains("焊接质量管理\n"));
        assertTrue(textOf(footer).contains("年度安全考试\n"));
        fragment.getView().findViewById(R.id.rl_processed_expand_panel).performClick();
        assertEquals("展开", footerText.getText().toString());
        assertEquals(View.GONE, footer.getVisibility());
    }

    @Test
    @Config(qualifiers = "h3000dp")
    public void itemsOpenTheirPages() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LearningCenterFragment fragment = start(1);
        // Scrolling to the end loads the second page, so all thirteen top-level items and their
        // sub-items are present before clicking.
        fragment.getBinding().rvTodoList.scrollToPosition(adapter(fragment).getItemCount() - 1);
        waitUntil(() -> adapter(fragment).getData().size() == 13);
        // Each row holds a title, the expected page class, the extra's key and the expected value.
        // Some ids are int and others String, and assertEquals on the extras' object compares
        // types too, so 1 and "1" do not match.
        Object[][] pages = {
                {"焊接安全基础课程", CourseProjectActivity.class, "course_project_id", 1},
                {"压力容器焊接专题", ClassroomActivity.class, "Classroom_id", 2},
                {"安全生产月现场宣讲", OfflineActivityDetailActivity.class, "activity_id", "2"},
                {"焊工等级专项考试", ExamInfoActivity.class, "exam_id", "3"},
                {"新员工入职培训项目", ProjectPlanEnrollDetailActivity.class, "project_plan_id", "1"},
                {"员工满意度调查", H5WebViewActivity.class, "web_url", server.host() + "/h5/surveys/4/result"},
                {"培训需求调查", SurveyDetailActivity.class, "survey_id", "7"},
                {"二氧化碳气体保护焊实训班", OfflineClassDetailActivity.class, "id", "2"},
                {"焊接工艺理论课", OfflineCourseDetailActivity.class, "offline_course_id", 11},
                {"实训班讲师评价", H5WebViewActivity.class, "web_url", server.host() + "/h5/surveys/9"},
                {"第一讲：氩弧焊原理", VideoPlayerActivity.class, "play_uri", server.host() + "/files/lesson-501.m3u8"},
                {"第二讲：现场演示", LiveCloudActivity.class, "url", server.host() + "/live/rooms/502"},
                {"公开课：焊接缺陷分析", LiveCloudActivity.class, "url", server.host() + "/live/open-rooms/21"},
                {"公开课：焊接标准解读", LiveCloudActivity.class, "url", server.host() + "/live/open-rooms/22"}};
        for (Object[] page : pages) {
            // The click goes to esl_todo, the panel's header. A failure inside opened is rethrown
            // with the title in front, so a wrong page names its item.
            panel(fragment, (String) page[0]).findViewById(R.id.esl_todo).performClick();
            Intent intent;
            try {
                intent = opened((Class<?>) page[1]);
            } catch (AssertionError e) {
                throw new AssertionError(page[0] + ": " + e.getMessage());
            }
            // The title is the assertion message, so a wrong extra also names its item.
            assertEquals(page[0].toString(), page[3], intent.getExtras().get((String) page[2]));
        }

        // An online exam that has not started is not clickable.
        panel(fragment, "入职安全考试").findViewById(R.id.esl_todo).performClick();
        waitUntil(() -> true);
        // The loop took every started intent, so an intent left here could only have come from
        // this click.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void liveSubItemsOpenTheRoomTheTicketGivesOrShowTheReplayError() {
        // the cloud room is on, but the ready ticket names the room by extra only
        JsonObject live = liveTask(502);
        // Without roomUrl, and with a provider extra plus an enabled liveCloudSdk setting, the
        // ticket makes the app open the cloud activity. That activity is identified only by task
        // id 502 in its options bundle.
        live.remove("roomUrl");
        live.add("extra", JsonParser.parseString("{\"provider\": \"云直播\"}"));
        live.add("liveCloudSdk", JsonParser.parseString("{\"enable\": true}"));
        LearningCenterFragment fragment = start(1);
        // The search narrows the list to the parent item, so the lesson's panel is shown and can
        // be clicked.
        search(fragment, "现场演示");
        waitUntil(() -> titles(fragment).equals(Arrays.asList("氩弧焊实操训练")));
        panel(fragment, "第二讲：现场演示").findViewById(R.id.esl_todo).performClick();
        assertEquals(502, opened(LiveCloudActivity.class).getBundleExtra("options").getInt(LiveCloudActivity.EXTRA_TASK_ID));

        // a replay that is not ready yet shows the server's message (to-do item 11 is at index 10)
        JsonObject lesson = server.data.getAsJsonArray("todos").get(10).getAsJsonObject().getAsJsonArray("child").get(1).getAsJsonObject();
        // The second child of that item gets target_id 46 and replayStatus generated. Repeating
        // the search reloads the changed data, and the click then toasts the server's not-ready
        // message instead of starting a page.
        lesson.addProperty("target_id", 46);
        lesson.addProperty("replayStatus", "generated");
        search(fragment, "现场演示");
        waitUntil(() -> titles(fragment).equals(Arrays.asList("氩弧焊实操训练")));
        panel(fragment, "第二讲：现场演示").findViewById(R.id.esl_todo).performClick();
        waitUntil(() -> latestToast() != null);
        assertEquals("回放视频生成中，请稍后再看", latestToast());
    }

    @Test
    public void leavingThePageStopsWaitingForTheLiveRoom() {
        // A readyAfterPolls of Integer.MAX_VALUE keeps the room from ever getting ready, so the
        // click leaves a poll running. After one second the page is paused, stopped and destroyed.
        JsonObject live = liveTask(502);
        live.addProperty("readyAfterPolls", Integer.MAX_VALUE);
        LearningCenterFragment fragment = start(1);
        search(fragment, "现场演示");
        waitUntil(() -> titles(fragment).equals(Arrays.asList("氩弧焊实操训练")));
        panel(fragment, "第二讲：现场演示").findViewById(R.id.esl_todo).performClick();
        idle(1000);
        main.pause().stop().destroy();

        // the room would be ready now, for a type the app cannot play
        live.addProperty("readyAfterPolls", 1);
        // A ticket that is now ready but unsupported would make a running poll toast the
        // unsupported-type message. No such toast after 1.5 s shows the poll ended with the page.
        live.addProperty("nonsupport", true);
        idle(1500);
        assertNotEquals("暂不支持该直播类型", latestToast());
    }

    private LearningCenterFragment start(int userId) {
        signIn(userId);
        LearningCenterFragment fragment = open();
        // Either outcome ends the wait: a user with items gets at least one row, and a user
        // without items gets the empty text.
        waitUntil(() -> adapter(fragment).getData().size() > 0 || textOf(fragment.getView()).contains("暂无待办任务"));
        return fragment;
    }

    /**
     * The main page with its 学习 tab tapped.
     */
    private LearningCenterFragment open() {
        // Stored in main so that lifecycle tests can destroy this page later.
        main = Robolectric.buildActivity(DefaultPageActivity.class).setup();
        DefaultPageActivity activity = main.get();
        activity.findViewById(R.id.tv_tab_study).performClick();
        waitUntil(() -> true);
        // The fragment is found by type among the activity's fragments. If the tab attached none,
        // an AssertionError is thrown.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LearningCenterFragment) {
                return (LearningCenterFragment) fragment;
            }
        }
        throw new AssertionError("no learning center");
    }

    private static TodoListAdapter adapter(LearningCenterFragment fragment) {
        // The adapter is read again on every call, so helpers always see its current data.
        return (TodoListAdapter) fragment.getBinding().rvTodoList.getAdapter();
    }

    private static List<String> titles(LearningCenterFragment fragment) {
        // Titles in adapter order, compared against expected lists to check filters and ordering.
        List<String> titles = new ArrayList<>();
        for (TodoItem item : adapter(fragment).getData()) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    private static void search(LearningCenterFragment fragment, String keyword) {
        fragment.getBinding().etTodoListSearch.setText(keyword);
        // IME_ACTION_SEARCH plays the keyboard's search key, which is what submits the keyword.
        fragment.getBinding().etTodoListSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Pulls the list down, as the refresh layout shows and its listener hears it, and waits until
     * the answer ends the refresh, so that it cannot replace a later list.
     */
    private static void refresh(LearningCenterFragment fragment) {
        // The fragment's root view is the SwipeRefreshLayout itself.
        SwipeRefreshLayout layout = (SwipeRefreshLayout) fragment.getView();
        layout.setRefreshing(true);
        try {
            // setRefreshing only shows the spinner and does not call the listener. The private
            // mListener is therefore read by reflection and called directly.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        waitUntil(() -> !layout.isRefreshing());
    }

    private static DialogFragment dialog(LearningCenterFragment fragment, String tag) {
        // The dialogs are shown through the activity's fragment manager, so the tag, type or time,
        // is polled for before the cast.
        waitUntil(() -> fragment.getActivity().getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) fragment.getActivity().getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * The shown panel of the item with the title, at any level.
     */
    private static TodoExpandItemPanel panel(LearningCenterFragment fragment, String title) {
        List<TodoExpandItemPanel> panels = new ArrayList<>();
        collectPanels(fragment.getView(), panels);
        for (TodoExpandItemPanel panel : panels) {
            if (panel.getTag() != null && title.equals(((TodoItem) panel.getTag()).getTitle())) {
                return panel;
            }
        }
        throw new AssertionError("no panel " + title);
    }

    /**
     * The panel's own view with the id, not one of its sub-items' views.
     */
    private static View own(View view, int id) {
        // Depth-first over the panel's own views. A child that is itself a panel is never entered,
        // so a sub-item's view with the same id is never returned. Returns null when nothing
        // matches.
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                View found = child instanceof TodoExpandItemPanel ? null : own(child, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collectPanels(View view, List<TodoExpandItemPanel> panels) {
        // An invisible panel is not collected, but its children are still visited.
        if (view instanceof TodoExpandItemPanel && view.getVisibility() == View.VISIBLE) {
            panels.add((TodoExpandItemPanel) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectPanels(((ViewGroup) view).getChildAt(i), panels);
            }
        }
    }

    /**
     * The next page started, waited for since a lesson is looked up first; it must be of the class.
     */
    private static Intent opened(Class<?> page) {
        // peekNextStartedActivity leaves the intent in the queue, so the wait does not consume it.
        // getNextStartedActivity then removes it.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
