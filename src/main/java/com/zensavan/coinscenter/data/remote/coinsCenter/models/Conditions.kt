/*
 * Gson model joining a list of Actions with a rules string; a missing actions key gives an empty
 * list.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Conditions(
    @SerializedName("actions")
    var actions: ArrayList<Actions> = arrayListOf(),
    @SerializedName("rules")
    var rules: String? = null
)
