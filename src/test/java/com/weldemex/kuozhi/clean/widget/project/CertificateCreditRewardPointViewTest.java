/*
 * Inflates CertificateCreditRewardPointView and feeds it certificates, reward points and credit
 * for each Type, then reads its text to check the labels and which lines appear. The label word
 * follows the type: 课程 for course and offline course, 专题 for classroom, 项目 for project. Credit and
 * RewardPoint are parsed with Gson from lenient JSON, so each test gives only the fields it needs.
 * One view is reused across setData calls, and each call replaces what the previous one showed.
 */
package com.weldemex.kuozhi.clean.widget.project;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.weldemex.kuozhi.AppTestCase;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.mystudy.Credit;
import com.weldemex.kuozhi.clean.bean.mystudy.RewardPoint;
import com.weldemex.kuozhi.clean.widget.project.CertificateCreditRewardPointView.Type;
import com.weldemex.kuozhi.v3.WeldemexApp;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * What CertificateCreditRewardPointView shows for each of its four types.
 */
public class CertificateCreditRewardPointViewTest extends AppTestCase {
    /**
     * A single certificate, shown as its own line under the 可获得 heading.
     */
    private static final ArrayList<String> CERTIFICATE = new ArrayList<>(Arrays.asList("焊工证"));

    @Test
    public void eachTypeHasItsOwnLabelsAndStandard() {
        CertificateCreditRewardPointView view = inflate();
        // A course with no conditions still shows the standard 完成该课程学习.
        view.setData(Type.course, CERTIFICATE, null, credit("{num: '3'}"));
        assertEquals("本课程可获得：\n焊工证\n学分\n完成该课程学习可获得3学分\n达成标准：\n完成该课程学习\n", textOf(view));
        view.setData(Type.classroom, CERTIFICATE, null, credit("{num: '3'}"));
        assertEquals("本专题可获得：\n焊工证\n学分\n完成该专题学习可获得3学分\n达成标准：\n完成该专题学习\n", textOf(view));
        // A project lists one standard line per condition, in this order: all online courses,
        // attendance rate, homework pass rate, online exams, offline exams.
        view.setData(Type.project, CERTIFICATE, null, credit("{num: '3', onlineCourseAllPass: true, attendanceRate: 90,"
                + " homeworkPassRate: 60, onlineExamAllPass: true, offlineExamAllPass: true}"));
        assertEquals("本项目可获得：\n焊工证\n学分\n完成该项目学习可获得3学分\n达成标准：\n线上课程全部完成\n线下课程全勤率90%\n"
                + "线下课程作业通过率60%\n线上考试全部通过\n线下考试全部通过\n", textOf(view));
        // an offline course or a project with no standard shows no standard line
        view.setData(Type.offline_course, null, null, credit("{num: '1', homeworkPassRate: 70}"));
        assertEquals("学分\n完成该课程学习可获得1学分\n达成标准：\n作业通过率70%\n", textOf(view));
        view.setData(Type.offline_course, null, null, credit("{num: '1'}"));
        assertEquals("学分\n完成该课程学习可获得1学分\n", textOf(view));
        view.setData(Type.project, null, null, credit("{num: '1'}"));
        assertEquals("学分\n完成该项目学习可获得1学分\n", textOf(view));
    }

    @Test
    public void negativeCountsHideTheirLinesAndNothingHidesTheView() {
        CertificateCreditRewardPointView view = inflate();
        // taskNum -1 drops the per-task line, while courseNum 0 still shows. Credit -1 keeps the
        // 学分 heading but drops its amount line. An empty certificate list shows no 可获得 heading.
        view.setData(Type.course, new ArrayList<>(), reward("{taskNum: '-1', courseNum: '0'}"), credit("{num: '-1'}"));
        assertEquals("积分\n完成课程奖励：0\n学分\n", textOf(view));
        // With no certificates, points or credit, the whole view is GONE.
        view.setData(Type.course, null, null, null);
        assertEquals(View.GONE, view.getVisibility());
        view.setData(Type.classroom, null, reward("{taskNum: '2', courseNum: '-1'}"), null);
        assertEquals("积分\n完成单个任务奖励：2\n", textOf(view));
    }

    private static CertificateCreditRewardPointView inflate() {
        // The root of this layout is the view itself, so the cast holds.
        return (CertificateCreditRewardPointView) LayoutInflater.from(WeldemexApp.app)
                .inflate(R.layout.activity_offline_course_detail, null);
    }

    private static Credit credit(String json) {
        return new Gson().fromJson(json, Credit.class);
    }

    private static RewardPoint reward(String json) {
        return new Gson().fromJson(json, RewardPoint.class);
    }
}
