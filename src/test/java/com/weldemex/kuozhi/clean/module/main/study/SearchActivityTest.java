/*
 * Exercises SearchActivity as the main page's search box opens it, under Robolectric against the
 * test school server. open agrees to the policy, signs in user 1, waits for the main page config,
 * taps the box and builds the search page from the started intent. Typing drives suggestions.
 * Confirming with the search key stores the keyword in history and gives the result pager a new
 * adapter, which search waits for. Results are read from the suggestion list and the result
 * fragments' adapters, and started pages are taken in click order. Some tests edit server.data
 * first to shape the answers.
 */
package com.weldemex.kuozhi.clean.module.main.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.codeages.eslivesdk.LiveCloudActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldemex.kuozhi.AppTestCase;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.MatchingSearchResult;
import com.weldemex.kuozhi.clean.bean.SearchDetailResult;
import com.weldemex.kuozhi.clean.bean.TrainingData;
import com.weldemex.kuozhi.clean.biz.service.school.SchoolServiceImpl;
import com.weldemex.kuozhi.clean.biz.service.setting.SettingServiceImpl;
import com.weldemex.kuozhi.clean.module.classroom.ClassroomActivity;
import com.weldemex.kuozhi.clean.module.course.CourseProjectActivity;
import com.weldemex.kuozhi.clean.module.main.find.adapter.DiscoverAdapter;
import com.weldemex.kuozhi.clean.module.main.find.discovery.CourseFragment;
import com.weldemex.kuozhi.clean.module.main.find.discovery.CourseOrClassroomAdapter;
import com.weldemex.kuozhi.clean.module.main.find.discovery.LiveAdapter;
import com.weldemex.kuozhi.clean.module.main.find.discovery.LiveFragment;
import com.weldemex.kuozhi.clean.module.main.find.discovery.OfflineAdapter;
import com.weldemex.kuozhi.clean.module.main.find.discovery.OfflineCourseFragment;
import com.weldemex.kuozhi.clean.module.main.find.discovery.SearchAllResultFragment;
import com.weldemex.kuozhi.clean.module.study.offlineClass.OfflineClassDetailActivity;
import com.weldemex.kuozhi.clean.module.study.offlineCourse.OfflineCourseDetailActivity;
import com.weldemex.kuozhi.clean.module.study.offlineactivity.OfflineActivityDetailActivity;
import com.weldemex.kuozhi.clean.module.study.project.ProjectPlanEnrollDetailActivity;
import com.weldemex.kuozhi.databinding.ActivitySearchBinding;
import com.weldemex.kuozhi.v3.ui.DefaultPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Search from the main page's search box: history, suggestions while typing, full results by
 * channel and opening a result.
 */
public class SearchActivityTest extends AppTestCase {
    /**
     * Controller of the search page built by open, kept for the lifecycle calls in the background
     * and closing tests.
     */
    private ActivityController<SearchActivity> controller;

    @Test
    public void searchedKeywordsAreKeptFirstAndCanBeSearchedAgainOrDeleted() {
        SearchActivity activity = open();
        ActivitySearchBinding page = activity.getBinding();
        // History stays hidden while empty. Two confirmed keywords are then stored, newest first.
        assertEquals(View.GONE, page.llSearchHistory.getVisibility());
        search(page, "氩弧焊");
        search(page, "培训");

        // Clearing the box shows history again in place of the results.
        type(page, "");
        waitUntil(() -> page.llSearchHistory.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("培训", "氩弧焊"), history(page));
        // The pager's adapter before the tap is kept, so the wait below can see a new search
        // replace it.
        Object results = page.vpSearchResult.getAdapter();
        // Tapping row 1, the older keyword, fills the box and searches it again. That moves it to
        // the front, reversing the order.
        historyRow(page, 1).findViewById(R.id.tv_search_result).performClick();
        assertEquals("氩弧焊", page.etSearch.getText().toString());
        waitUntil(() -> page.vpSearchResult.getAdapter() != results);

        type(page, "");
        waitUntil(() -> page.llSearchHistory.getVisibility() == View.VISIBLE && page.llSearchResult.getVisibility() == View.GONE);
        assertEquals(Arrays.asList("氩弧焊", "培训"), history(page));
        // iv_close deletes only its own keyword. The trash icon deletes all keywords, hides the
        // section and leaves getSearchKeywords null in settings.
        historyRow(page, 1).findViewById(R.id.iv_close).performClick();
        waitUntil(() -> true);
        assertEquals(Arrays.asList("氩弧焊"), history(page));
        page.ivHistoryTrash.performClick();
        assertEquals(View.GONE, page.llSearchHistory.getVisibility());
        assertNull(new SettingServiceImpl().getSearchKeywords());
    }

    @Test
    public void typingSuggestsTheMatchesAndAnEmptyBoxSuggestsNothing() {
        SearchActivity activity = open();
        ActivitySearchBinding page = activity.getBinding();
        // Suggestions appear while typing, without confirming. Each row reads type label, a space,
        // then title, and only two live results match this keyword.
        type(page, "公开课");
        waitUntil(() -> page.rvSearchMatchResult.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("直播 焊接安全公开课直播", "直播 焊工职业发展公开课回放"), suggestions(page));

        type(page, "");
        waitUntil(() -> page.rvSearchMatchResult.getVisibility() == View.GONE);
        // a keyword cleared before the pause ends, and a blank one, are not searched
        type(page, "安全");
        type(page, "  ");
        // The 600 ms wait outlasts the typing pause. The list staying gone shows that neither
        // keyword produced suggestions.
        idle(600);
        assertEquals(View.GONE, page.rvSearchMatchResult.getVisibility());
    }

    @Test
    public void aConfirmedKeywordListsItsMatchesInATabPerChannel() {
        // The offline activity channel is removed from the school settings before open, so the tab
        // bar gets one tab fewer. The loop breaks right after removing, so it does not keep
        // iterating over the changed array.
        JsonArray channels = server.data.getAsJsonObject("settings").getAsJsonArray("channel");
        for (JsonElement channel : channels) {
            if ("offlineActivity".equals(channel.getAsJsonObject().get("type").getAsString())) {
                channels.remove(channel);
                break;
            }
        }
        SearchActivity activity = open();
        ActivitySearchBinding page = activity.getBinding();
        search(page, "安全");
        // Six tabs: one for all results, then one per remaining channel.
        waitUntil(() -> page.tabSearchResult.getTabCount() == 6);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < page.tabSearchResult.getTabCount(); i++) {
            tabs.add(page.tabSearchResult.getTabAt(i).getText().toString());
        }
        assertEquals(Arrays.asList("全部", "课程", "直播", "专题", "培训项目", "线下课"), tabs);

        // The all tab still has four sections, offline activities included, so its sections follow
        // the search result rather than the channel list.
        SearchAllResultFragment all = fragment(activity, SearchAllResultFragment.class);
        DiscoverAdapter sections = (DiscoverAdapter) all.getBinding().rvSearchAllResult.getAdapter();
        waitUntil(() -> sections.getItemCount() == 4);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < sections.getItemCount(); i++) {
            titles.add(sections.getItem(i).title);
        }
        assertEquals(Arrays.asList("课程 - 安全", "专题 - 安全", "直播 - 安全", "线下活动 - 安全"), titles);
        // Index 1 is the topic section. Its first training item is checked to show that the data
        // reaches each section.
        assertEquals("焊工安全上岗专题", sections.getItem(1).trainingData.get(0).getTitle());

        // Each channel tab's fragment has its own adapter, filled only after the pager attaches
        // it, so each count is waited for.
        CourseOrClassroomAdapter courses = (CourseOrClassroomAdapter) fragment(activity, CourseFragment.class).getBinding().rvCourse.getAdapter();
        waitUntil(() -> courses.getData().size() == 3);
        List<String> courseTitles = new ArrayList<>();
        for (TrainingData course : courses.getData()) {
            courseTitles.add(course.getTitle());
        }
        assertEquals(Arrays.asList("焊接安全规范", "焊接用电安全", "受限空间焊接安全"), courseTitles);
        LiveAdapter lives = (LiveAdapter) fragment(activity, LiveFragment.class).getBinding().rvLive.getAdapter();
        waitUntil(() -> lives.getData().size() == 1);
        assertEquals("焊接安全公开课直播", lives.getData().get(0).getTitle());

        // A new keyword brings new result fragments. The offline tab lists three classes, and the
        // third one's display title is checked.
        search(page, "实训");
        OfflineAdapter classes = (OfflineAdapter) fragment(activity, OfflineCourseFragment.class).getBinding().rvOffline.getAdapter();
        waitUntil(() -> classes.getData().size() == 3);
        assertEquals("氩弧焊实训班（春季）", classes.getData().get(2).getDisplayTitle());

        search(page, "铜焊");
        // A keyword with no matches makes the all tab show the not-found text.
        waitUntil(() -> textOf(fragment(activity, SearchAllResultFragment.class).getView()).contains("没有找到与“铜焊”相关的内容"));
        // a result handed to the page that said there was none lists its sections instead
        SearchAllResultFragment none = fragment(activity, SearchAllResultFragment.class);
        // The result stored under "result" in the first all-fragment's arguments is handed to the
        // empty fragment through setResult. That fragment must then list the result's four
        // sections and drop the not-found text.
        none.setResult((SearchDetailResult) all.getArguments().getSerializable("result"));
        waitUntil(() -> none.getBinding().rvSearchAllResult.getChildCount() > 0);
        assertEquals(4, none.getBinding().rvSearchAllResult.getAdapter().getItemCount());
        assertFalse(textOf(none.getView()).contains("没有找到"));
    }

    @Test
    public void theResultsAreKeptWhenTheAppGoesToTheBackground() {
        // 焊接安全规范 names the task the user learned last
        server.data.getAsJsonArray("courses").get(1).getAsJsonObject()
                .add("recentTask", JsonParser.parseString("{\"taskId\": 1, \"title\": \"安全须知\", \"courseId\": 2}"));
        SearchActivity activity = open();
        search(activity.getBinding(), "安全");
        waitUntil(() -> fragment(activity, SearchAllResultFragment.class) != null);
        // The page is paused and stopped, its state is saved into a bundle, and the bundle is
        // written to a parcel. There is no assertion: the test fails only if saving or writing the
        // state throws, as it would on a value that cannot go into a parcel.
        Bundle state = new Bundle();
        controller.pause().stop().saveInstanceState(state);
        // the system keeps the saved state in a parcel while the app is away
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // The parcel is only written and then recycled, since only the write is under test.
        parcel.recycle();
    }

    @Test
    public void aSuggestionOrAFullResultOpensItsPage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SearchActivity activity = open();
        ActivitySearchBinding page = activity.getBinding();
        // pick types a keyword and taps the suggestion with that type and title. The course, topic
        // and offline course ids come back as int extras and the others as String extras, so each
        // is read with the matching getter.
        pick(page, "安全", "course", "焊接安全规范");
        assertEquals(2, opened(CourseProjectActivity.class).getIntExtra("course_project_id", 0));
        pick(page, "安全", "classroom", "焊工安全上岗专题");
        assertEquals(11, opened(ClassroomActivity.class).getIntExtra("Classroom_id", 0));
        pick(page, "安全", "offlineActivity", "安全生产月现场宣讲");
        assertEquals("2", opened(OfflineActivityDetailActivity.class).getStringExtra("activity_id"));
        pick(page, "培训", "projectPlan", "新员工焊接岗前培训");
        assertEquals("1", opened(ProjectPlanEnrollDetailActivity.class).getStringExtra("project_plan_id"));
        pick(page, "二氧化碳", "offlineCourse", "二氧化碳气体保护焊");
        assertEquals(12, opened(OfflineCourseDetailActivity.class).getIntExtra("offline_course_id", 0));
        pick(page, "二氧化碳", "offlineClass", "二氧化碳气体保护焊实训班");
        assertEquals("2", opened(OfflineClassDetailActivity.class).getStringExtra("id"));

        // a course live plays while it is on, else its replay, else the course opens
        pick(page, "焊接工艺", "live", "焊接工艺常驻直播间");
        // assertRoom checks the room URL and the isReplay flag. The always-on room opens live and
        // the next three open as replays. A course live that is neither on nor has a replay opens
        // course 4 instead.
        assertRoom(opened(LiveCloudActivity.class), server.host() + "/live/rooms/43", false);
        pick(page, "缺陷", "live", "焊缝缺陷分析回放");
        assertRoom(opened(LiveCloudActivity.class), server.host() + "/live/replays/42", true);
        pick(page, "云回放", "live", "管道焊接技巧云回放");
        assertRoom(opened(LiveCloudActivity.class), server.host() + "/live/cloud-replays/47", true);
        pick(page, "焊接工艺", "live", "焊接工艺答疑直播");
        assertEquals(4, opened(CourseProjectActivity.class).getIntExtra("course_project_id", 0));
        pick(page, "公开课", "live", "焊工职业发展公开课回放");
        assertRoom(opened(LiveCloudActivity.class), server.host() + "/live/open-rooms/52", true);

        // A full result is clicked in the all tab. itemWithText finds the list row that holds the
        // title, and the wait needs both the fragment and that row to exist.
        search(page, "考前");
        waitUntil(() -> fragment(activity, SearchAllResultFragment.class) != null
                && itemWithText(fragment(activity, SearchAllResultFragment.class).getView(), "焊工职业资格考前专题") != null);
        itemWithText(fragment(activity, SearchAllResultFragment.class).getView(), "焊工职业资格考前专题").performClick();
        assertEquals(1, opened(ClassroomActivity.class).getIntExtra("Classroom_id", 0));
    }

    @Test
    public void closingTheSearchStopsWaitingForTheLiveRoom() {
        // The ticket for room 43 gets a readyAfterPolls of Integer.MAX_VALUE, so it never gets
        // ready. The click therefore leaves a poll running when the page is destroyed a second
        // later.
        JsonObject live = liveTask(43);
        live.addProperty("readyAfterPolls", Integer.MAX_VALUE);
        SearchActivity activity = open();
        pick(activity.getBinding(), "焊接工艺", "live", "焊接工艺常驻直播间");
        idle(1000);
        controller.pause().stop().destroy();

        // the room would be ready now, for a type the app cannot play
        live.addProperty("readyAfterPolls", 1);
        // A ticket that is now ready but unsupported would make a running poll toast the
        // unsupported message. No such toast after 1.5 s shows that closing the page ended the
        // poll.
        live.addProperty("nonsupport", true);
        idle(1500);
        assertNotEquals("暂不支持该直播类型", latestToast());
    }

    /**
     * The search page as the main page's search box opens it, for user 1 after the main page has
     * loaded the school's channels.
     */
    private SearchActivity open() {
        new SettingServiceImpl().setAgreeShowPolicyValue(true);
        signIn(1);
        DefaultPageActivity main = Robolectric.buildActivity(DefaultPageActivity.class).setup().get();
        waitUntil(() -> new SchoolServiceImpl().getCachedMainPageConfig() != null);
        main.findViewById(R.id.ll_search).performClick();
        // The search page is built from the intent the search box started, so it gets the same
        // extras the app passes.
        controller = Robolectric.buildActivity(SearchActivity.class, opened(SearchActivity.class)).setup();
        return controller.get();
    }

    private static void type(ActivitySearchBinding page, String text) {
        page.etSearch.setText(text);
    }

    /**
     * Types the keyword and confirms it with the keyboard's search key.
     */
    private static void search(ActivitySearchBinding page, String keyword) {
        type(page, keyword);
        // A confirmed search installs a new pager adapter. Waiting for the adapter to change
        // ensures the results shown belong to this keyword.
        Object results = page.vpSearchResult.getAdapter();
        page.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> page.vpSearchResult.getAdapter() != results);
    }

    /**
     * Types the keyword and taps the suggestion of the type and title.
     */
    private static void pick(ActivitySearchBinding page, String keyword, String type, String title) {
        type(page, keyword);
        MatchingSearchAdapter adapter = (MatchingSearchAdapter) page.rvSearchMatchResult.getAdapter();
        // A one-element array, so the lambda can hand back the position it found.
        int[] position = {-1};
        waitUntil(() -> {
            // Each pass needs the list visible and the matching row bound to a view holder, so the
            // click below has a view. The wait repeats until both hold.
            for (int i = 0; i < adapter.getData().size() && page.rvSearchMatchResult.getVisibility() == View.VISIBLE; i++) {
                MatchingSearchResult result = adapter.getItem(i);
                if (result.getType().equals(type) && result.getTitle().equals(title)
                        && page.rvSearchMatchResult.findViewHolderForAdapterPosition(i) != null) {
                    position[0] = i;
                    return true;
                }
            }
            return false;
        });
        page.rvSearchMatchResult.findViewHolderForAdapterPosition(position[0]).itemView.performClick();
    }

    private static List<String> history(ActivitySearchBinding page) {
        // A copy, so later changes to the adapter's data do not alter a list already taken for
        // comparison.
        return new ArrayList<>(((SearchHistoryAdapter) page.rvSearchHistory.getAdapter()).getData());
    }

    private static View historyRow(ActivitySearchBinding page, int position) {
        // Only rows that are laid out have a view holder, so the position must be on screen.
        return page.rvSearchHistory.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> suggestions(ActivitySearchBinding page) {
        List<String> rows = new ArrayList<>();
        // Reads only the child views that are laid out, joining each row's type label and title
        // with a space.
        for (int i = 0; i < page.rvSearchMatchResult.getChildCount(); i++) {
            View row = page.rvSearchMatchResult.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tv_matching_search_type)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_matching_search_result)).getText());
        }
        return rows;
    }

    private static <T extends Fragment> T fragment(SearchActivity activity, Class<T> type) {
        // First attached fragment of the class, or null while none is attached; the waits above
        // rely on that null.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /**
     * The next page started, waited for; it must be of the class.
     */
    private static Intent opened(Class<?> page) {
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // peekNextStartedActivity leaves the intent queued for the wait. getNextStartedActivity
        // then removes it, so the next call sees the next start.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void assertRoom(Intent room, String url, boolean replay) {
        assertEquals(url, room.getStringExtra("url"));
        // The default is the opposite of the expected flag, so a missing isReplay extra always
        // fails the check.
        assertEquals(replay, room.getBooleanExtra("isReplay", !replay));
    }

    /**
     * The list item (a direct child of a RecyclerView) that shows the text, or null.
     */
    private static View itemWithText(View root, String text) {
        // contentEquals compares the displayed CharSequence with the string. On a match, parents
        // are climbed until the view directly under a RecyclerView, or the top of the tree when
        // there is none.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            View item = root;
            while (item.getParent() instanceof View && !(item.getParent() instanceof RecyclerView)) {
                item = (View) item.getParent();
            }
            return item;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View item = itemWithText(((ViewGroup) root).getChildAt(i), text);
                if (item != null) {
                    return item;
                }
            }
        }
        return null;
    }
}
