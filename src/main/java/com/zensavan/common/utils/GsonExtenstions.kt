/*
 * Reified JSON helpers over the shared GsonUtil instance; the anonymous TypeToken keeps T's
 * generic arguments, so List<Foo> parses correctly.
 */
package com.zensavan.common.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun <reified T> String.fromJson(): T? {
    return GsonUtil.gson.fromJsonTypeToken<T>(this)
}

inline fun <reified T> Gson.fromJsonTypeToken(json: String): T? {
    return this.fromJson(json, object : TypeToken<T>() {}.type)
}


fun Any.toJson(): String {
    return GsonUtil.toJson(this)
}
