/*
 * Gson model grouping actions into daily actions, games, challenges, premium and others.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Only games defaults to a non-null Games(); the other groups stay null when their key is absent.
 */
@Keep
data class ActionsTypes(
    @SerializedName("daily_actions") var dailyActions: DailyActions? = null,
    @SerializedName("games") var games: Games? = Games(),
    @SerializedName("challenges") var challenges: Challenges? = null,
    @SerializedName("premium") var premium: Premium? = null,
    @SerializedName("others") var others: Others? = null
)
