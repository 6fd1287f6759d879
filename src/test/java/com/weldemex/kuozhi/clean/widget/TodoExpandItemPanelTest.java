package com.weldemex.kuozhi.clean.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.kuozhi.AppTestCase;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.TodoItem;
import com.weldemex.kuozhi.clean.module.main.study.LearningCenterContract;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * How a to-do panel shows an item's state, and which live items it hands to the presenter.
 */
public class TodoExpandItemPanelTest extends AppTestCase {
    private static final String NOW = "\"start_time\": \"1600000000\", \"end_time\": \"4102444800\"";
    /**
     * Both times lie in the past, so the item is over. Some states only appear once an item is
     * over: an online exam still doing with PAST shows 未提交.
     */
    private static final String PAST = "\"start_time\": \"1500000000\", \"end_time\": \"1600000000\"";

    private final List<String> calls = new ArrayList<>();
    /**
     * The activity only gives the panels a context. They are never added to its window.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    private TodoExpandItemPanel panel(String json) {
        TodoExpandItemPanel panel = new TodoExpandItemPanel(activity);
        // The fragment is spliced in after the title, so callers pass comma-separated fields
        // without braces.
        panel.setData(new Gson().fromJson("{\"title\": \"任务\", " + json + "}", TodoItem.class), new Recorder(), "");
        return panel;
    }

    private String text(String json) {
        return textOf(panel(json));
    }

    @Test
    public void statesShowAsThePanelMapsThem() {
        // Zero start and end times hide the time row.
        assertEquals(View.GONE, panel("\"target_type\": \"course\", \"start_time\": \"0\", \"end_time\": \"0\"")
                .findViewById(R.id.tv_item_time).getVisibility());
        // An exam still in progress with a set number of tries hides the exam block.
        assertEquals(View.GONE, panel("\"target_type\": \"exam\", \"times\": \"1\", \"examPassedStatus\": \"doing\", " + NOW)
                .findViewById(R.id.ll_online_exam).getVisibility());
        // times -1 is shown as 不限 after the finished count 2. A passed exam shows its score, its
        // result and a retake button.
        assertTrue(text("\"target_type\": \"online_exam\", \"times\": \"-1\", \"examFinishedCount\": 2, \"examPassedStatus\": \"passed\", "
                + "\"bestExamResult\": \"90\", \"fullScore\": \"100\", " + NOW).contains("考试次数：2/不限\n成绩：90 / 100\n考试结果：已通过\n重考\n"));
        // hideResult 1 drops the score and result lines, so the text ends right after the count
        // 1/2 and the retake button.
        assertTrue(text("\"target_type\": \"exam\", \"times\": \"2\", \"examFinishedCount\": 1, \"examPassedStatus\": \"passed\", "
                + "\"bestExamResult\": \"90\", \"hideResult\": \"1\", " + NOW).endsWith("考试次数：1/2\n重考\n"));
        assertTrue(text("\"target_type\": \"online_exam\", \"times\": \"2\", \"examPassedStatus\": \"doing\", " + PAST).contains("考试结果：未提交"));
        // An offline exam with no status shows no result line at all.
        assertFalse(text("\"target_type\": \"offline_exam\", \"place\": \"车间\", " + PAST).contains("考试结果"));
        assertTrue(text("\"target_type\": \"offline_exam\", \"offlineExamStatus\": \"unpassed\", \"offlineExamScore\": \"40\", "
                + "\"offlineExamFullScore\": \"100\", " + PAST).contains("成绩：40 / 100\n考试结果：未通过\n"));
        assertTrue(text("\"target_type\": \"offline_course_homework\", \"homeworkStatus\": \"finished\", " + PAST).contains("批阅结果：已通过"));
        assertTrue(text("\"target_type\": \"offline_course_homework\", \"homeworkStatus\": \"rejected\", " + PAST).contains("批阅结果：未通过"));
        assertTrue(text("\"target_type\": \"offline_activity\", \"offlineActivityAttendedStatus\": \"absenteeism\", "
                + "\"offlineActivityPassedStatus\": \"unpassed\", " + PAST).contains("考勤结果：缺勤\n考核结果：未通过\n"));
        // A status of none for both attendance and assessment shows neither result line.
        assertFalse(text("\"target_type\": \"offline_activity\", \"offlineActivityAttendedStatus\": \"none\", "
                + "\"offlineActivityPassedStatus\": \"none\", " + PAST).contains("结果"));
        assertTrue(text("\"target_type\": \"offline_course\", \"signStatus\": \"unattended\", " + PAST).contains("考勤结果：未出勤"));
        // A submitted plan that passed audit ends with its inspection result: partiallyAchieved
        // shows as 部分达成.
        String plan = text("\"target_type\": \"target_plan\", \"isSubmited\": true, \"auditStatus\": \"passed\", "
                + "\"inspectStatus\": \"partiallyAchieved\", " + PAST);
        assertTrue(plan, plan.endsWith("检查结果：部分达成\n"));
        // An unaudited plan that is still running shows 待审核 followed by the submit button.
        assertTrue(text("\"target_type\": \"target_plan\", \"auditStatus\": \"unaudited\", " + NOW).endsWith("审核结果：待审核\n提交\n"));
        // Moving only the start time ahead makes the survey read as not yet started.
        assertTrue(text("\"target_type\": \"survey\", " + NOW.replace("1600000000", "4000000000")).contains("未开始"));
    }

    @Test
    public void liveItemsGoToThePresenter() {
        // live_activity items reach playOpenCourseLive with target_id as the lesson id. live items
        // reach playLive with target_id and the title. Replay is false for ungenerated and true
        // for generated or videoGenerated.
        String[] items = {
                "\"target_type\": \"live_activity\", \"target_id\": 21, \"replayStatus\": \"ungenerated\", " + NOW,
                "\"target_type\": \"live_activity\", \"target_id\": 22, \"replayStatus\": \"generated\", " + PAST,
                "\"target_type\": \"live_activity\", \"target_id\": 23, \"replayStatus\": \"videoGenerated\", " + PAST,
                "\"target_type\": \"live\", \"parent_id\": 1, \"target_id\": 502, \"replayStatus\": \"ungenerated\", " + NOW,
                "\"target_type\": \"live\", \"parent_id\": 1, \"target_id\": 503, \"replayStatus\": \"generated\", " + PAST};
        for (String item : items) {
            // A click on the esl_todo view is what makes the presenter call.
            panel(item).findViewById(R.id.esl_todo).performClick();
        }
        assertEquals("[open 21 false, open 22 true, open 23 true, live 502 任务 false, live 503 任务 true]", calls.toString());
    }

    /**
     * Writes down each live call the panel makes.
     */
    private class Recorder implements LearningCenterContract.Presenter {
        /**
         * List loading and lifecycle calls are not under test, so they record nothing.
         */
        @Override
        public void getTodoList(String type, String orderTime, String searchKey, int start) {
        }

        @Override
        public void searchTodoList(String type, String orderTime, String searchKey, int start) {
        }

        @Override
        public void playOpenCourseLive(int lessonId, boolean isReplay) {
            calls.add("open " + lessonId + " " + isReplay);
        }

        @Override
        public void playLive(int taskId, String title, boolean isReplay) {
            calls.add("live " + taskId + " " + title + " " + isReplay);
        }

        @Override
        public void subscribe() {
        }

        @Override
        public void unsubscribe() {
        }
    }
}
