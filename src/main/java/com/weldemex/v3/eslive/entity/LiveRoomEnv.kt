/*
 * Holds one process-wide record of the current room: its screen and player state, its connection
 * parameters and the clock offset to the server. Nothing here resets it, so values stay until
 * something overwrites them.
 */
package com.weldemex.v3.eslive.entity

/**
 * State of the live room the app is in, shared by the view managers.
 */
object LiveRoomEnv {

    val roomData = RoomData()

    val connectParams = ConnectParams()

    /**
     * Server time minus device time in milliseconds, set when the room connects.
     */
    var serverTimeDiff: Long = 0

    /**
     * The device clock corrected to the server's clock, in milliseconds.
     */
    fun currentTimeBasedOnServerTime(): Long {
        // If the server is 1500 ms ahead, serverTimeDiff is 1500, and a device reading of 10000
        // gives 11500.
        return System.currentTimeMillis() + serverTimeDiff
    }

    class RoomData {
        val state = RoomState()
    }

    /**
     * Which screen is primary ("player" for the ad player) and the ad player's state, null when
     * the room has no player.
     */
    class RoomState {
        var player: PlayerState? = null
        var primaryScreen: String = ""
        var secondaryScreen: String = ""
    }

    /**
     * The playlist and its play mode ("repeat_list" or "repeat_one").
     */
    class PlayerState(var items: Array<AdItem>, var mode: String)

    class ConnectParams {
        var clientId: String = ""
    }
}
