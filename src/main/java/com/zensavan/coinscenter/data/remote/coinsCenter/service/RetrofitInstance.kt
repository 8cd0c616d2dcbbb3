/*
 * Lazily builds one shared Retrofit client with a fixed root URL and Gson conversion. It creates
 * the GameApi from that client on first use of api. Later calls reuse both objects.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.service

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitInstance {
    /**
     * The by lazy delegate builds the client only once and, by default, synchronizes first access
     * across threads.
     */
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl("https://pub.gamezop.com/") // GamezOp root
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    val api: GameApi by lazy { retrofit.create(GameApi::class.java) }
}
