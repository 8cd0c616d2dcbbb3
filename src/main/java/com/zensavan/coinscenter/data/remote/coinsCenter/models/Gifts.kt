package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One card of the scratch game. */
@Keep
data class Gifts(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("label") var label: String? = null
)
