/*
 * Calls the offline DAO's three list searches against the test server. Each answer is reduced to
 * its total, page, size and display titles. One string comparison then checks both the query the
 * DAO built and the page it parsed.
 */
package com.weldemex.kuozhi.clean.biz.service.offlineCourse.dao;

import static org.junit.Assert.assertEquals;

import com.weldemex.kuozhi.AppTestCase;
import com.weldemex.kuozhi.clean.bean.OfflineClassInfo;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;

/**
 * Which filters the offline list queries send: empty ones are left out, a category other than 0
 * is sent, each list has its own status key, and page and size always go.
 */
public class OfflineCourseDaoImplTest extends AppTestCase {
    /**
     * One DAO instance serves every call in the test.
     */
    private final OfflineCourseDaoImpl mDao = new OfflineCourseDaoImpl();

    @Test
    public void emptyFiltersAreLeftOutAndPageAndSizeAreSent() {
        // Empty filters and category 0 return everything: with a total of 21, page 2 of size 20
        // holds only the 21st entry.
        DataResult<OfflineClassInfo> all = result(mDao.searchOfflineActivity("", 0, "", "", 2, 20, ""));
        assertEquals("21 2 20 [焊工开放日第18场]", summary(all));
        signIn(2);
        // With every filter set and a signed-in token there are 18 matches; page 4 of size 5
        // covers entries 16 to 20, but only 16 to 18 exist, so three titles come back.
        DataResult<OfflineClassInfo> filtered = result(mDao.searchOfflineActivity("开放日", 102, "inProgress", "registered", 4, 5, WeldemexApp.app.token));
        assertEquals("18 4 5 [焊工开放日第16场, 焊工开放日第17场, 焊工开放日第18场]", summary(filtered));
        // Category -1 is sent as a filter and matches nothing, giving a total of 0.
        assertEquals(0, result(mDao.searchOfflineActivity("", -1, "", "", 1, 20, "")).getTotal());
    }

    @Test
    public void eachListHasItsOwnStatusKey() {
        // Each list is narrowed by its status value to exactly one item.
        assertEquals("1 1 20 [二氧化碳气体保护焊实训班]", summary(result(mDao.searchOfflineClass("", 0, "notStarted", "", 1, 20, ""))));
        assertEquals("1 1 20 [新员工焊接岗前培训]", summary(result(mDao.searchProjectPlan("", 0, "inProgress", "", 1, 20, ""))));
    }

    /**
     * Subscribes with only an onNext action and waits for the first non-null value, so a call that
     * never emits one keeps this wait going.
     */
    private static <T> T result(Observable<T> request) {
        AtomicReference<T> result = new AtomicReference<>();
        request.subscribe(result::set);
        waitUntil(() -> result.get() != null);
        return result.get();
    }

    /**
     * Total, page and size are followed by the titles in List.toString form.
     */
    private static String summary(DataResult<OfflineClassInfo> result) {
        List<String> titles = new ArrayList<>();
        for (OfflineClassInfo item : result.getData()) {
            titles.add(item.getDisplayTitle());
        }
        return result.getTotal() + " " + result.getPage() + " " + result.getSize() + " " + titles;
    }
}
