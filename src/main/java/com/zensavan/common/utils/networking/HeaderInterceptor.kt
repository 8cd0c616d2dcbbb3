/*
 * Rebuilds every request with headers read from the preferences at call time, so a new token or
 * language applies from the next request on. header() replaces same-named headers. Without a token
 * the value is Bearer and a space, and without a language it is en.
 */
package com.zensavan.common.utils.networking

import android.content.Context
import com.zensavan.common.utils.NumeroPrefsManager
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/** Adds the signed-in client's token and the app language to every coins centre request. */
class HeaderInterceptor @Inject constructor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val prefs = NumeroPrefsManager.getInstance()
        val request = chain.request().newBuilder()
            .header("Accept", "application/json")
            .header("Authorization", "Bearer " + (prefs.token ?: ""))
            .header("locale", prefs.lang ?: "en")
            .build()
        return chain.proceed(request)
    }
}
