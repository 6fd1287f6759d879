/*
 * Builds to-do items straight from JSON fragments with Gson and checks the item's own decision
 * methods against them. These cover how an unknown target type and odd attempt counts are read,
 * which time window an item is in, when an exam counts as submitted or redoable, and when a row
 * may be tapped. The four time constants are spliced into the JSON so that cases differ only in
 * their window. The last test checks how children split into pending and hidden lists and which
 * items are top level and expanded.
 */
package com.weldemex.kuozhi.clean.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weldemex.kuozhi.AppTestCase;
import com.google.gson.Gson;

import org.junit.Test;

/**
 * The rules a to-do item decides by: its type, its attempts, whether it can be tapped, its
 * window and how its sub-items split.
 */
public class TodoItemTest extends AppTestCase {
    /**
     * Times are strings of epoch seconds. The current clock falls inside NOW, LATER starts after
     * the clock, and PAST ended at the very instant NOW begins.
     */
    private static final String NOW = "\"start_time\": \"1600000000\", \"end_time\": \"4102444800\"";
    private static final String LATER = "\"start_time\": \"4000000000\", \"end_time\": \"4102444800\"";
    private static final String PAST = "\"start_time\": \"1500000000\", \"end_time\": \"1600000000\"";
    /**
     * Zero at both ends is treated by the assertions as no window at all: such an item counts as
     * in progress and stays tappable.
     */
    private static final String NO_LIMIT = "\"start_time\": \"0\", \"end_time\": \"0\"";

    /**
     * Wraps the fragment in braces so each case names only the fields it needs; the cases lean on
     * fields being absent, such as no url, no status or no times.
     */
    private static TodoItem item(String json) {
        return new Gson().fromJson("{" + json + "}", TodoItem.class);
    }

    @Test
    public void typesAttemptsAndWindows() {
        // A target type with no matching enum constant maps to other, and such an item is not
        // tappable even inside its window.
        assertEquals(TodoListTypeEnum.other, item("\"target_type\": \"podcast\", " + NOW).getTargetType());
        assertFalse(item("\"target_type\": \"podcast\", " + NOW).isClickable());
        // A non-numeric times string reads as -1000, while a numeric one is kept as is, so -1
        // survives unchanged.
        assertEquals(-1000, item("\"times\": \"--\"").getTimes());
        assertEquals(-1, item("\"times\": \"-1\"").getTimes());

        assertTrue(item(NOW).isTodoInProgress());
        assertTrue(item(LATER).isTodoNotStart());
        assertTrue(item(PAST).isTimeout());
        assertFalse(item(PAST).isTodoInProgress());
        assertTrue(item(NO_LIMIT).isTodoInProgress());

        // Here submission is decided by the pass status alone: passed counts, doing does not.
        assertTrue(item("\"examPassedStatus\": \"passed\"").isExamSubmit());
        assertFalse(item("\"examPassedStatus\": \"doing\"").isExamSubmit());
        // Redo needs tries left. With times -1 a pass still allows a redo after five attempts, but
        // 2 of 2 used does not. An exam not yet started, or one still under review, is not
        // redoable either.
        assertTrue(item("\"times\": \"-1\", \"examFinishedCount\": 5, \"examPassedStatus\": \"passed\"").isExamRedo());
        assertFalse(item("\"times\": \"2\", \"examFinishedCount\": 2, \"examPassedStatus\": \"passed\"").isExamRedo());
        assertFalse(item("\"times\": \"2\", \"examFinishedCount\": 0, \"examPassedStatus\": \"notStart\"").isExamRedo());
        assertFalse(item("\"times\": \"2\", \"examFinishedCount\": 1, \"examPassedStatus\": \"reviewing\"").isExamRedo());
    }

    @Test
    public void whichItemsCanBeTapped() {
        // A course stays tappable after its window has closed. An exam is tappable after a failed
        // attempt with one try left, but not while under review, not when all tries are used, and
        // not once its window has passed.
        assertTrue(item("\"target_type\": \"course\", " + PAST).isClickable());
        assertTrue(item("\"target_type\": \"exam\", \"times\": \"2\", \"examFinishedCount\": 1, \"examPassedStatus\": \"unpassed\", " + NOW).isClickable());
        assertFalse(item("\"target_type\": \"exam\", \"times\": \"2\", \"examFinishedCount\": 1, \"examPassedStatus\": \"reviewing\", " + NOW).isClickable());
        assertFalse(item("\"target_type\": \"online_exam\", \"times\": \"2\", \"examFinishedCount\": 2, \"examPassedStatus\": \"passed\", " + NOW).isClickable());
        assertFalse(item("\"target_type\": \"online_exam\", \"times\": \"2\", \"examFinishedCount\": 0, " + PAST).isClickable());

        // A survey opens inside its window and is closed before the window starts. Once finished,
        // it stays tappable only when its results are visible ("1").
        assertTrue(item("\"target_type\": \"survey\", " + NOW).isClickable());
        assertFalse(item("\"target_type\": \"survey\", \"surveyResult\": \"finished\", \"isResultVisible\": \"0\", " + NOW).isClickable());
        assertTrue(item("\"target_type\": \"survey\", \"surveyResult\": \"finished\", \"isResultVisible\": \"1\", " + NOW).isClickable());
        assertFalse(item("\"target_type\": \"survey\", " + LATER).isClickable());

        // Live-activity and offline-class surveys also need a url; the offline one is closed after
        // its window even with a url.
        assertTrue(item("\"target_type\": \"live_activity_survey\", \"url\": \"/h5/s\", " + NOW).isClickable());
        assertFalse(item("\"target_type\": \"live_activity_survey\", " + NOW).isClickable());
        assertFalse(item("\"target_type\": \"offline_class_survey\", \"url\": \"/h5/s\", " + PAST).isClickable());

        // A submitted plan that passed audit stays tappable after its window. One awaiting audit
        // is closed even during the window, and one never submitted follows the window alone.
        assertTrue(item("\"target_type\": \"target_plan\", \"isSubmited\": true, \"auditStatus\": \"passed\", " + PAST).isClickable());
        assertFalse(item("\"target_type\": \"target_plan\", \"isSubmited\": true, \"auditStatus\": \"unaudited\", " + NOW).isClickable());
        assertTrue(item("\"target_type\": \"target_plan\", " + NOW).isClickable());
        assertFalse(item("\"target_type\": \"target_plan\", " + PAST).isClickable());

        // no time limit: always open
        assertTrue(item("\"target_type\": \"exam\", \"times\": \"2\", \"examFinishedCount\": 1, \"examPassedStatus\": \"unpassed\", " + NO_LIMIT).isClickable());
        assertTrue(item("\"target_type\": \"survey\", " + NO_LIMIT).isClickable());
        assertTrue(item("\"target_type\": \"target_plan\", " + NO_LIMIT).isClickable());
    }

    @Test
    public void subItemsSplitIntoPendingAndHidden() {
        // Three children under one pending parent: one pending, one finished and one with no
        // status. Only the pending child goes into the pending list; the other two, including the
        // one with no status, are hidden.
        TodoItem parent = item("\"status\": \"pending\", \"child\": [{\"id\": 1, \"parent_id\": 9, \"status\": \"pending\"},"
                + " {\"id\": 2, \"parent_id\": 9, \"status\": \"finished\"}, {\"id\": 3, \"parent_id\": 9}]");
        // The parent has no parent_id and is first level; a child with parent_id 9 is not.
        assertTrue(parent.isFirstLevel());
        assertTrue(parent.isExpand());
        assertEquals(1, parent.getPendingChildren().size());
        assertEquals(1, parent.getPendingChildren().get(0).getId());
        assertEquals(2, parent.getHideChildren().size());
        assertFalse(parent.getChild().get(0).isFirstLevel());
        // Expanded needs both a pending status and at least one child. A finished parent with a
        // child stays collapsed, and so does a pending parent with no children.
        assertFalse(item("\"status\": \"finished\", \"child\": [{\"id\": 1}]").isExpand());
        assertFalse(item("\"status\": \"pending\"").isExpand());
    }
}
