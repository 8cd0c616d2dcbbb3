/*
 * String codes for wheel outcomes; COIN has the same value as GiftTypes.COINS.
 */
package com.zensavan.coinscenter.utils

object LuckyWheelTypes {
    const val BALANCE = "balance"
    const val COIN = "coins"
    const val GIFT_NUMBER = "number"
    const val NO_LUCK = "no-luck"
}
