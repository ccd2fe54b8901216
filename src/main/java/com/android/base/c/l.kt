package com.android.base.c

import com.google.gson.Gson

/**
 * JSON
 */
object l {

    private val gson = Gson()

    fun a(): Gson = gson

    /** Null when [json] cannot be parsed as [cls]. */
    fun <T> c(json: String?, cls: Class<T>): T? = try {
        // Null or empty json gives null; malformed json throws and is caught.
        gson.fromJson(json, cls)
    } catch (e: Exception) {
        null
    }
}
