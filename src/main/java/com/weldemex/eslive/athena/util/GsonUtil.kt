/*
 * Holds one Gson instance, reused across calls since Gson is thread-safe, and exposes it as a
 * static parse helper for Kotlin and Java callers.
 */
package com.weldemex.eslive.athena.util

import com.google.gson.Gson

object GsonUtil {

    private val gson = Gson()

    /**
     * Parses JSON into the given class, for example Array<AdItem>::class.java for a JSON array.
     */
    @JvmStatic
    fun <T> parseJson(json: String, clazz: Class<T>): T {
        return gson.fromJson(json, clazz)
    }
}
