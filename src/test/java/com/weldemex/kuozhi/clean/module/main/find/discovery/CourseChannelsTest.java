/*
 * Runs the main page activity under Robolectric, opens the course and classroom channels and
 * drives their list, sort buttons, one-row category strip, category dialog and tag dialog. After
 * each reload from the server, waitUntil waits for the adapter's data to change. Both channels
 * share FragmentCourseBinding and CourseOrClassroomAdapter, so every helper serves either. Each
 * step inherits the filters and sort the step before left in place, which is why the expected
 * counts only hold in this order.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import static com.weldemex.kuozhi.clean.module.main.find.discovery.DiscoveryFragmentTest.itemWithText;
import static com.weldemex.kuozhi.clean.module.main.find.discovery.DiscoveryFragmentTest.opened;
import static com.weldemex.kuozhi.clean.module.main.find.discovery.DiscoveryFragmentTest.viewsOf;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.flyco.tablayout.SlidingTabLayout;
import com.weldemex.kuozhi.AppTestCase;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.weldemex.kuozhi.clean.bean.TrainingData;
import com.weldemex.kuozhi.clean.biz.service.setting.SettingServiceImpl;
import com.weldemex.kuozhi.clean.module.classroom.ClassroomActivity;
import com.weldemex.kuozhi.clean.module.course.CourseProjectActivity;
import com.weldemex.kuozhi.databinding.FragmentCourseBinding;
import com.weldemex.kuozhi.v3.ui.DefaultPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The 课程 and 专题 channels from the main page: their lists, paging, sort, category strip and
 * dialog, tag dialog, empty view and opening an item.
 */
public class CourseChannelsTest extends AppTestCase {

    /**
     * Set by start. It lets a test move the activity through its lifecycle part-way through a
     * flow.
     */
    private ActivityController<DefaultPageActivity> controller;

    @Test
    public void theCourseChannelListsFiltersSortsPagesAndOpensCourses() {
        DefaultPageActivity activity = start(1);
        FragmentCourseBinding page = courseChannel(activity);
        CourseOrClassroomAdapter courses = (CourseOrClassroomAdapter) page.rvCourse.getAdapter();
        assertEquals("焊接基础入门", courses.getData().get(0).getTitle());
        // courseChannel has already loaded both pages, all 22 courses, so there is nothing more to
        // load.
        assertEquals(LoadMoreStatus.End, courses.getLoadMoreModule().getLoadMoreStatus());
        // back at the top, so that the next first page does not load more at once
        item(page.rvCourse, 0);

        // The hot sort reloads from the first page, so the list falls back to the 20-item page
        // size, in the new order.
        page.tvHot.performClick();
        waitUntil(() -> courses.getData().size() == 20);
        assertEquals(Arrays.asList("焊接安全规范", "焊接基础入门", "焊接识图基础"), titles(courses).subList(0, 3));

        // a category with children opens their row; the head goes back a level
        pickInRow(page, "焊接工艺");
        // 焊接工艺 has children, so picking it narrows the list to its 17 courses and replaces the
        // strip with a 全部 entry and its children.
        waitUntil(() -> courses.getData().size() == 17);
        assertEquals(Arrays.asList("全部", "手工电弧焊", "气体保护焊"), row(page));
        pickInRow(page, "手工电弧焊");
        waitUntil(() -> courses.getData().size() == 7);
        // A child without children leaves the strip as it is and names the pick in the head.
        assertEquals("手工电弧焊", page.tvHeadCategory.getText().toString());
        // Each head click pops one strip level. The first brings back 焊接工艺's children. The second
        // returns to the top row with 焊接工艺 still applied, hence 17 courses and a hidden head.
        page.llHeadCategory.performClick();
        assertEquals(Arrays.asList("全部", "手工电弧焊", "气体保护焊"), row(page));
        page.llHeadCategory.performClick();
        waitUntil(() -> courses.getData().size() == 17);
        assertEquals(View.GONE, page.llHeadCategory.getVisibility());
        assertEquals(Arrays.asList("全部", "焊接工艺", "安全规范", "焊接检测"), row(page));

        // A category without courses leaves the list empty, and the adapter's empty layout shows
        // its text.
        pickInRow(page, "焊接检测");
        waitUntil(() -> courses.getData().isEmpty());
        assertEquals("暂无内容", viewsOf(courses.getEmptyLayout(), TextView.class).get(0).getText().toString());

        // the dialog: a first level's 全部, then a second level
        page.tvClassify.performClick();
        // Dialog tag "1" is the category dialog. The 全部 tab of 安全规范 applies that whole first
        // level, 5 courses.
        firstLevelAll(dialog(activity, "1"), "安全规范").performClick();
        waitUntil(() -> courses.getData().size() == 5);
        page.tvClassify.performClick();
        // A second-level chip applies just that category, and the head names its first level,
        // 焊接工艺.
        chip(dialog(activity, "1"), "气体保护焊").performClick();
        waitUntil(() -> courses.getData().size() == 3);
        assertEquals("焊接工艺", page.tvHeadCategory.getText().toString());

        page.tvSift.performClick();
        // Dialog tag "2" is the tag dialog.
        DialogFragment tags = dialog(activity, "2");
        textView(tags.getView(), "进阶").performClick();
        // the app goes to the background and comes back before the choice is confirmed
        controller.pause().stop().restart().resume();
        // The tag picked before the restart must still apply on confirm, leaving the 2 courses
        // that carry it.
        tags.getView().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> courses.getData().size() == 2);
        assertEquals(Arrays.asList("氩弧焊实操训练", "熔化极气体保护焊参数"), titles(courses));

        item(page.rvCourse, 0).performClick();
        // An item click starts CourseProjectActivity with the course's id under
        // "course_project_id".
        assertEquals(3, opened(CourseProjectActivity.class).getIntExtra("course_project_id", 0));
    }

    @Test
    public void everyListedCourseOpensItsCoursePage() {
        FragmentCourseBinding page = courseChannel(start(1));
        List<TrainingData> courses = ((CourseOrClassroomAdapter) page.rvCourse.getAdapter()).getData();
        // The walk starts at the last item, where courseChannel left the list scrolled. Each click
        // must carry that course's own id, and the title serves as the failure message.
        for (int i = courses.size() - 1; i >= 0; i--) {
            item(page.rvCourse, i).performClick();
            assertEquals(courses.get(i).getTitle(), courses.get(i).getId(),
                    opened(CourseProjectActivity.class).getIntExtra("course_project_id", 0));
        }
    }

    @Test
    public void theClassroomChannelListsFiltersSortsPagesAndOpensClassrooms() {
        DefaultPageActivity activity = start(1);
        SlidingTabLayout tabs = fragment(activity, DiscoverTotalPageFragment.class).getBinding().tabDiscoverColumn;
        // Tabs are added once the school's channel config arrives, so the test waits for a fourth
        // one.
        waitUntil(() -> tabs.getTabCount() > 3);
        View tab = tabs.getTitleView(3);
        // The click listener sits on an ancestor of the title view, so the loop climbs until it
        // finds it.
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        // Tab 3 is 专题, after 发现, 课程 and 直播 in the config's order.
        tab.performClick();
        FragmentCourseBinding page = fragment(activity, ClassroomFragment.class).getBinding();
        CourseOrClassroomAdapter classrooms = (CourseOrClassroomAdapter) page.rvCourse.getAdapter();

        waitUntil(() -> classrooms.getData().size() == 20);
        assertEquals("焊工职业资格考前专题", classrooms.getData().get(0).getTitle());
        // Scrolling to the last of the first 20 loads the second page, which holds one classroom,
        // 21 in all.
        item(page.rvCourse, classrooms.getItemCount() - 1);
        waitUntil(() -> classrooms.getData().size() == 21);
        assertEquals(LoadMoreStatus.End, classrooms.getLoadMoreModule().getLoadMoreStatus());
        item(page.rvCourse, 0);

        // Like the course sort, the rating sort reloads page one, so 20 items in the new order.
        page.tvGoodRating.performClick();
        waitUntil(() -> classrooms.getData().size() == 20);
        assertEquals(Arrays.asList("高级焊工技师专题", "高级焊工取证专题", "焊工职业资格考前专题"), titles(classrooms).subList(0, 3));

        pickInRow(page, "行业专题");
        waitUntil(() -> classrooms.getData().size() == 12);
        assertEquals(Arrays.asList("全部", "压力容器", "船舶焊接"), row(page));
        // Only one level was entered, so one head click is enough to get back to the top row.
        page.llHeadCategory.performClick();
        assertEquals(Arrays.asList("全部", "职业资格", "行业专题", "企业内训"), row(page));
        pickInRow(page, "企业内训");
        waitUntil(() -> classrooms.getData().isEmpty());
        assertEquals("暂无内容", viewsOf(classrooms.getEmptyLayout(), TextView.class).get(0).getText().toString());

        page.tvClassify.performClick();
        // 高级焊工 sits under 职业资格, which the head then names.
        chip(dialog(activity, "1"), "高级焊工").performClick();
        waitUntil(() -> classrooms.getData().size() == 3);
        assertEquals("职业资格", page.tvHeadCategory.getText().toString());

        page.tvSift.performClick();
        DialogFragment tags = dialog(activity, "2");
        textView(tags.getView(), "高级").performClick();
        tags.getView().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> classrooms.getData().size() == 2);
        assertEquals(Arrays.asList("高级焊工技师专题", "高级焊工取证专题"), titles(classrooms));

        item(page.rvCourse, 0).performClick();
        // Classrooms use the key "Classroom_id", unlike courses.
        assertEquals(19, opened(ClassroomActivity.class).getIntExtra("Classroom_id", 0));
    }

    /**
     * Sets the policy-agreement setting and signs in before the activity is built, so both are in
     * place when it starts.
     */
    private DefaultPageActivity start(Integer userId) {
        new SettingServiceImpl().setAgreeShowPolicyValue(true);
        signIn(userId);
        // setup() takes the activity through create, start and resume. The controller is kept for
        // later lifecycle moves.
        controller = Robolectric.buildActivity(DefaultPageActivity.class).setup();
        return controller.get();
    }

    /**
     * The 课程 channel, opened from the discovery's 课程 icon, once it lists all 22 courses: the
     * first page in recommended order, then the rest that scrolling to its end loads.
     */
    private static FragmentCourseBinding courseChannel(DefaultPageActivity activity) {
        // The discovery page fills from the server, so its 课程 icon may not be there at once.
        waitUntil(() -> fragment(activity, DiscoveryFragment.class) != null
                && itemWithText(fragment(activity, DiscoveryFragment.class).getView(), "课程") != null);
        itemWithText(fragment(activity, DiscoveryFragment.class).getView(), "课程").findViewById(R.id.ivContent).performClick();
        ViewPager pager = fragment(activity, DiscoverTotalPageFragment.class).getBinding().viewPager;
        // The icon switches the pager to the 课程 tab rather than opening a new page.
        assertEquals("课程", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        FragmentCourseBinding page = fragment(activity, CourseFragment.class).getBinding();
        CourseOrClassroomAdapter courses = (CourseOrClassroomAdapter) page.rvCourse.getAdapter();
        // The first page holds 20. Scrolling to its last item loads the remaining 2, which makes
        // the list complete for the tests.
        waitUntil(() -> courses.getData().size() == 20);
        item(page.rvCourse, courses.getItemCount() - 1);
        waitUntil(() -> courses.getData().size() == 22);
        return page;
    }

    /**
     * Searches only the activity's own fragment manager and returns the first match, or null.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static List<String> titles(CourseOrClassroomAdapter adapter) {
        List<String> titles = new ArrayList<>();
        for (TrainingData data : adapter.getData()) {
            titles.add(data.getTitle());
        }
        return titles;
    }

    /**
     * The names of the one-row category strip.
     */
    private static List<String> row(FragmentCourseBinding page) {
        List<String> names = new ArrayList<>();
        for (TrainingCategory category : ((CourseOneRowCategoryAdapter) page.rvOneRowCategory.getAdapter()).getData()) {
            names.add(category.getName());
        }
        return names;
    }

    private static void pickInRow(FragmentCourseBinding page, String name) {
        // The position is looked up by name in the strip's data. The click then goes to that
        // item's tv_category_name view.
        int position = row(page).indexOf(name);
        item(page.rvOneRowCategory, position).findViewById(R.id.tv_category_name).performClick();
    }

    /**
     * The list item at the position, scrolled to as a user scrolls.
     */
    private static View item(RecyclerView list, int position) {
        // Scrolling lays out later, so the loop waits until the holder for that position is bound.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The open dialog of the tag once its list shows rows.
     */
    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        // A dialog counts as ready only once it is added, has a view and its first RecyclerView
        // has rows, since its contents load after it opens.
        waitUntil(() -> {
            Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return dialog != null && dialog.getView() != null
                    && ((RecyclerView) viewsOf(dialog.getView(), RecyclerView.class).get(0)).getChildCount() > 0;
        });
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * The 全部 tab of a first-level category in the category dialog's right column.
     */
    private static View firstLevelAll(DialogFragment dialog, String name) {
        // The RecyclerViews are found depth first: index 0 is the left column and index 1 the
        // right.
        View row = textView(viewsOf(dialog.getView(), RecyclerView.class).get(1), name);
        // Climbs from the matching text to the direct child of the list, which is that first
        // level's whole block, holding its own 全部 tab.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.tv_first_category_all_tab);
    }

    /**
     * A second-level chip of the category dialog's right column.
     */
    private static View chip(DialogFragment dialog, String name) {
        return textView(viewsOf(dialog.getView(), RecyclerView.class).get(1), name);
    }

    private static TextView textView(View root, String text) {
        for (TextView view : viewsOf(root, TextView.class)) {
            // contentEquals compares characters, so styled text still matches.
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        // Fails the test and names the text that wasn't found.
        throw new AssertionError("no " + text);
    }
}
