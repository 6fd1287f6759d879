/*
 * Runs AdViewManager under Robolectric the way a live room would, printing the player's state
 * after each step instead of asserting it. room first writes a playlist, a play mode and a primary
 * screen into the LiveRoomEnv singleton's state. It then builds the manager on a FrameLayout
 * holding a PlayerView with id ad_player_view, and gives it a lifecycle that stays at CREATE.
 * Events are handed in through sendEventToLocal in room order. playToEnd and fail, called on the
 * view's player, end or break playback.
 */
package com.weldemex.v3.eslive.live.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.JsonParser;
import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;
import com.weldemex.eslive.R;
import com.weldemex.v3.eslive.entity.AdItem;
import com.weldemex.v3.eslive.entity.LiveRoomEnv;
import com.weldemex.v3.eslive.event.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.Unit;
import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * The README's ad player example: does the live room's part for AdViewManager (a host these
 * machines lack) and prints what the player does. It builds the manager on a view holding
 * ad_player_view, connects it to a room whose state holds a playlist, and hands it room events.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPlayerExample {

    /**
     * Both fields are set by run before any helper uses them; hand, player and print read them, so
     * they work only after room and findViewById have run.
     */
    private AdViewManager manager;
    private PlayerView view;

    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        // The URLs are numbered from 1 in list order, so the events below name the ads "1" to "3".
        manager = room(context, "repeat_list", "player", "https://ads.example/1.m3u8", "https://ads.example/2.m3u8", "https://ads.example/3.m3u8");
        view = manager.getView().findViewById(R.id.ad_player_view);
        // The room's video_toast handler is replaced so a playback error's toast gets printed; the
        // event's tip is a string resource id, resolved here through the context.
        manager.getEventHandlers().put("video_toast", event -> {
            System.out.println("  room shows toast: " + context.getString(event.getData().getAsJsonObject().get("tip").getAsInt()));
            return Unit.INSTANCE;
        });
        // onServerConnected comes before any event, so the playlist from the room state is loaded
        // when the first event arrives.
        manager.onServerConnected(false);
        print("connected, playlist 1 2 3, mode repeat_list");

        hand("player.play", "{\"no\": \"2\"}");
        hand("player.pause", "{\"no\": \"2\"}");
        hand("player.play", "{\"no\": \"2\"}");
        hand("player.seek", "{\"no\": \"2\", \"time\": 30000}");
        hand("player.seek", "{\"no\": \"3\", \"time\": 5000}");
        // The end applies to whatever ad the previous seek left current, ad 3 here.
        player().playToEnd();
        print("ad 3 ended (list repeat wraps)");
        hand("player.setMode", "{\"no\": \"1\", \"mode\": \"repeat_one\"}");
        player().playToEnd();
        print("ad 1 ended (repeat one)");
        hand("player.setPlaylist", "{\"mode\": \"repeat_list\", \"items\": [{\"no\": \"7\", \"args\": {\"url\": \"https://ads.example/7.m3u8\"}},"
                + " {\"no\": \"8\", \"args\": {\"url\": \"https://ads.example/8.m3u8\"}}]}");
        player().playToEnd();
        print("ad 7 ended (next)");
        hand("room.changeScreen", "{\"primary\": \"ppt\", \"secondary\": \"player\"}");
        hand("room.changeScreen", "{\"primary\": \"player\", \"secondary\": \"ppt\"}");
        hand("player.play", "{\"no\": \"8\"}");
        // AdViewManagerTest shows that a result like this one, carrying another client's reqId,
        // leaves the player as it was.
        hand("state.result", "{\"reqId\": \"other-client\", \"result\": [{\"type\": \"player\", \"data\": {\"mode\": \"repeat_one\", \"pause\": 1, \"items\": []}}]}");
        player().fail(new ExoPlaybackException());
        print("ad 8 failed to play");
        hand("room.updateStatus", "{\"status\": \"closed\"}");
        manager.onDestroy();
        print("room left");
    }

    /**
     * The manager as the room creates it: on its view, with the app context, created and the
     * room's state holding the playlist and the primary screen.
     */
    static AdViewManager room(Context context, String mode, String primaryScreen, String... urls) {
        FrameLayout root = new FrameLayout(context);
        PlayerView playerView = new PlayerView(context);
        playerView.setId(R.id.ad_player_view);
        root.addView(playerView);
        // Each AdItem gets its one-based position as its number and its URL as its args.
        AdItem[] items = new AdItem[urls.length];
        for (int i = 0; i < urls.length; i++) {
            items[i] = new AdItem(String.valueOf(i + 1), new AdItem.Args(urls[i]));
        }
        // The state is held by the LiveRoomEnv singleton, so it must be filled before the manager
        // is created, and it is kept between calls.
        LiveRoomEnv.RoomState state = LiveRoomEnv.INSTANCE.getRoomData().getState();
        state.setPlayer(new LiveRoomEnv.PlayerState(items, mode));
        state.setPrimaryScreen(primaryScreen);
        LiveRoomEnv.INSTANCE.getConnectParams().setClientId("example-room");
        AdViewManager manager = new AdViewManager(root, context.getResources(), lifecycle());
        manager.setAppContext(context);
        manager.onCreate();
        return manager;
    }

    static Event event(String type, String data) {
        // Each event gets the server-based current time, a second argument of 0, the given type,
        // the sender "teacher" and data parsed from JSON text; malformed JSON makes JsonParser
        // throw.
        return new Event(LiveRoomEnv.INSTANCE.currentTimeBasedOnServerTime(), 0, type, "teacher", JsonParser.parseString(data));
    }

    private SimpleExoPlayer player() {
        // The cast requires the manager to have attached a SimpleExoPlayer to the view; it is read
        // again on every call.
        return (SimpleExoPlayer) view.getPlayer();
    }

    private void hand(String type, String data) {
        manager.sendEventToLocal(event(type, data));
        print(type + " " + data);
    }

    private void print(String what) {
        // The media source is null until an ad is loaded, and print then reports "no source"
        // instead of a URI.
        HlsMediaSource source = (HlsMediaSource) player().getMediaSource();
        System.out.println(what);
        System.out.println("  player: " + (source == null ? "no source" : source.getUri())
                + (player().getPlayWhenReady() ? ", playing" : ", paused") + " at " + player().getCurrentPosition() + " ms"
                + (view.getVisibility() == View.VISIBLE ? ", shown" : ", hidden"));
    }

    /**
     * The room activity's lifecycle, which AdViewManager is given.
     */
    private static LifecycleProvider<ActivityEvent> lifecycle() {
        // The subject starts at CREATE and is never advanced, so anything bound until a later
        // event is never ended by this lifecycle.
        BehaviorSubject<ActivityEvent> events = BehaviorSubject.create(ActivityEvent.CREATE);
        return new LifecycleProvider<ActivityEvent>() {
            @Override
            public Observable<ActivityEvent> lifecycle() {
                return events.asObservable();
            }

            @Override
            public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
                return RxLifecycle.bindUntilEvent(events, event);
            }

            @Override
            public <T> LifecycleTransformer<T> bindToLifecycle() {
                // bindActivity pairs the latest event with its closing one, so work bound at
                // CREATE would end at DESTROY, which never comes here.
                return RxLifecycleAndroid.bindActivity(events);
            }
        };
    }
}
