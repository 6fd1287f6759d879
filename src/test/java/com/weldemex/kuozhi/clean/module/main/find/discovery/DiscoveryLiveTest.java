package com.weldemex.kuozhi.clean.module.main.find.discovery;

import static com.weldemex.kuozhi.clean.module.main.find.discovery.DiscoveryFragmentTest.itemWithText;
import static com.weldemex.kuozhi.clean.module.main.find.discovery.DiscoveryFragmentTest.opened;
import static com.weldemex.kuozhi.clean.module.main.find.discovery.LiveFragmentTest.assertRoom;
import static org.junit.Assert.assertEquals;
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

/**
 * The discovery tab's live cards: one on now plays, one with a replay replays, for members only.
 */
@Config(qualifiers = "h3000dp")
public class DiscoveryLiveTest extends AppTestCase {

    @Test
    public void liveCardsPlayAndReplayForAMemberOnly() {
        signIn(1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DiscoveryFragment fragment = new DiscoveryFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitUntil(() -> itemWithText(fragment.getView(), "焊接工艺常驻直播间") != null);

        itemWithText(fragment.getView(), "焊接工艺常驻直播间").performClick();
        Intent live = opened(LiveCloudActivity.class);
        assertRoom(live, server.host() + "/live/rooms/43", false);
        assertEquals(43, live.getBundleExtra("options").getInt("taskId"));
        itemWithText(fragment.getView(), "焊缝缺陷分析回放").performClick();
        Intent replay = opened(LiveCloudActivity.class);
        assertRoom(replay, server.host() + "/live/replays/42", true);
        assertEquals("焊缝缺陷分析回放", replay.getBundleExtra("options").getString("title"));

        signIn(2);
        itemWithText(fragment.getView(), "焊缝缺陷分析回放").performClick();
        assertEquals(4, opened(CourseProjectActivity.class).getIntExtra("course_project_id", 0));
    }
}
