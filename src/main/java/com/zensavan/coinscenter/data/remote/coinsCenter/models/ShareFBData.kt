/*
 * Holds an added gift and attempt counters read by Gson. Its helpers turn them into 1-or-0 flags
 * for the share action and for a video, by the same rules as ScratchData.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ShareFBData(

    @SerializedName("added_gift") val addedGift: AddedGift,
    @SerializedName("remaining_attempts")
    var remainingAttempts: Int,
    @SerializedName("all_used_attempts")
    var allUsedAttempts: Int,
    @SerializedName("all_extra_attempts")
    var allExtraAttempts: Int,
    @SerializedName("used_extra_attempts")
    var usedExtraAttempts: Int,
    @SerializedName("remaining_extra_attempts")
    var remainingExtraAttempts: Int,
    @SerializedName("max_attempts")
    var maxAttempts: Int,
    @SerializedName("free_attempts")
    var freeAttempts: Int
) {
    fun getTotalExtraCount(): Int {
        return allExtraAttempts
    }

    /**
     * If this is negative and no free attempts remain, it fails both the > 0 and == 0 checks, so
     * both enable methods return 0.
     */
    fun getUnusedExtraCount(): Int {
        return getTotalExtraCount() - usedExtraAttempts
    }

    fun getMaxExtraAttempts(): Int {
        return maxAttempts - freeAttempts
    }

    /**
     * Returns 1 while free attempts remain or granted extras are unused, and 0 otherwise.
     */
    fun getShareFBEnable(): Int {
        return if (remainingAttempts > 0)
            1
        else if (getUnusedExtraCount() > 0)
            1
        else if (getUnusedExtraCount() == 0 && getTotalExtraCount() >= getMaxExtraAttempts())
            0
        else
            0
    }

    /**
     * Returns 1 only when no free or unused extra attempts remain and fewer extras than
     * maxAttempts minus freeAttempts were granted.
     */
    fun getWatchVideoEnable(): Int {
        return if (remainingAttempts > 0)
            0
        else if (getUnusedExtraCount() > 0)
            0
        else if (getUnusedExtraCount() == 0 && getTotalExtraCount() < getMaxExtraAttempts())
            1
        else
            0
    }

}
