/*
 * Wraps the JSON array under "games" as a list of Game entries, which is empty when the key is
 * absent.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class GamesData(
    @SerializedName("games")
    var games: ArrayList<Game> = ArrayList()
)
