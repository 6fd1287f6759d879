/*
 * Runs the discovery fragment in a bare AppCompatActivity against the test server and taps its
 * live cards to check which activity each tap starts. For user 1, the live card opens
 * LiveCloudActivity on room 43 with task 43, and the replay card opens replay 42 with its title.
 * After signing in as user 2, the same replay card opens course project 4 instead. The second test
 * taps a live whose room is not yet ready, removes the fragment while polling runs, and expects no
 * activity and no toast afterwards.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import static com.weldemex.kuozhi.clean.module.main.find.discovery.DiscoveryFragmentTest.itemWithText;
import static com.weldemex.kuozhi.clean.module.main.find.discovery.DiscoveryFragmentTest.opened;
import static com.weldemex.kuozhi.clean.module.main.find.discovery.LiveFragmentTest.assertRoom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.codeages.eslivesdk.LiveCloudActivity;
import com.weldemex.kuozhi.AppTestCase;
import com.weldemex.kuozhi.clean.module.course.CourseProjectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The discovery tab's live cards: one on now plays, one with a replay replays, for members only.
 */
@Config(qualifiers = "h3000dp")
public class DiscoveryLiveTest extends AppTestCase {

    @Test
    public void liveCardsPlayAndReplayForAMemberOnly() {
        signIn(1);
        // assertRoom requires the permissionGranted extra to be true, so the permission is granted
        // before any card is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DiscoveryFragment fragment = new DiscoveryFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The cards arrive asynchronously from the server, so nothing can be tapped until the live
        // card's text is in the view tree.
        waitUntil(() -> itemWithText(fragment.getView(), "焊接工艺常驻直播间") != null);

        itemWithText(fragment.getView(), "焊接工艺常驻直播间").performClick();
        Intent live = opened(LiveCloudActivity.class);
        // false marks a live rather than a replay; assertRoom defaults the extra to the opposite
        // value, so a missing isReplay extra fails.
        assertRoom(live, server.host() + "/live/rooms/43", false);
        assertEquals(43, live.getBundleExtra("options").getInt("taskId"));
        itemWithText(fragment.getView(), "焊缝缺陷分析回放").performClick();
        Intent replay = opened(LiveCloudActivity.class);
        assertRoom(replay, server.host() + "/live/replays/42", true);
        assertEquals("焊缝缺陷分析回放", replay.getBundleExtra("options").getString("title"));

        // The fragment stays attached while the user changes, so this tap uses the data of the
        // same loaded card under user 2.
        signIn(2);
        itemWithText(fragment.getView(), "焊缝缺陷分析回放").performClick();
        assertEquals(4, opened(CourseProjectActivity.class).getIntExtra("course_project_id", 0));
    }

    @Test
    public void aLiveLeftBeforeItsRoomIsReadyStopsAsking() {
        signIn(1);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DiscoveryFragment fragment = new DiscoveryFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitUntil(() -> itemWithText(fragment.getView(), "焊接工艺常驻直播间") != null);

        // task 43's ticket info is ready at the third poll, half a second apart; the tab goes at the first
        long start = System.currentTimeMillis();
        itemWithText(fragment.getView(), "焊接工艺常驻直播间").performClick();
        // With polls about 500 ms apart, the first falls near the tap. Removing the fragment after
        // 300 ms lands before the second poll, so the ready answer near 1000 ms is never reached.
        waitUntil(() -> System.currentTimeMillis() > start + 300);
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // 2500 ms leaves well over a second after the third poll would have come, enough for any
        // late answer to start something.
        waitUntil(() -> System.currentTimeMillis() > start + 2500);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Stopping the polls must also stay silent: a toast here would mean a late answer still
        // reached the removed tab.
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
