package com.weldemex.v3.eslive.event

import com.google.gson.JsonElement

/**
 * A room event: when it happened (server time, ms), its sequence number, its type (for example
 * "player.play"), the client that sent it and its JSON payload.
 */
data class Event(
    val time: Long,
    val seq: Int,
    val type: String,
    val clientId: String,
    val data: JsonElement
)
