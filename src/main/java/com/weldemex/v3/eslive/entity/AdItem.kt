/*
 * One playlist entry; the nested Args carries the URL of the ad's media.
 */
package com.weldemex.v3.eslive.entity

/**
 * One ad of the room's playlist, as the server sends it: {"no": "1", "args": {"url": "https://.../a.m3u8"}}.
 */
data class AdItem(val no: String, val args: Args) {

    data class Args(val url: String)
}
