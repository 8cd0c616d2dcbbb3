/*
 * Holds English text from the JSON key en, null when absent.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import com.google.gson.annotations.SerializedName

data class Description(
    @SerializedName("en")
    var en: String? = null

)
