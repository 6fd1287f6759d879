/*
 * Checks the URLs and intents that RouterHelper produces. List and search routes open web views on
 * the server's mobile pages, and the browser route hands its URL to an ACTION_VIEW intent.
 * nextWebUrl builds the next started web activity and reads the URL its web view last loaded. A
 * second router, made after the school's show-student-number preference is set, shows
 * shouldShowStudentNum=1 being appended. The search test lowers SDK_INT to reach the plain web
 * search and restores it in finally, so later tests see the real version.
 */
package com.weldemex.kuozhi.clean.utils;

import static com.weldemex.kuozhi.v3.ui.H5WebViewActivityTest.startNext;
import static com.weldemex.kuozhi.v3.ui.H5WebViewActivityTest.webViewOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.weldemex.kuozhi.AppTestCase;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.ui.H5WebViewActivity;
import com.weldemex.kuozhi.v3.ui.WebViewActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/**
 * RouterHelper's list, search and browser routes.
 */
public class RouterHelperTest extends AppTestCase {

    /**
     * A router that reads the school's show-student-number setting as the app keeps it.
     */
    private static RouterHelper routerShowingStudentNumbers() {
        // Stores the flag as the string "1" in the course_setting preferences. commit writes it at
        // once, before the new router is made.
        WeldemexApp.app.getSharedPreferences("course_setting", Context.MODE_PRIVATE).edit()
                .putString("show_student_num_enabled_key", "1").commit();
        // The helper keeps the first application it saw; a fresh process has only this one.
        ReflectionHelpers.setStaticField(SharedPreferencesUtils.class, "instance", null);
        // A new router is built here rather than using the shared instance. As the search test
        // shows, the shared instance keeps producing URLs without the flag.
        return new RouterHelper();
    }

    private static String nextWebUrl() {
        return startNextWebUrl(WebViewActivity.class);
    }

    private static String startNextWebUrl(Class<? extends H5WebViewActivity> type) {
        H5WebViewActivity page = startNext(type);
        return shadowOf(webViewOf(page.getWindow().getDecorView())).getLastLoadedUrl();
    }

    @Test
    public void listPagesOpenTheSchoolsWebLists() {
        // Every list and search URL starts from the server host followed by /mobile/main#/.
        String lists = server.host() + "/mobile/main#/";
        RouterHelper router = RouterHelper.getInstance();
        // A null order type becomes recommend, as the first and third assertions show. Category 0
        // is still written as categoryId=0.
        router.toCourseListPage(null, null, 3);
        assertEquals(lists + "courselist/normal/?categoryId=3&orderType=recommend", nextWebUrl());
        router.toLiveListPage(null, "latest", 0);
        assertEquals(lists + "courselist/live/?categoryId=0&orderType=latest", nextWebUrl());
        router.toClassroomListPage(null, null, 5);
        assertEquals(lists + "classroomlist/?categoryId=5&orderType=recommend", nextWebUrl());

        // The flag goes last, after the order type.
        routerShowingStudentNumbers().toCourseListPage(null, "hot", 3);
        assertEquals(lists + "courselist/normal/?categoryId=3&orderType=hot&shouldShowStudentNum=1", nextWebUrl());
    }

    @Test
    public void searchOpensTheH5SearchFromApiVersion3ElseTheWebSearch() {
        RouterHelper.getInstance().toSearchPage();
        H5WebViewActivity search = startNext(H5WebViewActivity.class);
        assertEquals(server.host() + "/mobile/main#/search", shadowOf(webViewOf(search.getWindow().getDecorView())).getLastLoadedUrl());
        // The search page also shows the 搜索 title in its own text.
        assertTrue(textOf(search.getWindow().getDecorView()).contains("搜索"));

        RouterHelper routerWithFlag = routerShowingStudentNumbers();
        int sdk = Build.VERSION.SDK_INT;
        // With SDK_INT at 2 the router starts WebViewActivity instead. These intents are only
        // checked through their web_url extra, and no page is built.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 2);
        try {
            RouterHelper.getInstance().toSearchPage();
            Intent web = shadowOf(WeldemexApp.app).getNextStartedActivity();
            routerWithFlag.toSearchPage();
            Intent webWithFlag = shadowOf(WeldemexApp.app).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(server.host() + "/mobile/main#/search", web.getStringExtra("web_url"));
            assertEquals(server.host() + "/mobile/main#/search?shouldShowStudentNum=1", webWithFlag.getStringExtra("web_url"));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void browserUrlsGetAScheme() {
        RouterHelper.getInstance().toBrowserWebUrl("www.example.com/a");
        Intent intent = shadowOf(WeldemexApp.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.example.com/a", intent.getDataString());
        RouterHelper.getInstance().toBrowserWebUrl("https://www.example.com/b");
        assertEquals("https://www.example.com/b", shadowOf(WeldemexApp.app).getNextStartedActivity().getDataString());
    }
}
