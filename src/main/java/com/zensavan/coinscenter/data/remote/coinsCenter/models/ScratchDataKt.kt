/*
 * Maps a scratch type to its percentage, where the four known types sum to 100 and any other type
 * gets 100.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

fun getGiftPercentage(type: String?): Double {

    return when (type) {

        ScratchGameTypes.BALANCE -> 1.0

        ScratchGameTypes.COIN -> 34.5

        ScratchGameTypes.NO_LUCK -> 64.0

        ScratchGameTypes.GIFT_NUMBER -> 0.5

        else -> 100.0
    }
}
