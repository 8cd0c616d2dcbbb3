/*
 * Holds one lazily created Gson, built on first use and shared by the JSON helpers.
 */
package com.zensavan.common.utils

import com.google.gson.Gson

object GsonUtil {

    val gson: Gson by lazy {
        Gson()
    }



    inline fun <reified T> fromJson(json: String): T? {
        return gson.fromJsonTypeToken<T>(json)
    }

    fun toJson(obj: Any): String {
        return gson.toJson(obj)
    }
}
