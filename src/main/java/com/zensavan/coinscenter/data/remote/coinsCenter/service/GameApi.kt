/*
 * Declares one Retrofit endpoint that fetches games by id, language and user. It returns GamesData
 * directly, so a failed HTTP status throws instead of returning a Response.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.service

import androidx.annotation.Keep
import com.zensavan.coinscenter.data.remote.coinsCenter.models.GamesData
import retrofit2.http.GET
import retrofit2.http.Query

@Keep
interface GameApi {
    @GET("v3/games")
    suspend fun getGames(
        @Query("id") id: String,
        @Query("lang") lang: String,
        @Query("sub") userId: String
    ): GamesData
}
