/*
 * Opens the offline activity, project plan and offline course list pages through RouterHelper,
 * with null as the first argument, and takes the started activity from startNext. The activity and
 * plan pages host the same OfflineFragment subclasses as the main page channels, so
 * OfflineFragmentTest's helpers drive them. The offline course page is read as a bare RecyclerView
 * of OfflineCourse items through its BaseQuickAdapter. Each courseList call starts a fresh list
 * activity for one category id.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import static com.weldemex.kuozhi.clean.module.main.find.discovery.DiscoveryFragmentTest.opened;
import static com.weldemex.kuozhi.clean.module.main.find.discovery.OfflineFragmentTest.fragment;
import static com.weldemex.kuozhi.clean.module.main.find.discovery.OfflineFragmentTest.openStatusDialog;
import static com.weldemex.kuozhi.clean.module.main.find.discovery.OfflineFragmentTest.textWith;
import static com.weldemex.kuozhi.clean.module.main.find.discovery.OfflineFragmentTest.titles;
import static com.weldemex.kuozhi.v3.ui.H5WebViewActivityTest.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.weldemex.kuozhi.AppTestCase;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourse;
import com.weldemex.kuozhi.clean.module.category.OfflineStatusDialog;
import com.weldemex.kuozhi.clean.module.study.offlineCourse.OfflineCourseDetailActivity;
import com.weldemex.kuozhi.clean.module.study.offlineCourse.more.OfflineCourseListActivity;
import com.weldemex.kuozhi.clean.module.study.offlineactivity.OfflineActivityDetailActivity;
import com.weldemex.kuozhi.clean.module.study.offlineactivity.OfflineListActivity;
import com.weldemex.kuozhi.clean.module.study.project.ProjectPlanEnrollDetailActivity;
import com.weldemex.kuozhi.clean.module.study.project.ProjectPlanListActivity;
import com.weldemex.kuozhi.clean.utils.RouterHelper;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The offline activity, project plan and offline course list pages that RouterHelper opens.
 */
@Config(qualifiers = "h1000dp")
public class OfflineListPagesTest extends AppTestCase {

    @Test
    public void offlineActivityListPageListsFiltersAndOpensAnActivity() {
        signIn(1);
        RouterHelper.getInstance().toOfflineActivityListPage(null, "offlineActivity", 0);
        // hosted waits for the page fragment to resume and checks that the page shows its title
        // before the list is used.
        OfflineActivityFragment page = hosted(startNext(OfflineListActivity.class), "线下活动", OfflineActivityFragment.class);
        OfflineAdapter list = (OfflineAdapter) page.getBinding().rvOffline.getAdapter();
        waitUntil(() -> list.getData().size() == 20);
        // As in the channel tab, scrolling to the end loads the 21st item.
        page.getBinding().rvOffline.scrollToPosition(list.getItemCount() - 1);
        waitUntil(() -> list.getData().size() == 21);
        page.getBinding().rvOffline.scrollToPosition(0);
        waitUntil(() -> page.getBinding().rvOffline.findViewHolderForAdapterPosition(0) != null);

        waitUntil(() -> textWith(page.getBinding().rvOneRowCategory, "技能竞赛") != null);
        textWith(page.getBinding().rvOneRowCategory, "技能竞赛").performClick();
        waitUntil(() -> titles(list).equals(Arrays.asList("焊接技能比武大赛", "焊接工艺交流沙龙")));
        // In the two-item category list, position 1 is the activity with id "3".
        page.getBinding().rvOffline.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("3", opened(OfflineActivityDetailActivity.class).getStringExtra("activity_id"));
    }

    @Test
    public void projectPlanListPageFiltersByStatusAndOpensAPlan() {
        signIn(1);
        RouterHelper.getInstance().toProjectPlanListPage(null, "projectPlan", 0);
        ProjectPlanFragment page = hosted(startNext(ProjectPlanListActivity.class), "培训项目", ProjectPlanFragment.class);
        OfflineAdapter list = (OfflineAdapter) page.getBinding().rvOffline.getAdapter();
        waitUntil(() -> list.getData().size() == 3);
        OfflineStatusDialog status = openStatusDialog(page);
        status.getBinding().tvRegistered.performClick();
        status.getBinding().tvConfirm.performClick();
        // Without a category, registered leaves two plans for user 1, and the second of them has
        // id "3".
        waitUntil(() -> titles(list).equals(Arrays.asList("新员工焊接岗前培训", "焊接班组长管理培训")));
        page.getBinding().rvOffline.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("3", opened(ProjectPlanEnrollDetailActivity.class).getStringExtra("project_plan_id"));
    }

    @Test
    public void offlineCourseListPagePagesTheCoursesOfACategoryAndOpensOne() {
        // Category 0 lists every course. This page loads ten at a time, so the load below brings
        // the 11th and reports End.
        RecyclerView all = courseList(0);
        BaseQuickAdapter<OfflineCourse, ?> courses = adapter(all);
        waitUntil(() -> courses.getData().size() == 10);
        all.scrollToPosition(courses.getItemCount() - 1);
        waitUntil(() -> courses.getData().size() == 11);
        assertEquals(LoadMoreStatus.End, courses.getLoadMoreModule().getLoadMoreStatus());
        // The 11th course, at position 10, opens the detail page with id 12.
        all.findViewHolderForAdapterPosition(10).itemView.performClick();
        assertEquals(12, opened(OfflineCourseDetailActivity.class).getIntExtra("offline_course_id", 0));

        BaseQuickAdapter<OfflineCourse, ?> welding = adapter(courseList(1));
        // Each category id starts its own page, so these lists load independently of the first
        // one.
        waitUntil(() -> courseTitles(welding).equals(Arrays.asList("手工电弧焊", "二氧化碳气体保护焊")));
        RecyclerView protection = courseList(21);
        waitUntil(() -> courseTitles(adapter(protection)).equals(Arrays.asList("焊工个人防护用品", "焊接烟尘防护", "弧光辐射防护")));
        BaseQuickAdapter<OfflineCourse, ?> none = adapter(courseList(3));
        // The empty layout may be unset until the load finishes, so the null check stays inside
        // the wait.
        waitUntil(() -> none.getEmptyLayout() != null && "暂无内容\n".equals(textOf(none.getEmptyLayout())));
    }

    /**
     * Opens the offline course list of the category as RouterHelper's callers do.
     */
    private static RecyclerView courseList(int categoryId) {
        // The "hot" and category-id arguments are passed just as RouterHelper's callers pass them.
        RouterHelper.getInstance().toOfflineCourseListPage(null, "hot", categoryId);
        Activity activity = startNext(OfflineCourseListActivity.class);
        assertTrue(textOf(activity.getWindow().getDecorView()).contains("线下课程"));
        // The list is taken as the first child of the content view, so the cast fails if the page
        // wraps it in another layout.
        return (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<OfflineCourse, ?> adapter(RecyclerView list) {
        // Unchecked cast: the adapter's item type is assumed from the page's list, not checked at
        // runtime.
        return (BaseQuickAdapter<OfflineCourse, ?>) list.getAdapter();
    }

    /**
     * Course titles in adapter order, for comparing whole lists in the waits.
     */
    private static List<String> courseTitles(BaseQuickAdapter<OfflineCourse, ?> courses) {
        List<String> titles = new ArrayList<>();
        for (OfflineCourse course : courses.getData()) {
            titles.add(course.getTitle());
        }
        return titles;
    }

    /**
     * The page's list, once it shows under the page's title.
     */
    private static <T extends OfflineFragment> T hosted(FragmentActivity activity, String title, Class<T> type) {
        // The wait also needs the fragment resumed, so its list and binding are ready when
        // returned.
        waitUntil(() -> fragment(activity, type) != null && fragment(activity, type).isResumed());
        assertTrue(textOf(activity.getWindow().getDecorView()).contains(title));
        return fragment(activity, type);
    }
}
