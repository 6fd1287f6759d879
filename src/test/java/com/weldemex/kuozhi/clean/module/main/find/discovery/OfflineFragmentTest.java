/*
 * Starts DefaultPageActivity for a signed-in user and switches its discovery pager to one channel
 * tab. It then drives that tab's list, category strip, category dialog and status dialog. Each
 * change reloads asynchronously, so every check waits on the adapter's data rather than asserting
 * at once. The status dialog holds two groups, run state and registration, with at most one choice
 * per group; its choices survive reopening, reset clears them, and the sift label's colour shows
 * whether a filter is active. fragment, textWith, titles and openStatusDialog search the live view
 * tree and are reused by OfflineListPagesTest.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import static com.weldemex.kuozhi.clean.module.main.find.discovery.DiscoveryFragmentTest.opened;
import static com.weldemex.kuozhi.clean.module.main.find.discovery.DiscoveryFragmentTest.viewsOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.flyco.tablayout.SlidingTabLayout;
import com.weldemex.kuozhi.AppTestCase;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.OfflineClassInfo;
import com.weldemex.kuozhi.clean.biz.service.setting.SettingServiceImpl;
import com.weldemex.kuozhi.clean.module.category.OfflineStatusDialog;
import com.weldemex.kuozhi.clean.module.category.TrainingCategoryDialog;
import com.weldemex.kuozhi.clean.module.study.offlineCourse.OfflineCourseDetailActivity;
import com.weldemex.kuozhi.clean.module.study.offlineactivity.OfflineActivityDetailActivity;
import com.weldemex.kuozhi.clean.module.study.project.ProjectPlanEnrollDetailActivity;
import com.weldemex.kuozhi.databinding.DialogOfflineStatusBinding;
import com.weldemex.kuozhi.v3.ui.DefaultPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The 线下活动, 线下课 and 培训项目 channel tabs of the main page: their lists, category and status
 * filters, paging and the pages their items open.
 */
@Config(qualifiers = "h1000dp")
public class OfflineFragmentTest extends AppTestCase {

    @Test
    public void offlineActivityChannelPagesFiltersAndOpensAnActivity() {
        // User 1's activity list fills a first page of 20 and has one more item on a second page.
        OfflineActivityFragment page = openTab(start(1), "线下活动", OfflineActivityFragment.class);
        OfflineAdapter list = (OfflineAdapter) page.getBinding().rvOffline.getAdapter();
        waitUntil(() -> list.getData().size() == 20);
        // Scrolling to the last item is what triggers the load-more module here; it fetches the
        // 21st item and reports End.
        page.getBinding().rvOffline.scrollToPosition(list.getItemCount() - 1);
        waitUntil(() -> list.getData().size() == 21);
        assertEquals(LoadMoreStatus.End, list.getLoadMoreModule().getLoadMoreStatus());
        // Scrolling back makes the holder for position 0 exist again, as the click at the end of
        // the test needs it.
        page.getBinding().rvOffline.scrollToPosition(0);
        waitUntil(() -> page.getBinding().rvOffline.findViewHolderForAdapterPosition(0) != null);

        // registered and in progress: user 1 has joined no activity that is running
        OfflineStatusDialog status = openStatusDialog(page);
        // Each channel titles the same dialog with its own label: 活动状态, 班级状态 or 项目状态.
        assertEquals("活动状态", status.getBinding().tvOfflineStatusLabel.getText().toString());
        status.getBinding().tvInProgress.performClick();
        status.getBinding().tvRegistered.performClick();
        // In progress from one group plus registered from the other leaves nothing for user 1, so
        // the list empties and shows only its empty text.
        status.getBinding().tvConfirm.performClick();
        waitUntil(() -> list.getData().isEmpty() && "暂无内容\n".equals(textOf(list.getEmptyLayout())));
        // While a filter is active, the sift label's colour differs from color_333333; after reset
        // below it returns to that colour.
        assertNotEquals(ColorUtils.getColor(R.color.color_333333), page.getBinding().tvSift.getCurrentTextColor());
        status = openStatusDialog(page);
        // The reopened dialog still marks both earlier choices, so the choices are kept between
        // openings.
        assertTrue(status.getBinding().tvInProgress.isSelected() && status.getBinding().tvRegistered.isSelected());
        // Not started replaces in progress within the run-state group, while registered stays,
        // leaving one activity.
        status.getBinding().tvNotStart.performClick();
        status.getBinding().tvConfirm.performClick();
        waitUntil(() -> titles(list).equals(Arrays.asList("焊接技能比武大赛")));
        status = openStatusDialog(page);
        // Reset clears both groups, and the reload returns to the unfiltered first page of 20.
        status.getBinding().tvReset.performClick();
        status.getBinding().tvConfirm.performClick();
        waitUntil(() -> list.getData().size() == 20);
        assertEquals(ColorUtils.getColor(R.color.color_333333), page.getBinding().tvSift.getCurrentTextColor());

        // the strip's category holds its sub-category's activities too; the dialog picks the sub-category
        waitUntil(() -> textWith(page.getBinding().rvOneRowCategory, "技能竞赛") != null);
        // Picking the strip's category lists two activities because the category includes its
        // sub-category's items.
        textWith(page.getBinding().rvOneRowCategory, "技能竞赛").performClick();
        waitUntil(() -> titles(list).equals(Arrays.asList("焊接技能比武大赛", "焊接工艺交流沙龙")));
        // The head label takes the strip category's name, as the dialog below lists that
        // category's children.
        assertEquals("技能竞赛", page.getBinding().tvHeadCategory.getText().toString());
        page.getBinding().tvClassify.performClick();
        TrainingCategoryDialog categories = dialog(page.getActivity(), TrainingCategoryDialog.class);
        waitUntil(() -> textWith(categories.getView(), "焊接比武") != null);
        // Choosing the sub-category in the dialog narrows the list to its single activity.
        textWith(categories.getView(), "焊接比武").performClick();
        waitUntil(() -> titles(list).equals(Arrays.asList("焊接技能比武大赛")));
        // The dialog may be removed or only hidden after the pick; either counts as closed.
        assertTrue(categories.getDialog() == null || !categories.getDialog().isShowing());

        page.getBinding().rvOffline.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The activity id goes out as a string extra, while the course page below takes an int id.
        assertEquals("1", opened(OfflineActivityDetailActivity.class).getStringExtra("activity_id"));
    }

    @Test
    public void offlineCourseChannelFiltersByItsOwnStatusAndOpensTheCourseOfAClass() {
        OfflineCourseFragment page = openTab(start(1), "线下课", OfflineCourseFragment.class);
        OfflineAdapter list = (OfflineAdapter) page.getBinding().rvOffline.getAdapter();
        // Three classes fit in one page, so load-more ends at once.
        waitUntil(() -> list.getData().size() == 3);
        assertEquals(LoadMoreStatus.End, list.getLoadMoreModule().getLoadMoreStatus());

        OfflineStatusDialog status = openStatusDialog(page);
        assertEquals("班级状态", status.getBinding().tvOfflineStatusLabel.getText().toString());
        // A single choice in the registration group, with the run-state group left empty, still
        // filters the list.
        status.getBinding().tvNotRegistered.performClick();
        status.getBinding().tvConfirm.performClick();
        waitUntil(() -> titles(list).equals(Arrays.asList("二氧化碳气体保护焊实训班", "氩弧焊实训班（春季）")));

        page.getBinding().rvOffline.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The class at position 1 opens the course it belongs to, id 11, rather than a class page.
        assertEquals(11, opened(OfflineCourseDetailActivity.class).getIntExtra("offline_course_id", 0));
    }

    @Test
    public void projectPlanChannelFiltersByCategoryAndStatusAndOpensTheEnrollPage() {
        ProjectPlanFragment page = openTab(start(1), "培训项目", ProjectPlanFragment.class);
        OfflineAdapter list = (OfflineAdapter) page.getBinding().rvOffline.getAdapter();
        waitUntil(() -> list.getData().size() == 3);

        waitUntil(() -> textWith(page.getBinding().rvOneRowCategory, "技能提升") != null);
        // For the project channel, the category picked from the strip stays applied when the
        // status dialog filters on top of it.
        textWith(page.getBinding().rvOneRowCategory, "技能提升").performClick();
        waitUntil(() -> titles(list).equals(Arrays.asList("高级焊工技能提升计划", "焊接班组长管理培训")));
        OfflineStatusDialog status = openStatusDialog(page);
        assertEquals("项目状态", status.getBinding().tvOfflineStatusLabel.getText().toString());
        status.getBinding().tvRegistered.performClick();
        status.getBinding().tvConfirm.performClick();
        waitUntil(() -> titles(list).equals(Arrays.asList("焊接班组长管理培训")));

        page.getBinding().rvOffline.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("3", opened(ProjectPlanEnrollDetailActivity.class).getStringExtra("project_plan_id"));
    }

    @Test
    public void theStatusDialogKeepsOneChoiceAGroupAndSendsBothGroups() {
        OfflineActivityFragment page = openTab(start(2), "线下活动", OfflineActivityFragment.class);
        OfflineAdapter list = (OfflineAdapter) page.getBinding().rvOffline.getAdapter();
        waitUntil(() -> list.getData().size() == 20);
        DialogOfflineStatusBinding status = openStatusDialog(page).getBinding();
        status.tvNotStart.performClick();
        status.tvInProgress.performClick();
        // Picking a second choice in the same group clears the first, so at most one per group
        // stays selected.
        assertTrue(!status.tvNotStart.isSelected() && status.tvInProgress.isSelected());
        // Tapping the selected choice again deselects it, which leaves the run-state group empty.
        status.tvInProgress.performClick();
        status.tvNotRegistered.performClick();
        assertTrue(!status.tvInProgress.isSelected() && status.tvNotRegistered.isSelected());
        status.tvConfirm.performClick();
        // user 2 has joined none of these: only the status group's empty choice is left out
        waitUntil(() -> titles(list).equals(Arrays.asList("焊接技能比武大赛", "安全生产月现场宣讲")));
    }

    private DefaultPageActivity start(Integer userId) {
        // The stored policy-agreement value is set to true before launch, alongside the sign-in.
        new SettingServiceImpl().setAgreeShowPolicyValue(true);
        signIn(userId);
        return Robolectric.buildActivity(DefaultPageActivity.class).setup().get();
    }

    /**
     * Taps the channel tab with the title and returns its page.
     */
    private static <T extends Fragment> T openTab(FragmentActivity activity, String title, Class<T> type) {
        // The channel tabs come from the server, so the search waits until the pager fragment
        // shows more than one tab.
        waitUntil(() -> fragment(activity, DiscoverTotalPageFragment.class) != null
                && fragment(activity, DiscoverTotalPageFragment.class).getBinding().tabDiscoverColumn.getTabCount() > 1);
        SlidingTabLayout tabs = fragment(activity, DiscoverTotalPageFragment.class).getBinding().tabDiscoverColumn;
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.equals(tabs.getTitleView(i).getText().toString())) {
                ((View) tabs.getTitleView(i).getParent()).performClick();
            }
        }
        // the pager's smooth scroll moves as the pager draws, which Robolectric does not: let its time
        // pass and take the step that draws it there
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        fragment(activity, DiscoverTotalPageFragment.class).getBinding().viewPager.computeScroll();
        // The page is taken only once resumed, because the tests read its binding and list right
        // away.
        waitUntil(() -> fragment(activity, type) != null && fragment(activity, type).isResumed());
        return fragment(activity, type);
    }

    static OfflineStatusDialog openStatusDialog(OfflineFragment page) {
        // tvSift opens the status dialog, which is then looked up in the activity's fragment
        // manager.
        page.getBinding().tvSift.performClick();
        return dialog(page.getActivity(), OfflineStatusDialog.class);
    }

    private static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        // The dialog counts as open only when its Dialog exists and shows, not merely when its
        // fragment is added.
        waitUntil(() -> fragment(activity, type) != null && fragment(activity, type).getDialog() != null
                && fragment(activity, type).getDialog().isShowing());
        return fragment(activity, type);
    }

    /**
     * Searches only the activity's own fragment manager, not child managers, and returns the first
     * instance of the type. It returns null when none exists, which the wait conditions rely on.
     */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    static TextView textWith(View root, String text) {
        for (TextView view : viewsOf(root, TextView.class)) {
            // contentEquals compares the text exactly, whatever CharSequence type the view holds,
            // so a partial match is never returned.
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }

    /**
     * Display titles in adapter order, for comparing whole lists in the waits.
     */
    static List<String> titles(OfflineAdapter list) {
        List<String> titles = new ArrayList<>();
        for (OfflineClassInfo item : list.getData()) {
            titles.add(item.getDisplayTitle());
        }
        return titles;
    }
}
