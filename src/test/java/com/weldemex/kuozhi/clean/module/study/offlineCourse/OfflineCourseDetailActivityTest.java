/*
 * Opens the offline course detail page the way the app does, through the router, and checks what
 * it shows once the course has loaded. Each test routes to a course id, takes the intent the
 * router started, and builds the activity from that intent. The page fills in after its request
 * returns, so each test waits for the title before it checks anything. Course 11 gives
 * certificates, points and credit, course 12 gives nothing, and id 99 fails with a toast.
 */
package com.weldemex.kuozhi.clean.module.study.offlineCourse;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.weldemex.kuozhi.AppTestCase;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.utils.RouterHelper;
import com.weldemex.kuozhi.clean.widget.project.CertificateCreditRewardPointView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import android.content.Intent;

/**
 * The offline course page: its title with the certificates, reward points and credit it gives.
 */
@Config(qualifiers = "h1000dp")
public class OfflineCourseDetailActivityTest extends AppTestCase {

    @Test
    public void showsTheCourseWithWhatItGives() {
        OfflineCourseDetailActivity page = open(11);
        waitUntil(() -> "手工电弧焊".contentEquals(page.getTitle()));
        View gives = page.findViewById(R.id.certificate_credit_reward_point);
        // All the page's text is read in order. The title, the course id line and every
        // certificate, points, credit and standard line must appear exactly in this sequence.
        assertEquals("手工电弧焊\noffline_course_id: 11\n本课程可获得：\n初级焊工证\n安全操作证\n积分\n完成单个任务奖励：5\n完成课程奖励：50\n"
                + "学分\n完成该课程学习可获得2学分\n达成标准：\n全勤\n作业通过率80%\n", textOf(page.findViewById(android.R.id.content)));
        assertEquals(View.VISIBLE, gives.getVisibility());
    }

    @Test
    public void aCourseThatGivesNothingHidesTheViewAndAFailedLoadShowsItsMessage() {
        OfflineCourseDetailActivity page = open(12);
        waitUntil(() -> "二氧化碳气体保护焊".contentEquals(page.getTitle()));
        assertEquals(View.GONE, ((CertificateCreditRewardPointView) page.findViewById(R.id.certificate_credit_reward_point)).getVisibility());

        // The failing id is opened in a new activity. The course 12 page above plays no further
        // part.
        open(99);
        waitUntil(() -> "线下课程不存在".equals(latestToast()));
    }

    private static OfflineCourseDetailActivity open(int id) {
        RouterHelper.getInstance().toOfflineCourse(id);
        // The router only starts the activity through the application. The test takes the started
        // intent from the shadow application and builds the activity from it by hand.
        Intent intent = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(OfflineCourseDetailActivity.class, intent).setup().get();
    }
}
