/*
 * Starts a small local HTTP server that records each request's path with its decoded, sorted query
 * parameters and answers with an empty page. The app's host is pointed at this server, and four
 * searches are fired one after another. Each search waits for its subscriber to count an answer
 * before the next starts, so the recorded list follows call order and can be compared as a whole.
 */
package com.weldemex.kuozhi.clean.biz.service.course.dao;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import com.weldemex.kuozhi.AppTestCase;
import com.weldemex.kuozhi.clean.biz.service.classroom.dao.ClassroomDaoImpl;
import com.weldemex.kuozhi.v3.WeldemexApp;

import org.junit.Test;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The course and classroom searches: empty title, category 0 and empty tags stay out of the
 * query; sort, page and size are always sent.
 */
public class SearchDaosTest extends AppTestCase {

    @Test
    public void emptyFiltersAreLeftOutAndSortPageAndSizeAreAlwaysSent() throws IOException {
        // Written from the server's handler threads and read on the test thread, hence a
        // concurrent list.
        List<String> queries = new CopyOnWriteArrayList<>();
        AtomicInteger answered = new AtomicInteger();
        // Port 0 lets the system choose a free port; the real port is read back from getAddress
        // when the host is set.
        HttpServer recorder = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        recorder.createContext("/", exchange -> {
            // Decoding turns the escaped titles back into text before the query is split on
            // ampersands.
            List<String> params = new ArrayList<>(Arrays.asList(URLDecoder.decode(
                    exchange.getRequestURI().getRawQuery(), StandardCharsets.UTF_8).split("&")));
            // Sorting makes the check independent of the order in which the DAO writes its
            // parameters.
            Collections.sort(params);
            queries.add(exchange.getRequestURI().getPath() + " " + params);
            // An empty but well-formed page, so the result parses and the subscriber's action
            // runs.
            byte[] body = "{\"data\":[],\"total\":0,\"page\":1,\"size\":20}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        recorder.start();
        WeldemexApp.app.setHost("http://127.0.0.1:" + recorder.getAddress().getPort());
        try {
            // Empty title, category 0 and empty tags: only page, size and sort may reach the
            // query.
            new CourseDaoImpl().searchCourse("", 0, "", "recommendedSeq", 1, 20, "").subscribe(result -> answered.incrementAndGet());
            waitUntil(() -> answered.get() == 1);
            new CourseDaoImpl().searchCourse("焊接", 12, "11,21", "-studentNum", 2, 20, "").subscribe(result -> answered.incrementAndGet());
            waitUntil(() -> answered.get() == 2);
            // Null title and null tags are left out just like empty ones.
            new ClassroomDaoImpl().searchClassroom(null, 0, null, "-evaluationScore", 3, 20, "").subscribe(result -> answered.incrementAndGet());
            waitUntil(() -> answered.get() == 3);
            new ClassroomDaoImpl().searchClassroom("专题", 52, "33", "recommendedSeq", 1, 20, "").subscribe(result -> answered.incrementAndGet());
            waitUntil(() -> answered.get() == 4);
        } finally {
            // Stopping in finally frees the port even when a wait or assertion fails.
            recorder.stop(0);
        }
        // Each expected line has the form the handler builds: the path, a space, then the sorted
        // list's toString.
        assertEquals(Arrays.asList(
                "/api/courses [page=1, size=20, sort=recommendedSeq]",
                "/api/courses [categoryId=12, page=2, size=20, sort=-studentNum, tagIds=11,21, title=焊接]",
                "/api/classrooms [page=3, size=20, sort=-evaluationScore]",
                "/api/classrooms [categoryId=52, page=1, size=20, sort=recommendedSeq, tagIds=33, title=专题]"), queries);
    }
}
