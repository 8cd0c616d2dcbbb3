package com.zensavan.coinscenter.utils

import com.google.gson.Gson

/**
 * Utility class to handle Gson parsing operations
 */
object GsonUtil {
    // Lazily created Gson instance
    val gson: Gson by lazy {
        // Created on first use and then shared by all callers of this object.
        Gson()
    }
    
    /**
     * Parses [json] through a TypeToken so that generic types are kept
     */
    inline fun <reified T> fromJson(json: String): T = gson.fromJsonTypeToken(json)

    /**
     * Converts an object to JSON string using Gson
     */
    fun toJson(obj: Any): String = gson.toJson(obj)
}
