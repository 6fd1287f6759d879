/*
 * Exercises the offline course service against the test server as user 2: listing by category with
 * paging, toggling a subscription and reading it back, listing classes and joining one. Each test
 * reads state, changes it through the service and checks that the next read reflects the change.
 * The order of calls inside each test therefore matters.
 */
package com.weldemex.kuozhi.clean.biz.service.offlineCourse;

import static com.weldemex.kuozhi.clean.biz.service.ServiceCalls.answer;
import static com.weldemex.kuozhi.clean.biz.service.ServiceCalls.error;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weldemex.kuozhi.AppTestCase;
import com.weldemex.kuozhi.clean.bean.DataPageResult;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourse;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourseClass;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * Offline courses by category, their subscription, their classes and joining a class.
 */
public class OfflineCourseServiceTest extends AppTestCase {

    @Test
    public void coursesAreListedByCategoryAndSubscribed() {
        signIn(2);
        IOfflineCourseService service = new OfflineCourseServiceImpl();
        // Category 0 lists every course; with offset 0 and limit 1 the paging still reports the
        // full total of 11 and echoes the requested offset and limit.
        DataPageResult<OfflineCourse> first = answer(service.findOfflineCourseListByCategoryId(0, 0, 1));
        assertEquals("11 0 1", first.getPaging().getTotal() + " " + first.getPaging().getOffset() + " " + first.getPaging().getLimit());
        assertEquals("手工电弧焊 true", first.getData().get(0).getTitle() + " " + first.getData().get(0).isSubscribed());
        // A non-zero category narrows the total, here to 2.
        assertEquals(2, answer(service.findOfflineCourseListByCategoryId(1, 0, 10)).getPaging().getTotal());
        assertEquals("二氧化碳气体保护焊", answer(service.findOfflineCourseListByCategoryId(12, 0, 10)).getData().get(0).getTitle());

        assertFalse(answer(service.getOfflineCourse(12)).isSubscribed());
        // The boolean picks subscribe or unsubscribe; the answer itself is ignored, and the
        // following getOfflineCourse shows the effect.
        answer(service.subscribeOfflineCourse(12, true));
        assertTrue(answer(service.getOfflineCourse(12)).isSubscribed());
        answer(service.subscribeOfflineCourse(11, false));
        assertFalse(answer(service.getOfflineCourse(11)).isSubscribed());

        // An unknown course comes back as 404.
        assertEquals(404, error(service.getOfflineCourse(99)).code);
        // Signed out, the same subscribe is refused with 403.
        signIn(null);
        assertEquals(403, error(service.subscribeOfflineCourse(12, true)).code);
    }

    @Test
    public void classesAreListedShownAndJoined() {
        signIn(2);
        IOfflineCourseService service = new OfflineCourseServiceImpl();
        assertEquals("[手工电弧焊实训班, 氩弧焊实训班（春季）]", titles(answer(service.findOfflineCourseClass(11, 0, 10))));
        // Before the join, user 2's records hold one class.
        assertEquals("[氩弧焊实训班（春季）]", titles(answer(service.findMyOfflineCourseClassRecord(0, 10))));

        // After joining class 2 it appears in the records and its detail is readable. Joining the
        // same class again then fails with 400.
        answer(service.joinOfflineCourseClass(2));
        assertEquals("[二氧化碳气体保护焊实训班, 氩弧焊实训班（春季）]", titles(answer(service.findMyOfflineCourseClassRecord(0, 10))));
        OfflineCourseClass joined = answer(service.getOfflineCourseClassDetail(2));
        assertEquals("2 二氧化碳气体保护焊实训班 19", joined.getId() + " " + joined.getTitle() + " " + joined.getMemberNum());

        assertEquals(400, error(service.joinOfflineCourseClass(2)).code);
        assertEquals(404, error(service.getOfflineCourseClassDetail(99)).code);
    }

    /**
     * Collects the page's class titles in page order and returns List.toString, so one
     * assertEquals compares them all.
     */
    private static String titles(DataPageResult<OfflineCourseClass> page) {
        List<String> titles = new ArrayList<>();
        for (OfflineCourseClass offlineClass : page.getData()) {
            titles.add(offlineClass.getTitle());
        }
        return titles.toString();
    }
}
