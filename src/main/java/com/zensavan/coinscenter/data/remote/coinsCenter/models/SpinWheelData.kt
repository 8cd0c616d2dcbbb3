/*
 * Gson-mapped spin wheel state whose getters turn the server's attempt counters into 0/1 flags for
 * spinning and for watching a video.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SpinWheelData(
    @SerializedName("added_gift")
    val addedGift: AddedGift? = null,

    @SerializedName("total_coins")
    val totalCoins: String,

    @SerializedName("today_attempts")
    var todayAttempts: Int,

    @SerializedName("all_extra_spins")
    var allExtraSpins: Int,

    @SerializedName("used_extra_spins")
    var usedExtraSpins: Int,

    @SerializedName("max_attempts")
    var maxAttempts: Int,

    @SerializedName("free_attempts")
    var freeAttempts: Int


) {
    /**
     * Extra spins allowed beyond the free ones.
     */
    val maxExtraAttempts: Int
        get() = maxAttempts - freeAttempts;

    val unusedExtraCount: Int
        get() = allExtraSpins - usedExtraSpins
    /**
     * 1 unless free attempts are used up and no extra spin remains.
     */
    val spinWheelEnable: Int
        get() = if (
            (todayAttempts >= freeAttempts && unusedExtraCount <= 0)
        ) 0 else 1
    /**
     * Example: max 5, free 3, today 3, all 1, used 1 gives unused 0 and 1 < 2, so 1.
     */
    val watchVideoEnable: Int
        get() = if (
        (todayAttempts >= freeAttempts && unusedExtraCount <= 0 && unusedExtraCount == 0 && allExtraSpins < maxExtraAttempts)
        ) 1 else 0

    }
