/*
 * Maps the English tag list from JSON, starting empty when none arrive.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class Tags(
    @SerializedName("en")
    var en: ArrayList<String> = arrayListOf(),
)
