/*
 * Asserts how AdViewManager responds to room events and to the end of an ad, using the room and
 * event helpers from AdPlayerExample. Each assertPlayer call checks the loaded HLS URI,
 * play-when-ready and the position. The sequence therefore fixes which events change the current
 * ad, which only pause it and which leave it alone. The second test also replaces the video_toast
 * handler to capture the event raised when playback fails.
 */
package com.weldemex.v3.eslive.live.widget;

import static com.weldemex.v3.eslive.live.widget.AdPlayerExample.event;
import static com.weldemex.v3.eslive.live.widget.AdPlayerExample.room;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.weldemex.eslive.R;
import com.weldemex.kuozhi.AppTestCase;
import com.weldemex.v3.eslive.event.Event;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * AdViewManager as the live room drives it: room events and the play modes.
 */
public class AdViewManagerTest extends AppTestCase {

    private AdViewManager manager;

    @Test
    public void roomEventsDriveThePlayer() {
        // With ppt as the primary screen, connecting loads the first ad paused at 0; the view
        // shows only once the player becomes primary.
        manager = room(RuntimeEnvironment.getApplication(), "repeat_list", "ppt", "u1", "u2", "u3");
        manager.onServerConnected(false);
        assertPlayer("u1", false, 0);
        hand("room.changeScreen", "{\"primary\": \"player\", \"secondary\": \"ppt\"}");
        assertEquals(View.VISIBLE, view().getVisibility());
        hand("player.play", "{\"no\": \"1\"}");
        assertPlayer("u1", true, 0);
        // A play and then a seek on ad 2 switch to u2 and play it from 30000 ms.
        hand("player.play", "{\"no\": \"2\"}");
        hand("player.seek", "{\"no\": \"2\", \"time\": 30000}");
        assertPlayer("u2", true, 30000);
        // A pause naming ad 9, which is not in the list, still pauses the current ad.
        hand("player.pause", "{\"no\": \"9\"}");
        assertPlayer("u2", false, 30000);
        // A seek naming another ad switches to that ad and plays it, even though the player was
        // paused.
        hand("player.seek", "{\"no\": \"3\", \"time\": 5000}");
        assertPlayer("u3", true, 5000);
        // An empty new playlist pauses the current ad and keeps it loaded; a non-empty one loads
        // its first item and plays.
        hand("player.setPlaylist", "{\"mode\": \"repeat_list\", \"items\": []}");
        assertPlayer("u3", false, 5000);
        hand("player.setPlaylist", "{\"mode\": \"repeat_list\", \"items\": [{\"no\": \"7\", \"args\": {\"url\": \"u7\"}}]}");
        assertPlayer("u7", true, 0);
        // A state.result with another client's reqId changes nothing, even though it asks for
        // repeat_one and a pause.
        hand("state.result", "{\"reqId\": \"other\", \"result\": [{\"type\": \"player\", \"data\": {\"mode\": \"repeat_one\", \"pause\": 1, \"items\": []}}]}");
        assertPlayer("u7", true, 0);
        // Moving the player to the secondary screen pauses it and hides the view as INVISIBLE, not
        // GONE.
        hand("room.changeScreen", "{\"primary\": \"ppt\", \"secondary\": \"player\"}");
        assertPlayer("u7", false, 0);
        assertEquals(View.INVISIBLE, view().getVisibility());
        hand("room.changeScreen", "{\"primary\": \"player\", \"secondary\": \"ppt\"}");
        hand("player.play", "{\"no\": \"7\"}");
        // Status living leaves the ad playing; closed pauses it and hides the view.
        hand("room.updateStatus", "{\"status\": \"living\"}");
        assertPlayer("u7", true, 0);
        hand("room.updateStatus", "{\"status\": \"closed\"}");
        assertPlayer("u7", false, 0);
        assertEquals(View.INVISIBLE, view().getVisibility());
    }

    @Test
    public void theEndOfAnAdFollowsThePlayModeAndAnErrorIsToldToTheRoom() {
        manager = room(RuntimeEnvironment.getApplication(), "repeat_list", "player", "u1", "u2");
        List<Event> toasts = new ArrayList<>();
        manager.getEventHandlers().put("video_toast", event -> {
            toasts.add(event);
            return Unit.INSTANCE;
        });
        manager.onServerConnected(false);
        // In repeat_list the end of the last ad wraps to the first, so two ends go u1 to u2 and
        // back to u1.
        player().playToEnd();
        assertPlayer("u2", true, 0);
        player().playToEnd();
        assertPlayer("u1", true, 0);

        hand("player.seek", "{\"no\": \"1\", \"time\": 8000}");
        // setMode naming the current ad keeps its 8000 ms position; in repeat_one, an end restarts
        // the same ad at 0.
        hand("player.setMode", "{\"no\": \"1\", \"mode\": \"repeat_one\"}");
        assertPlayer("u1", true, 8000);
        player().playToEnd();
        assertPlayer("u1", true, 0);
        // setMode naming another ad switches to it at 0; with two ads, the next ad after u2 in
        // shuffle is u1.
        hand("player.setMode", "{\"no\": \"2\", \"mode\": \"shuffle\"}");
        assertPlayer("u2", true, 0);
        player().playToEnd();
        assertPlayer("u1", true, 0);

        // A playback error sends exactly one video_toast event, whose tip is the
        // video_player_error string id.
        player().fail(new ExoPlaybackException());
        assertEquals(1, toasts.size());
        assertEquals("video_toast", toasts.get(0).getType());
        assertEquals(R.string.video_player_error, toasts.get(0).getData().getAsJsonObject().get("tip").getAsInt());
    }

    private void hand(String type, String data) {
        manager.sendEventToLocal(event(type, data));
    }

    private PlayerView view() {
        return manager.getView().findViewById(R.id.ad_player_view);
    }

    private SimpleExoPlayer player() {
        return (SimpleExoPlayer) view().getPlayer();
    }

    private void assertPlayer(String url, boolean playing, long position) {
        assertEquals(url, ((HlsMediaSource) player().getMediaSource()).getUri().toString());
        assertEquals(playing, player().getPlayWhenReady());
        assertEquals(position, player().getCurrentPosition());
    }
}
