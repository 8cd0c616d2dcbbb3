/*
 * Maps the JSON list of ranges for the watch-video popup, defaulting to an empty list.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
data class WatchVideoPopup(
    @SerializedName("ranges")
    var ranges: ArrayList<Ranges> = arrayListOf()
)
