/*
 * Shows LiveFragment alone in an activity and checks its all, live and replay filters, its paging
 * by twenty and its empty text. It also checks what tapping each kind of live or replay does for
 * user 1, user 2 and a guest. Some tests change server.data between taps, so the next request sees
 * the altered list. assertRoom is the shared check on the intent LiveCloudActivity gets, and
 * DiscoveryLiveTest reuses it.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import static com.weldemex.kuozhi.clean.module.main.find.discovery.DiscoveryFragmentTest.itemWithText;
import static com.weldemex.kuozhi.clean.module.main.find.discovery.DiscoveryFragmentTest.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.codeages.eslivesdk.LiveCloudActivity;
import com.google.gson.JsonArray;
import com.weldemex.kuozhi.AppTestCase;
import com.weldemex.kuozhi.clean.bean.TrainingLive;
import com.weldemex.kuozhi.clean.module.course.CourseProjectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The 直播 channel: its status filters, paging and empty list, and what tapping a live does.
 */
public class LiveFragmentTest extends AppTestCase {

    /**
     * The titles of the unfiltered list in adapter order. Waiting for titles to equal this list is
     * how each test knows the first load is done.
     */
    private static final List<String> ALL = Arrays.asList("焊接工艺答疑直播", "焊缝缺陷分析回放", "焊接工艺常驻直播间",
            "TIG焊新设备演示直播", "焊接变形控制回放", "焊接检验标准解读回放", "管道焊接技巧云回放", "焊接安全公开课直播",
            "焊工职业发展公开课回放");

    @Test
    public void theFiltersShowLivesByStatusPageByTwentyAndSayWhenThereIsNone() throws Exception {
        LiveFragment fragment = show();
        waitUntil(() -> ALL.equals(titles(fragment)));
        // Each filter tap reloads asynchronously, so the check waits for the exact filtered titles
        // in order rather than asserting at once.
        fragment.getBinding().tvLiving.performClick();
        waitUntil(() -> Arrays.asList("焊接工艺常驻直播间", "TIG焊新设备演示直播", "焊接安全公开课直播").equals(titles(fragment)));
        fragment.getBinding().tvReplay.performClick();
        waitUntil(() -> Arrays.asList("焊缝缺陷分析回放", "焊接变形控制回放", "焊接检验标准解读回放", "管道焊接技巧云回放",
                "焊工职业发展公开课回放").equals(titles(fragment)));

        // The array is changed in place on the server. There are five replays, and 16 more copies
        // of item 1 (a replay) make 21: a first page of 20 and a second page of 1.
        JsonArray lives = server.data.getAsJsonArray("lives");
        for (int i = 0; i < 16; i++) {
            lives.add(lives.get(1));
        }
        // Tapping the already selected filter again reloads from the first page, so the grown list
        // is fetched.
        fragment.getBinding().tvReplay.performClick();
        waitUntil(() -> titles(fragment).size() == 20);
        // Complete, not End, after 20 items means the adapter expects another page.
        assertEquals(LoadMoreStatus.Complete, adapter(fragment).getLoadMoreModule().getLoadMoreStatus());
        // Starts the next page request directly instead of scrolling to the list's end. The single
        // item it brings makes 21 and switches the status to End.
        adapter(fragment).getLoadMoreModule().loadMoreToLoading();
        waitUntil(() -> titles(fragment).size() == 21);
        assertEquals(LoadMoreStatus.End, adapter(fragment).getLoadMoreModule().getLoadMoreStatus());

        // Replacing lives with an empty array makes the next load return nothing, so the list
        // shows its empty text.
        server.data.add("lives", new JsonArray());
        fragment.getBinding().tvAll.performClick();
        waitUntil(() -> titles(fragment).isEmpty());
        assertTrue(textOf(fragment.getView()).contains("暂无内容"));
    }

    @Test
    @Config(qualifiers = "h3000dp")
    public void aLiveOpensItsRoomForAMemberOnly() {
        signIn(1);
        LiveFragment fragment = show();
        waitUntil(() -> ALL.equals(titles(fragment)));
        long start = System.currentTimeMillis();
        itemWithText(fragment.getView(), "焊接工艺常驻直播间").performClick();
        Intent room = opened(LiveCloudActivity.class);
        // task 43's ticket info is ready at the third poll, half a second apart
        long opened = System.currentTimeMillis();
        // Ready at the third poll with 500 ms between polls means two gaps, so at least 1000 ms
        // pass between tap and start.
        assertTrue(opened - start >= 1000);
        assertRoom(room, server.host() + "/live/rooms/43", false);
        assertEquals("焊接工艺常驻直播间", room.getBundleExtra("options").getString("title"));
        assertEquals(43, room.getBundleExtra("options").getInt("taskId"));
        // Building LiveCloudActivity from the same intent checks that it reads back the title,
        // task, room address and live mode the fragment put in.
        assertTrue(textOf(Robolectric.buildActivity(LiveCloudActivity.class, room).setup().get().getWindow().getDecorView())
                .contains("焊接工艺常驻直播间\n任务：43\n直播间地址：" + server.host() + "/live/rooms/43\n直播\n"));

        itemWithText(fragment.getView(), "TIG焊新设备演示直播").performClick();
        // Waiting past opened plus 1500 ms gives any further polls of task 43 time to open a
        // second room before the check below.
        waitUntil(() -> "暂不支持该直播类型".equals(latestToast()) && System.currentTimeMillis() > opened + 1500);
        // the polls before the ready answer were dropped and polling stopped at it: one room opened
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        signIn(2);
        // Under user 2 the same live no longer polls for a room but opens course project 4.
        itemWithText(fragment.getView(), "焊接工艺常驻直播间").performClick();
        assertEquals(4, opened(CourseProjectActivity.class).getIntExtra("course_project_id", 0));
    }

    @Test
    @Config(qualifiers = "h3000dp")
    public void aLiveLeftBeforeItsRoomIsReadyStopsAsking() {
        signIn(1);
        LiveFragment fragment = show();
        waitUntil(() -> ALL.equals(titles(fragment)));
        // task 43's ticket info is ready at the third poll, half a second apart; the tab goes at the first
        long start = System.currentTimeMillis();
        itemWithText(fragment.getView(), "焊接工艺常驻直播间").performClick();
        waitUntil(() -> System.currentTimeMillis() > start + 300);
        // Unlike DiscoveryLiveTest, this removes the tab through its own parent manager, as when
        // it sits alone in the activity.
        fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitNow();
        waitUntil(() -> System.currentTimeMillis() > start + 2500);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    @Config(qualifiers = "h3000dp")
    public void aReplayOpensAsTheServerAnswers() {
        signIn(1);
        LiveFragment fragment = show();
        waitUntil(() -> ALL.equals(titles(fragment)));
        itemWithText(fragment.getView(), "焊接变形控制回放").performClick();
        // Each replay answer that cannot play ends in a toast only; the assertNull below confirms
        // neither of these two taps started an activity.
        waitUntil(() -> "暂不支持该回放类型".equals(latestToast()));
        itemWithText(fragment.getView(), "焊接检验标准解读回放").performClick();
        waitUntil(() -> "回放视频生成中，请稍后再看".equals(latestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        itemWithText(fragment.getView(), "管道焊接技巧云回放").performClick();
        Intent cloud = opened(LiveCloudActivity.class);
        assertRoom(cloud, server.host() + "/live/cloud-replays/47", true);
        // The cloud replay intent carries no options bundle, whereas the room replay below carries
        // one with its title.
        assertNull(cloud.getBundleExtra("options"));
        itemWithText(fragment.getView(), "焊缝缺陷分析回放").performClick();
        Intent room = opened(LiveCloudActivity.class);
        assertRoom(room, server.host() + "/live/replays/42", true);
        assertEquals("焊缝缺陷分析回放", room.getBundleExtra("options").getString("title"));
    }

    @Test
    @Config(qualifiers = "h3000dp")
    public void anOpenCourseLiveOpensItsTicketsRoom() {
        // No signIn here: these items open their open-rooms address without a signed-in user.
        LiveFragment fragment = show();
        waitUntil(() -> ALL.equals(titles(fragment)));
        itemWithText(fragment.getView(), "焊接安全公开课直播").performClick();
        assertRoom(opened(LiveCloudActivity.class), server.host() + "/live/open-rooms/51", false);
        itemWithText(fragment.getView(), "焊工职业发展公开课回放").performClick();
        assertRoom(opened(LiveCloudActivity.class), server.host() + "/live/open-rooms/52", true);
    }

    /**
     * The live tab alone in an activity, as its host pager adds it; the app may write storage.
     */
    static LiveFragment show() {
        // The grant is what makes assertRoom's permissionGranted check hold for every room opened
        // from this fragment.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LiveFragment fragment = new LiveFragment();
        // commitNow makes the fragment's view exist when show returns, so callers can read its
        // binding at once.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    static void assertRoom(Intent room, String url, boolean replay) {
        assertEquals(url, room.getStringExtra("url"));
        // The default is !replay, so a missing extra fails the check whichever mode is expected.
        assertEquals(replay, room.getBooleanExtra("isReplay", !replay));
        assertTrue(room.getBooleanExtra("permissionGranted", false));
    }

    private static LiveAdapter adapter(LiveFragment fragment) {
        // Every status filter reuses this adapter, so titles always reads the list currently
        // shown.
        return (LiveAdapter) fragment.getBinding().rvLive.getAdapter();
    }

    /**
     * Titles in adapter order; the tests use them as wait conditions, so order and duplicates both
     * count.
     */
    private static List<String> titles(LiveFragment fragment) {
        List<String> titles = new ArrayList<>();
        for (TrainingLive live : adapter(fragment).getData()) {
            titles.add(live.getTitle());
        }
        return titles;
    }
}
