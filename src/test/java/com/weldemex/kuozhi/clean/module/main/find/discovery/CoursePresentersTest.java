/*
 * Subscribes a CoursePresenter and a ClassroomPresenter to a RecordingView that keeps whatever
 * they push, then checks the category tree each builds. describe flattens one level into name, id,
 * parent id, depth and selection. That shows the 全部 entry every level gets: at the top it has id 0
 * and parent -1 and is selected. Below the top it takes its parent category's id as both its id
 * and its parent, one depth deeper.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.weldemex.kuozhi.AppTestCase;
import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.weldemex.kuozhi.clean.bean.TrainingData;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The course and classroom presenters: the category tree they hand their view, with a 全部 entry
 * at the head of each level, as the bottom row of the view's category stack.
 */
public class CoursePresentersTest extends AppTestCase {

    @Test
    public void eachLevelStartsWithItsAllEntryAndTheTopRowIsPushedFirst() {
        RecordingView courseView = new RecordingView();
        CoursePresenter course = new CoursePresenter(courseView, null);
        course.subscribe();
        // Categories, course totals and tags arrive separately, so the test waits for all three.
        waitUntil(() -> !courseView.pushed.isEmpty() && courseView.total > 0 && course.getAllTags() != null);
        List<TrainingCategory> top = course.getAllCategories();
        // The first push has a null head, which marks the top row.
        assertNull(courseView.heads.get(0));
        // The presenter pushes and shows the very list it keeps, not a copy of it.
        assertSame(top, courseView.pushed.get(0));
        assertSame(top, courseView.shown);
        assertEquals("全部 0 -1 1 true, 焊接工艺 1 0 1 false, 安全规范 2 0 1 false, 焊接检测 3 0 1 false", describe(top));
        // Example: under 焊接工艺 (id 1, depth 1) the 全部 entry reads "1 1 2", with id and parent both
        // 1 and depth 2.
        assertEquals("全部 1 1 2 false, 手工电弧焊 11 1 2 false, 气体保护焊 12 1 2 false", describe(top.get(1).getChildren()));
        assertEquals("全部 11 11 3 false, 平焊 111 11 3 false, 立焊 112 11 3 false",
                describe(top.get(1).getChildren().get(1).getChildren()));
        assertEquals(22, courseView.total);
        assertEquals(2, course.getAllTags().size());

        RecordingView classroomView = new RecordingView();
        ClassroomPresenter classroom = new ClassroomPresenter(classroomView, null);
        classroom.subscribe();
        waitUntil(() -> !classroomView.pushed.isEmpty() && classroomView.total > 0);
        // Subscribing pushes only the top row; deeper levels aren't pushed until one is opened.
        assertEquals(1, classroomView.pushed.size());
        assertEquals("全部 0 -1 1 true, 职业资格 5 0 1 false, 行业专题 6 0 1 false, 企业内训 7 0 1 false",
                describe(classroom.getAllCategories()));
        assertEquals("全部 6 6 2 false, 压力容器 61 6 2 false, 船舶焊接 62 6 2 false",
                describe(classroom.getAllCategories().get(2).getChildren()));
        assertEquals(21, classroomView.total);
    }

    private static String describe(List<TrainingCategory> categories) {
        List<String> parts = new ArrayList<>();
        for (TrainingCategory c : categories) {
            parts.add(c.getName() + " " + c.getId() + " " + c.getParentId() + " " + c.getDepth() + " " + c.isSelected());
        }
        return String.join(", ", parts);
    }

    /**
     * Records the pushed heads and lists, the last shown list and the last total. The other
     * callbacks do nothing.
     */
    private static class RecordingView implements CourseContract.View {
        final List<TrainingCategory> heads = new ArrayList<>();
        final List<List<TrainingCategory>> pushed = new ArrayList<>();
        List<TrainingCategory> shown;
        int total;

        @Override
        public void showCourses(List<TrainingData> data, int page, int total) {
            // The total passed in, not the page size: 22 courses and 21 classrooms.
            this.total = total;
        }

        @Override
        public void pushOneRowState(TrainingCategory head, List<TrainingCategory> list) {
            heads.add(head);
            pushed.add(list);
        }

        @Override
        public void showOneRowCategory(TrainingCategory head, List<TrainingCategory> list) {
            shown = list;
        }

        @Override
        public void popOneRowState() {
        }

        @Override
        public void showToast(int messageResId) {
        }

        @Override
        public void showToast(String message) {
        }

        @Override
        public void close() {
        }

        @Override
        public void showLoadingDialog(String loadingText) {
        }

        @Override
        public void dismissLoadingDialog() {
        }
    }
}
