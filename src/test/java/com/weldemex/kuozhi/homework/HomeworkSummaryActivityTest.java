/*
 * Opens HomeworkSummaryActivity with the extras a course page passes and checks its result
 * fragment's binding once loading ends. open stores the activity in mActivity, which the tests
 * then use to see what was started and whether the page finished. The signed-in user and the
 * lesson id choose the response. User 1 with lesson 11 is still awaiting marking, lessons 12 to 17
 * cover the finished states, and user 2 gets a failure. Redo and detail also build the started
 * activity to check the id it received.
 */
package com.weldemex.kuozhi.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.weldemex.kuozhi.AppTestCase;
import com.weldemex.kuozhi.clean.bean.CourseProject;
import com.weldemex.kuozhi.clean.bean.CourseTask;
import com.weldemex.kuozhi.homework.databinding.FragmentHomeworkResultBinding;
import com.weldemex.kuozhi.homework.ui.fragment.HomeworkResultFragment1;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * The homework result page, opened as a course page opens it: its states, redo and detail.
 */
public class HomeworkSummaryActivityTest extends AppTestCase {
    /**
     * Set by every open call. A later open replaces it, so it always holds the page opened last.
     */
    private HomeworkSummaryActivity mActivity;

    @Test
    public void theResultShowsTheHomeworkAndItsState() {
        signIn(1);
        FragmentHomeworkResultBinding binding = open(11, 1);
        // The fragment loads after setup, so the test waits for the loading layout to go before
        // reading any field.
        waitUntil(() -> binding.dataLoading.loadLayout.getVisibility() == View.GONE);
        assertEquals("焊接电弧的基本原理", binding.tvHomeworkTitle.getText().toString());
        assertEquals("3", binding.tvHomeworkSum.getText().toString());
        assertEquals("焊接基础入门", binding.tvHomeworkCourse.getText().toString());
        assertEquals("阅读焊接电弧的基本原理，完成三道练习题。", binding.tvHomeworkIntroduce.getText().toString().trim());
        assertEquals("待批阅", binding.tvResult.getText().toString());
        assertEquals(View.VISIBLE, binding.tvStatus.getVisibility());
        assertEquals(View.GONE, binding.llTeacherComments.getVisibility());
        // While the homework is unmarked, the button reads 继续学习. A click only finishes the page
        // and starts nothing.
        assertEquals("继续学习", binding.tvDoHomework.getText().toString());
        binding.tvDoHomework.performClick();
        assertTrue(mActivity.isFinishing());
        assertNull(shadowOf(mActivity).getNextStartedActivity());
    }

    /**
     * Each finished result: passed, unpassed or not examined, with the score or without it.
     */
    @Test
    public void theStateFollowsThePassedStatusAndTheScoreSetting() {
        signIn(1);
        // Each row holds the lesson id, the main result text, the second status text (null when
        // hidden) and the teacher comment. When the score is shown, the score takes the main line
        // and the pass state the second. Without the score, the pass state takes the main line
        // alone.
        String[][] states = {
                {"12", "90分", "通过", "要点齐全，继续保持。"},
                {"13", "通过", null, "完成得很好。"},
                {"14", "45分", "未通过", "防护要点不全，请重做。"},
                {"15", "未通过", null, "请复习后重做。"},
                {"16", "70分", "未考核", "本作业不考核。"},
                {"17", "未考核", null, "练习已完成。"}};
        for (String[] state : states) {
            FragmentHomeworkResultBinding binding = open(Integer.parseInt(state[0]), 2);
            waitUntil(() -> binding.dataLoading.loadLayout.getVisibility() == View.GONE);
            // The lesson id is the assertion message, so a failure names its row.
            assertEquals(state[0], state[1], binding.tvResult.getText().toString());
            // A hidden second status reads as null, to match the rows that have none.
            assertEquals(state[0], state[2], binding.tvStatusSecond.getVisibility() == View.VISIBLE
                    ? binding.tvStatusSecond.getText().toString() : null);
            assertEquals(state[0], state[3], binding.tvTeacherComments.getText().toString());
            assertEquals(View.VISIBLE, binding.llTeacherComments.getVisibility());
            assertEquals("重新做题", binding.tvDoHomework.getText().toString());
        }
    }

    @Test
    public void aFailedRequestShowsItsMessageAndHidesTheLoadingLayout() {
        signIn(2);
        FragmentHomeworkResultBinding binding = open(11, 1);
        waitUntil(() -> "作业结果不存在".equals(latestToast()));
        assertEquals(View.GONE, binding.dataLoading.loadLayout.getVisibility());
        // The result stays empty because no response filled it.
        assertEquals("", binding.tvResult.getText().toString());
        // without a result, redo and detail open nothing
        binding.tvDoHomework.performClick();
        binding.tvHomeworkDetail.performClick();
        assertNull(shadowOf(mActivity).getNextStartedActivity());
        assertFalse(mActivity.isFinishing());
    }

    @Test
    public void redoOpensTheHomeworkInPlaceOfTheResult() {
        signIn(1);
        FragmentHomeworkResultBinding binding = open(14, 2);
        waitUntil(() -> binding.dataLoading.loadLayout.getVisibility() == View.GONE);
        binding.tvDoHomework.performClick();
        // Redo starts the homework for a result with request code 8. It passes media id 2 as
        // homeworkId along with the type, course and task extras, then finishes the result page so
        // the homework takes its place.
        ShadowActivity.IntentForResult started = shadowOf(mActivity).getNextStartedActivityForResult();
        assertEquals(8, started.requestCode);
        assertEquals(HomeworkActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(2, started.intent.getIntExtra("homeworkId", 0));
        assertExtras(started.intent);
        assertTrue(mActivity.isFinishing());
        String page = textOf(Robolectric.buildActivity(HomeworkActivity.class, started.intent).setup().get()
                .getWindow().getDecorView());
        assertTrue(page, page.contains("homeworkId: 2"));
    }

    @Test
    public void detailOpensTheParseOfTheResult() {
        signIn(1);
        FragmentHomeworkResultBinding binding = open(16, 2);
        waitUntil(() -> binding.dataLoading.loadLayout.getVisibility() == View.GONE);
        binding.tvHomeworkDetail.performClick();
        Intent started = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(HomeworkParseActivity.class.getName(), started.getComponent().getClassName());
        // The detail page gets result id 6 from the loaded result, not from the lesson or media
        // id.
        assertEquals(6, started.getIntExtra("homeworkResultId", 0));
        assertExtras(started);
        assertFalse(mActivity.isFinishing());
        String page = textOf(Robolectric.buildActivity(HomeworkParseActivity.class, started).setup().get()
                .getWindow().getDecorView());
        assertTrue(page, page.contains("homeworkResultId: 6"));
    }

    /**
     * Opens the result of the lesson's homework as a course page does, with the course 焊接基础入门
     * and its task 焊接电弧的基本原理.
     */
    private FragmentHomeworkResultBinding open(int lessonId, int mediaId) {
        // Only the ids and titles are set. Course 1 and task 11 are what assertExtras later checks
        // were passed on.
        CourseProject course = new CourseProject();
        course.id = 1;
        course.title = "焊接基础入门";
        CourseTask task = new CourseTask();
        task.id = 11;
        task.title = "焊接电弧的基本原理";
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("lessonId", lessonId).putExtra("media_id", mediaId)
                .putExtra("type", "homework").putExtra("course", course).putExtra("course_task", task);
        mActivity = Robolectric.buildActivity(HomeworkSummaryActivity.class, intent).setup().get();
        // The result fragment sits in the R.id.content container. Its binding is returned so tests
        // can read the views directly.
        HomeworkResultFragment1 fragment = (HomeworkResultFragment1) mActivity.getSupportFragmentManager()
                .findFragmentById(R.id.content);
        return fragment.getBinding();
    }

    /**
     * Redo and detail must both pass the type, course and task on unchanged.
     */
    private static void assertExtras(Intent intent) {
        assertEquals("homework", intent.getStringExtra("type"));
        assertEquals(1, ((CourseProject) intent.getSerializableExtra("course")).id);
        assertEquals(11, ((CourseTask) intent.getSerializableExtra("course_task")).id);
    }
}
