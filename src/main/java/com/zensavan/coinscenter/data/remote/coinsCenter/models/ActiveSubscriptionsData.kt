/*
 * Gson model wrapping active subscriptions; a missing subscriptions key leaves an empty list, not
 * null.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

@Keep
data class ActiveSubscriptionsData(
    @SerializedName("subscriptions")
    var subscriptions: ArrayList<Subscriptions> = arrayListOf()
)
