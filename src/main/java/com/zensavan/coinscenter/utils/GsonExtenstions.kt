package com.zensavan.coinscenter.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Extension function to convert an object to JSON using GsonUtil
 */
fun Any.toJson(): String = GsonUtil.toJson(this)

/**
 * Convenience extension function for parsing JSON strings
 */

inline fun <reified T> String.fromJson(): T = GsonUtil.fromJson<T>(this)
/**
 * Specialized convenience method for TypeToken cases
 */
inline fun <reified T> Gson.fromJsonTypeToken(json: String): T = this.fromJson(json, object : TypeToken<T>() {}.type)
