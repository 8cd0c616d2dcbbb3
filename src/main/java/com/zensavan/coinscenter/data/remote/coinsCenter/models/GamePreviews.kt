/*
 * Maps a preview object whose only read key is "en".
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import com.google.gson.annotations.SerializedName

data class GamePreviews(
    @SerializedName("en")
    var en: String? = null
)
