/*
 * Holds the string values a type is matched against when a gift percentage is chosen.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

object ScratchGameTypes {

    const val BALANCE = "balance"

    const val COIN = "coins"

    const val GIFT_NUMBER = "number"

    const val NO_LUCK = "good-luck"
}
