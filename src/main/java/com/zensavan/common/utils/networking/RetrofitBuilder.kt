/*
 * Interceptors collect through addInterceptors, and build installs them in the order they were
 * added; adding more later leaves clients already built unchanged. baseUrl swaps only the scheme,
 * host and port, so an override on port 8080 still keeps BASE_URL's path. If the override omits a
 * port, its scheme's default applies. An override that is not a valid URL makes toHttpUrl throw.
 */
package com.zensavan.common.utils.networking

import android.content.Context
import javax.inject.Inject
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the coins centre's Retrofit client. The system property `numero.api.base`, when set,
 * replaces the scheme, host and port of the base URL and keeps its path.
 */
class RetrofitBuilder @Inject constructor(private val context: Context) {
    private val interceptors = mutableListOf<Interceptor>()

    fun addInterceptors(vararg interceptor: Interceptor): RetrofitBuilder {
        interceptors.addAll(interceptor)
        return this
    }

    fun build(): Retrofit {
        val client = OkHttpClient.Builder().apply { interceptors.forEach { addInterceptor(it) } }.build()
        return Retrofit.Builder()
            .baseUrl(baseUrl())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    companion object {
        const val BASE_URL = "https://api.backend.example/api/v2/"

        fun baseUrl(): String {
            val base = System.getProperty("numero.api.base") ?: return BASE_URL
            val to = base.toHttpUrl()
            return BASE_URL.toHttpUrl().newBuilder().scheme(to.scheme).host(to.host).port(to.port).build().toString()
        }
    }
}
