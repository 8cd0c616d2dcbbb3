/*
 * Gson model holding the English text of a name, read from en.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import com.google.gson.annotations.SerializedName

data class Name(
    @SerializedName("en") var en: String? = null
)
