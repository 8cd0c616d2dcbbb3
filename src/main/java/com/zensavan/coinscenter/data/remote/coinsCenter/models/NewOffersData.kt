/*
 * Gson model for an offers response: the offer list plus an integer flag read from
 * has_active_offer, defaulting to 0.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NewOffersData(
    @SerializedName("offers")var offers: ArrayList<Offers> = arrayListOf(),
    @SerializedName("has_active_offer") var hasActiveSubscription: Int? = 0
)
