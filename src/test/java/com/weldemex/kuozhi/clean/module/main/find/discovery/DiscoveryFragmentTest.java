/*
 * Hosts DiscoveryFragment alone in a plain activity and checks the sections its DiscoverAdapter
 * lists. It also covers the fallback to cached sections when the server fails, the recent-learning
 * card's timer and close button, and the pages its banners and cards start. Results are read from
 * the view tree through viewsOf and itemWithText. Started pages are read through Robolectric's
 * ShadowApplication, via opened. The other discovery tests share these static helpers. The h3000dp
 * qualifier makes the screen tall enough that every section is laid out and shown.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldemex.kuozhi.AppTestCase;
import com.weldemex.kuozhi.clean.bean.discover.DiscoverItemRes;
import com.weldemex.kuozhi.clean.module.classroom.ClassroomActivity;
import com.weldemex.kuozhi.clean.module.course.CourseProjectActivity;
import com.weldemex.kuozhi.clean.module.main.find.adapter.DiscoverAdapter;
import com.weldemex.kuozhi.clean.module.study.exam.ExamInfoActivity;
import com.weldemex.kuozhi.clean.module.study.offlineClass.OfflineClassDetailActivity;
import com.weldemex.kuozhi.clean.module.study.offlineCourse.OfflineCourseDetailActivity;
import com.weldemex.kuozhi.clean.module.study.offlineactivity.OfflineActivityDetailActivity;
import com.weldemex.kuozhi.clean.module.study.project.ProjectPlanEnrollDetailActivity;
import com.weldemex.kuozhi.clean.module.study.survey.SurveyDetailActivity;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.stx.xhb.androidx.XBanner;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.SchoolServer;

/**
 * The discovery tab: its sections from the server and the cache, its errors, the recent learning
 * card and where its banners and cards lead. The screen is tall enough to lay out every section.
 */
@Config(qualifiers = "h3000dp")
public class DiscoveryFragmentTest extends AppTestCase {

    /**
     * The server's blocks in order; the empty 公共课程 block and the 知识库 block of a type the
     * list does not draw add nothing.
     */
    private static final List<String> SECTIONS = Arrays.asList("slide_show null", "functionChannel null",
            "course 推荐课程", "classroom 精选专题", "recentLive 近期直播", "offlineActivity 线下活动",
            "offlineCourse 线下课", "projectPlan 培训项目");

    @Test
    public void sectionsComeFromTheServerAndFromTheCacheAtTheNextStart() {
        signIn(null);
        DiscoveryFragment fragment = show();
        // The refresh indicator stops once the load has finished, whether it worked or not.
        waitUntil(() -> !refreshing(fragment));
        assertEquals(SECTIONS, sections(fragment));
        // The first section is the banner, with the 8 pages that bannersAndCardsOpenTheirPages
        // clicks through.
        assertEquals(8, adapter(fragment).getItem(0).mBanner.size());
        assertEquals("积分商城", adapter(fragment).getItem(1).mDiscoverData.items.get(4).title);
        // A signed-out user has no recent learning, so the card stays hidden.
        assertEquals(View.GONE, fragment.getBinding().cvLastStudy.getVisibility());

        // The host now fails. The cache written by the first load must still show every section
        // before the new load finishes, so no wait comes first.
        WeldemexApp.app.setHost(server.host() + "/missing");
        DiscoveryFragment next = show();
        assertEquals(SECTIONS, sections(next));
        assertEquals("氩弧焊实操训练", adapter(next).getItem(2).trainingData.get(1).getTitle());
        assertEquals(11, adapter(next).getItem(6).offlineClassInfoList.get(0).getTemplateId());
        waitUntil(() -> !refreshing(next));
        // The failed load keeps the cached sections and shows the HTTP code in the notice.
        assertEquals("加载失败，错误码：404", notice(next));
        assertEquals(SECTIONS, sections(next));
    }

    @Test
    public void pullingDownReloadsAfterAFailedLoad() throws Exception {
        // With no server at all, the load fails as a network error and no sections show.
        server.stop();
        DiscoveryFragment fragment = show();
        waitUntil(() -> !refreshing(fragment));
        assertEquals("网络异常，请检查网络设置", notice(fragment));
        assertEquals(0, adapter(fragment).getItemCount());

        // A fresh server may listen elsewhere, so the host is set again from it.
        server = SchoolServer.start();
        WeldemexApp.app.setHost(server.host());
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) fragment.getBinding().easyRecyclerView.getChildAt(0);
        // Reads SwipeRefreshLayout's private listener and calls onRefresh directly, doing what a
        // pull-down would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitUntil(() -> adapter(fragment).getItemCount() > 0);

        assertEquals(SECTIONS, sections(fragment));
        // A load that succeeds hides the earlier error notice.
        assertEquals(View.GONE, fragment.getBinding().includeViewNotice.esNoticeView.getVisibility());
    }

    @Test
    public void theLastLearnedTaskShowsForTenSecondsAndOpensItsCourse() {
        signIn(2);
        DiscoveryFragment fragment = show();
        View card = fragment.getBinding().cvLastStudy;
        waitUntil(() -> card.getVisibility() == View.VISIBLE);
        // idleFor moves the main looper's clock on: the card is still shown at 9 seconds and
        // hidden at 10.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(View.VISIBLE, card.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, card.getVisibility());

        // A new fragment shows the card again, and clicking it opens the last learned course, 2.
        DiscoveryFragment next = show();
        View nextCard = next.getBinding().cvLastStudy;
        waitUntil(() -> nextCard.getVisibility() == View.VISIBLE);
        nextCard.performClick();
        assertEquals(2, opened(CourseProjectActivity.class).getIntExtra("course_project_id", 0));
        next.getBinding().ivClose.performClick();
        assertEquals(View.GONE, nextCard.getVisibility());
    }

    @Test
    public void bannersAndCardsOpenTheirPages() {
        signIn(1);
        DiscoveryFragment fragment = show();
        waitUntil(() -> !refreshing(fragment));
        XBanner banner = viewsOf(fragment.getView(), XBanner.class).get(0);
        // Each row gives the page class, the extra's key and its value. Integer and String values
        // differ, since assertEquals compares the extra object as stored, so 1 and "1" don't
        // match.
        Object[][] pages = {
                {CourseProjectActivity.class, "course_project_id", 1},
                {ProjectPlanEnrollDetailActivity.class, "project_plan_id", "1"},
                {ClassroomActivity.class, "Classroom_id", 2},
                {OfflineActivityDetailActivity.class, "activity_id", "1"},
                {OfflineCourseDetailActivity.class, "offline_course_id", 11},
                {OfflineClassDetailActivity.class, "id", "2"},
                {ExamInfoActivity.class, "exam_id", "3"},
                {SurveyDetailActivity.class, "survey_id", "4"}};
        for (int i = 0; i < pages.length; i++) {
            // Banner children are clicked in the order of the rows above.
            banner.getChildAt(i).performClick();
            assertEquals(pages[i][2], opened((Class<?>) pages[i][0]).getExtras().get((String) pages[i][1]));
        }
        // the offline class banner hands on the type it names, an empty one
        banner.getChildAt(5).performClick();
        assertEquals("", opened(OfflineClassDetailActivity.class).getStringExtra("type"));

        // Each card opens its own item's page. Some keys carry ints and some strings.
        itemWithText(fragment.getView(), "氩弧焊实操训练").performClick();
        assertEquals(3, opened(CourseProjectActivity.class).getIntExtra("course_project_id", 0));
        itemWithText(fragment.getView(), "压力容器焊接专题").performClick();
        assertEquals(2, opened(ClassroomActivity.class).getIntExtra("Classroom_id", 0));
        itemWithText(fragment.getView(), "安全生产月现场宣讲").performClick();
        assertEquals("2", opened(OfflineActivityDetailActivity.class).getStringExtra("activity_id"));
        itemWithText(fragment.getView(), "二氧化碳气体保护焊实训班").performClick();
        assertEquals(12, opened(OfflineCourseDetailActivity.class).getIntExtra("offline_course_id", 0));
        itemWithText(fragment.getView(), "高级焊工技能提升计划").performClick();
        assertEquals("2", opened(ProjectPlanEnrollDetailActivity.class).getStringExtra("project_plan_id"));

        itemWithText(fragment.getView(), "焊接机器人编程（筹备中）").performClick();
        // A course set that still has courses opens course 5.
        assertEquals(5, opened(CourseProjectActivity.class).getIntExtra("course_project_id", 0));
        // a course set whose courses are all gone
        server.data.getAsJsonArray("courseSets").get(4).getAsJsonObject().add("courses", new JsonArray());
        itemWithText(fragment.getView(), "焊接机器人编程（筹备中）").performClick();
        waitUntil(() -> "课程不存在".equals(latestToast()));
        // With no course, only the toast appears and no page is started.
        assertNull(shadowApp().getNextStartedActivity());
    }

    /**
     * The discovery tab alone in an activity, added as its host pager adds it.
     */
    private static DiscoveryFragment show() {
        // A bare activity keeps the fragment free of the main page's other tabs.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DiscoveryFragment fragment = new DiscoveryFragment();
        // commitNow creates the view before returning, so callers can read the binding at once.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static DiscoverAdapter adapter(DiscoveryFragment fragment) {
        // The sections list is the first RecyclerView found depth first.
        return (DiscoverAdapter) viewsOf(fragment.getView(), RecyclerView.class).get(0).getAdapter();
    }

    private static List<String> sections(DiscoveryFragment fragment) {
        List<String> sections = new ArrayList<>();
        for (int i = 0; i < adapter(fragment).getItemCount(); i++) {
            DiscoverItemRes item = adapter(fragment).getItem(i);
            sections.add(item.type + " " + item.title);
        }
        return sections;
    }

    private static boolean refreshing(DiscoveryFragment fragment) {
        // The SwipeRefreshLayout is child 0 of easyRecyclerView.
        return ((SwipeRefreshLayout) fragment.getBinding().easyRecyclerView.getChildAt(0)).isRefreshing();
    }

    private static String notice(DiscoveryFragment fragment) {
        TextView notice = fragment.getBinding().includeViewNotice.esNoticeView;
        // Null while hidden, so a test can tell a hidden notice apart from one showing text.
        return notice.getVisibility() == View.VISIBLE ? notice.getText().toString() : null;
    }

    private static ShadowApplication shadowApp() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /**
     * The next page started, waited for since a course is looked up first; it must be of the class.
     */
    static Intent opened(Class<?> page) {
        // peek waits without taking the intent; get then takes it, so the next call sees the next
        // page started.
        waitUntil(() -> shadowApp().peekNextStartedActivity() != null);
        Intent intent = shadowApp().getNextStartedActivity();
        // The started component must be the expected class, compared by name.
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Every shown view of the class below root, depth first.
     */
    static <T extends View> List<T> viewsOf(View root, Class<T> type) {
        List<T> views = new ArrayList<>();
        // root counts even when hidden. Only the children of a group that isn't VISIBLE are
        // skipped, so a hidden leaf inside a visible group is still returned.
        if (type.isInstance(root)) {
            views.add(type.cast(root));
        }
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views.addAll(viewsOf(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return views;
    }

    /**
     * The list item (a direct child of a RecyclerView) that shows the text.
     */
    static View itemWithText(View root, String text) {
        for (TextView view : viewsOf(root, TextView.class)) {
            if (text.contentEquals(view.getText())) {
                View item = view;
                // Climbs to the ancestor whose parent is a RecyclerView, so a nested list yields
                // its own item rather than the outer section.
                while (!(item.getParent() instanceof RecyclerView)) {
                    item = (View) item.getParent();
                }
                // A matching item must really be on screen, not just in the tree.
                assertTrue(item.isShown());
                return item;
            }
        }
        // Null when no shown text matches, which lets callers wait for an item to appear.
        return null;
    }
}
