/*
 * Calls the school service against the test server and checks the parsed answers. The first test
 * fetches user 1's discovery columns and round-trips the raw JSON text through the service's
 * cache. The second reads banners, site, system info, categories and plugins. The third checks
 * error codes, then reads the student-number setting after clearing the helper's cached instance.
 */
package com.weldemex.kuozhi.clean.biz.service.school;

import static com.weldemex.kuozhi.clean.biz.service.ServiceCalls.answer;
import static com.weldemex.kuozhi.clean.biz.service.ServiceCalls.error;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weldemex.kuozhi.AppTestCase;
import com.weldemex.kuozhi.clean.bean.Category;
import com.weldemex.kuozhi.clean.utils.SharedPreferencesUtils;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.model.bal.SystemInfo;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The school's discovery columns, banners, site, information, categories, plugins and settings.
 */
public class SchoolServiceTest extends AppTestCase {

    @Test
    public void theDiscoveryColumnsAreCachedForTheNextStart() throws IOException {
        signIn(1);
        // Kept as the raw string so the cache check below can compare the text exactly.
        String columns = answer(new SchoolServiceImpl().getDiscoverData(WeldemexApp.app.token)).string();

        // Row 0 is the slide show and row 2 a course column whose entries carry a per-user
        // isStudent flag.
        JsonArray rows = JsonParser.parseString(columns).getAsJsonArray();
        assertEquals("slide_show", rows.get(0).getAsJsonObject().get("type").getAsString());
        JsonObject courses = rows.get(2).getAsJsonObject();
        assertEquals("推荐课程", courses.get("title").getAsString());
        // user 1 has joined course set 1 only
        assertTrue(courses.getAsJsonArray("data").get(0).getAsJsonObject().get("isStudent").getAsBoolean());
        assertFalse(courses.getAsJsonArray("data").get(1).getAsJsonObject().get("isStudent").getAsBoolean());

        // Reading back after the save must give the identical string, not merely equal JSON.
        new SchoolServiceImpl().saveDiscoverDataToCache(columns);
        assertEquals(columns, new SchoolServiceImpl().getDiscoverDataFromCache());
    }

    @Test
    public void theSchoolsSiteBannersCategoriesAndPluginsComeFromTheServer() throws IOException {
        ISchoolService service = new SchoolServiceImpl();

        JsonArray banners = JsonParser.parseString(answer(service.getSchoolBannerData()).string()).getAsJsonArray();
        assertEquals(8, banners.size());
        // Banner urls come back absolute, prefixed with the server's host.
        assertEquals(server.host() + "/files/banner-1.jpg", banners.get(0).getAsJsonObject().get("url").getAsString());
        SystemInfo site = answer(service.getSchoolSite()).site;
        assertEquals("焊接技能培训学校 " + server.host(), site.name + " " + site.url);
        // Takes a full URL rather than a path, so the caller chooses the endpoint; the same holds
        // for getSchoolInfo below.
        assertTrue(answer(service.getSchoolSiteResponse(server.host() + "/mapi_v2/school/site")).string().contains("焊接技能培训学校"));
        SystemInfo info = answer(service.getSchoolInfo(server.host() + "/api/system_info"));
        assertEquals("焊接技能培训学校 1.0.0 " + server.host(), info.name + " " + info.version + " " + info.url);

        // The second argument goes through to the server: weight gives this order and null is
        // accepted, while color is rejected with 400 in the next test.
        assertEquals(Arrays.asList("焊接安全", "特种焊接", "焊接基础"), names(answer(service.getCategories("course", "weight"))));
        assertEquals(Arrays.asList("考证专题"), names(answer(service.getCategories("classroom", null))));
        // The plugins come back as plain strings, in the server's order.
        assertEquals(Arrays.asList("RewardPoint", "Credit", "Certificate", "QA"), answer(service.getInstalledPlugins()));
    }

    @Test
    public void failedRequestsAndTheStudentNumberSetting() throws ReflectiveOperationException {
        ISchoolService service = new SchoolServiceImpl();
        // A page the server does not have is reported as 404.
        assertEquals(404, error(service.getSchoolInfo(server.host() + "/api/no_such_page")).code);
        assertEquals(400, error(service.getCategories("course", "color")).code);

        // SharedPreferencesUtils keeps the application it first saw; a fresh process has only this one.
        Field instance = SharedPreferencesUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // With nothing stored, the setting reads as off.
        assertFalse(service.isShowCourseStudentNum());
        // The flag is the string "1" under this key in the course_setting file; commit writes
        // synchronously, so the next read sees it.
        WeldemexApp.app.getSharedPreferences("course_setting", 0).edit().putString("show_student_num_enabled_key", "1").commit();
        assertTrue(service.isShowCourseStudentNum());
    }

    /**
     * Keeps only the names, in list order, for comparison with an expected list.
     */
    private static List<String> names(List<Category> categories) {
        return categories.stream().map(category -> category.name).collect(Collectors.toList());
    }
}
