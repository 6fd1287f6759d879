/*
 * Plays a server-controlled playlist of HLS videos in a player view and reacts to room events. The
 * init block registers each event handler by event name, and onCreate builds the player that every
 * handler and onServerConnected then use. The playlist and play mode arrive with the room state on
 * connect, or through the playlist and state-result events. Play, seek and mode events pick an
 * item by its "no" and hand its URL to startPlayer. When a video ends, onPlayerStateChanged
 * replays it or moves to the next one, and player errors become a local toast event.
 */
package com.weldemex.v3.eslive.live.widget

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.util.Log
import android.view.View
import com.weldemex.eslive.R
import com.weldemex.eslive.athena.util.GsonUtil
import com.weldemex.v3.eslive.entity.AdItem
import com.weldemex.v3.eslive.entity.LiveRoomEnv
import com.weldemex.v3.eslive.event.Event
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.gson.JsonObject
import com.trello.rxlifecycle.LifecycleProvider
import com.trello.rxlifecycle.android.ActivityEvent

/**
 * Registers itself as the player's listener in onCreate. appContext must be assigned before
 * onCreate runs, because the data source factory, the renderers and the player are all built from
 * it.
 */
class AdViewManager(view: View, resources: Resources, lifecycleProvider: LifecycleProvider<ActivityEvent>) : ViewManager(view, resources, lifecycleProvider), Player.EventListener {

    companion object {
        const val TAG = "AdViewManager"
    }

    private lateinit var videoView: PlayerView

    private lateinit var player: SimpleExoPlayer
    /**
     * Public and lateinit, so the owner sets it from outside; reading it before assignment throws.
     */
    lateinit var appContext: Context
    /**
     * SEQUENCE_REPEAT is both the starting mode and the fallback for any mode string that
     * getPlayerMode does not recognise.
     */
    private var playerMode = PlayerMode.SEQUENCE_REPEAT
    private var playerList = listOf<AdItem>()
    private lateinit var dataSourceFactory: DataSource.Factory
    private var videoTrackSelectionFactory: TrackSelection.Factory? = null
    /**
     * The item whose source is loaded now. Handlers compare it to an event's "no", and the
     * end-of-playback logic finds it in playerList by equality.
     */
    private var curAd: AdItem? = null
    private var reqId: String? = null

    /**
     * Each entry maps an event name to the handler that reads that event's JSON payload.
     */
    init {
        eventHandlers["room.changeScreen"] = ::onChangeMainLayout
        eventHandlers["player.setPlaylist"] = ::onSetPlayerList
        eventHandlers["player.setMode"] = ::onSetPlayerMode
        eventHandlers["player.play"] = ::onSetPlayerPlay
        eventHandlers["player.pause"] = ::onSetPlayerPause
        eventHandlers["player.seek"] = ::onSetPlayerSeek
        eventHandlers["state.result"] = ::onResultPlayerList
        eventHandlers["room.updateStatus"] = ::onServerUpdateRoom
    }

    /**
     * Builds the view and player once. Anything that calls startPlayer or touches player or
     * videoView before this throws, because they are lateinit.
     */
    override fun onCreate() {
        this.videoView = view.findViewById(R.id.ad_player_view)
        videoView.useController = false

        this.dataSourceFactory = DefaultDataSourceFactory(
            appContext, "ESLive Android SDK/1.0.5"
        )

        this.videoTrackSelectionFactory = AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(videoTrackSelectionFactory)
        val loadControl = DefaultLoadControl()
        val renderersFactory = DefaultRenderersFactory(appContext)
        this.player = ExoPlayerFactory.newSimpleInstance(
            appContext, renderersFactory, trackSelector, loadControl
        )

        // Set here so that a source prepared later starts at once without a separate play call.
        player.playWhenReady = true
        videoView.player = player
        player.addListener(this)
    }

    /**
     * Restores playback from the room state snapshot: the first item starts at position 0. An
     * empty item list returns before the screen check, so visibility is then left as it is. When
     * another screen is primary, playback is paused but the view is not hidden here.
     */
    override fun onServerConnected(isReconnected: Boolean) {
        val state = LiveRoomEnv.roomData.state
        val playerState = state.player
        if (playerState != null) {
            Log.d(TAG, "onSetPlayerList: " + playerList)
            if (playerState.items.isEmpty()) {
                return
            }
            this.playerMode = getPlayerMode(playerState.mode)
            this.playerList = playerState.items.toList()
            val first = playerList.first()
            this.curAd = first
            startPlayer(first.args.url, 0)
        }
        val primaryScreen = state.primaryScreen
        if (primaryScreen != "player") {
            this.player.playWhenReady = false
        } else {
            videoView.visibility = View.VISIBLE
        }
    }


    /**
     * The player is released after pausing, so it cannot be prepared again without running
     * onCreate.
     */
    override fun onDestroy() {
        stopPlayer()
        player.release()
    }

    override fun onServerDisconnected() {
    }

    /**
     * Acts only on "closed"; any other status is ignored.
     */
    private fun onServerUpdateRoom(event: Event) {
        when (event.data.asJsonObject["status"].asString) {
            "closed" -> {
                stopPlayer()
                videoView.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * The new screen names are written back to the shared room state, so a later onServerConnected
     * reads them.
     */
    private fun onChangeMainLayout(event: Event) {
        LiveRoomEnv.roomData.state.primaryScreen = event.data.asJsonObject["primary"].asString
        LiveRoomEnv.roomData.state.secondaryScreen = event.data.asJsonObject["secondary"].asString

        val primaryScreen = LiveRoomEnv.roomData.state.primaryScreen
        if (primaryScreen != "player") {
            player.playWhenReady = false
            videoView.visibility = View.INVISIBLE
        } else {
            videoView.visibility = View.VISIBLE
        }
    }

    /**
     * The "time" value goes straight to seekTo, so it is in milliseconds. For a different item,
     * curAd is looked up and started at that offset. If no item has that number, curAd becomes
     * null and the old source keeps playing.
     */
    private fun onSetPlayerSeek(event: Event) {
        val no = event.data.asJsonObject["no"].asString
        val seek = event.data.asJsonObject["time"].asLong
        Log.d(TAG, "onSetPlayerSeek: $no, seek: $seek")
        if (no == this.curAd?.no) {
            player.seekTo(seek)
        } else {
            this.curAd = getAdItem(no)
            curAd?.let { startPlayer(it.args.url, seek) }
        }
    }

    /**
     * Pauses whatever is loaded; the item number is only logged.
     */
    private fun onSetPlayerPause(event: Event) {
        val no = event.data.asJsonObject["no"].asString
        Log.d(TAG, "onSetPlayerPause: $no")
        player.playWhenReady = false
    }

    /**
     * Resumes when the number matches the current item. Otherwise it starts the matching item from
     * 0, or only clears curAd if none matches.
     */
    private fun onSetPlayerPlay(event: Event) {
        val no = event.data.asJsonObject["no"].asString
        Log.d(TAG, "onSetPlayerPlay: $no")
        if (this.curAd?.no == no) {
            player.playWhenReady = true
        } else {
            this.curAd = getAdItem(no)
            curAd?.let { startPlayer(it.args.url, 0) }
        }
    }

    /**
     * The mode changes even when the item stays the same; only a different number restarts
     * playback.
     */
    private fun onSetPlayerMode(event: Event) {
        val no = event.data.asJsonObject["no"].asString
        val mode = event.data.asJsonObject["mode"].asString
        this.playerMode = getPlayerMode(mode)
        Log.d(TAG, "onSetPlayerMode: $mode, no: $no")
        if (this.curAd?.no == no) {
            return
        } else {
            this.curAd = getAdItem(no)
            curAd?.let { startPlayer(it.args.url, 0) }
        }
    }

    /**
     * Replaces the whole list and always restarts from its first item, even if the current item is
     * still in the new list. An empty list only pauses, and curAd keeps the old item.
     */
    private fun onSetPlayerList(event: Event) {
        val data = event.data.asJsonObject
        val mode = data["mode"].asString
        val items = data["items"]
        val adItems = GsonUtil.parseJson<Array<AdItem>>(items.toString(), Array<AdItem>::class.java)
        this.playerList = adItems.toList()
        this.playerMode = getPlayerMode(mode)
        Log.d(TAG, "onSetPlayerList: $playerList")
        if (playerList.isEmpty()) {
            stopPlayer()
            return
        }
        this.curAd = playerList.first()
        curAd?.let { startPlayer(it.args.url, 0) }
    }

    /**
     * Ignores results whose reqId differs from the stored one. Only entries of type "player" are
     * applied, and a pause flag of 1 pauses right after the first item is prepared.
     */
    private fun onResultPlayerList(event: Event) {
        if (event.data.asJsonObject["reqId"].asString != this.reqId) {
            return
        }
        val results = event.data.asJsonObject["result"]
        for (item in results.asJsonArray) {
            val type = item.asJsonObject["type"].asString
            if (type == "player") {
                val data = item.asJsonObject["data"]
                val mode = data.asJsonObject["mode"].asString
                val isPause = data.asJsonObject["pause"].asInt
                val items = data.asJsonObject["items"]
                val adItems = GsonUtil.parseJson<Array<AdItem>>(items.toString(), Array<AdItem>::class.java)
                playerList = adItems.toList()
                playerMode = getPlayerMode(mode)
                // This returns from the whole method, so entries after an empty player list are
                // not processed.
                if (playerList.isEmpty()) {
                    return
                }
                curAd = playerList.first()
                curAd?.let { startPlayer(it.args.url, 0) }

                if (isPause == 1) {
                    player.playWhenReady = false
                }
            }
        }
    }

    /**
     * Prepares a new HLS source each time, then seeks. A time of 0 starts from the beginning.
     */
    private fun startPlayer(path: String, time: Long) {
        val videoSource = HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(path))
        player.playWhenReady = true
        player.prepare(videoSource)
        player.seekTo(time)
    }

    /**
     * Only pauses; the prepared source and its position stay in place.
     */
    private fun stopPlayer() {
        player.playWhenReady = false
    }

    private fun getAdItem(no: String): AdItem? {
        return playerList.firstOrNull { it.no == no }
    }


    override fun onTimelineChanged(timeline: Timeline?, manifest: Any?, reason: Int) {
    }

    override fun onTracksChanged(
        trackGroups: TrackGroupArray?,
        trackSelections: TrackSelectionArray?
    ) {
    }

    override fun onLoadingChanged(isLoading: Boolean) {
    }

    /**
     * Only STATE_ENDED is handled. In single-repeat mode the same URL is prepared again from 0. In
     * list mode with 3 items, index 0 goes to 1 and index 2 is set to -1, so item 0 plays next. If
     * curAd is not in the list, playback just stops.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (playbackState == com.google.android.exoplayer2.Player.STATE_ENDED) {
            when (playerMode) {
                PlayerMode.SINGLE_REPEAT -> {
                    curAd?.let { startPlayer(it.args.url, 0) }
                }
                PlayerMode.SEQUENCE_REPEAT -> {
                    this.curAd?.let {
                        var index = playerList.indexOf(it)
                        if (index < 0) return
                        if (playerList.size - 1 <= index) {
                            index = -1
                        }
                        this.curAd = playerList[index + 1]
                        curAd?.let { ad -> startPlayer(ad.args.url, 0) }

                    }
                }
            }
        }
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    }

    /**
     * The tip is sent as the integer string resource id, not as resolved text, and the event is
     * only sent locally.
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        val data = JsonObject()
        data.addProperty("tip", R.string.video_player_error)
        sendEventToLocal(Event(LiveRoomEnv.currentTimeBasedOnServerTime(), 0,"video_toast", LiveRoomEnv.connectParams.clientId, data))
    }

    override fun onPositionDiscontinuity(reason: Int) {
    }

    override fun onSeekProcessed() {
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    }

    override fun onScreenOrientationChange(orientation: Int) {
    }

    override fun onDisplayModeChanged() {
    }

    /**
     * "repeat_one" maps to single repeat; "repeat_list" and any other string map to list repeat.
     */
    private fun getPlayerMode(mode: String): PlayerMode {
        return when(mode) {
            "repeat_list" -> {
                PlayerMode.SEQUENCE_REPEAT
            }
            "repeat_one" -> {
                PlayerMode.SINGLE_REPEAT
            }
            else -> {
                PlayerMode.SEQUENCE_REPEAT
            }
        }
    }

    enum class PlayerMode {
        SINGLE_REPEAT,
        SEQUENCE_REPEAT,
    }
}
