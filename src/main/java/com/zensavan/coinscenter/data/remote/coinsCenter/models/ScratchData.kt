/*
 * Holds a scratch result, an added gift and the attempt counters that Gson reads from snake_case
 * keys. The helper methods combine these counters into 1-or-0 flags that say whether scratching or
 * watching a video is offered.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ScratchData(

    @SerializedName("number")
    val number: String,
    @SerializedName("gift_coins")
    val giftCoins: String,
    @SerializedName("total_coins")
    val totalCoins: String,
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
    var freeAttempts: Int,
    @SerializedName("gifts")
    var gifts: ArrayList<Gifts> = arrayListOf(),
    @SerializedName("added_gift")
    val addedGift: AddedGift
) {
    fun getTotalExtraCount(): Int {
        return allExtraAttempts
    }

    /**
     * Equals granted extras minus used extras, so it goes negative if more extras were used than
     * granted.
     */
    fun getUnusedExtraCount(): Int {
        return getTotalExtraCount() - usedExtraAttempts
    }

    /**
     * Gives the extra attempts allowed beyond the free ones, e.g. max 5 and free 3 give 2.
     */
    fun getMaxExtraAttempts(): Int {
        return maxAttempts - freeAttempts
    }

    /**
     * Returns 1 while free attempts remain or granted extras are unused, and 0 otherwise.
     */
    fun getScratchEnable(): Int {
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
     * Returns 1 only once both attempt pools are spent and fewer extras than the limit were
     * granted. For example, max 5, free 3, granted 1 and used 1 give unused 0 and 1 < 2, so the
     * result is 1.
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
