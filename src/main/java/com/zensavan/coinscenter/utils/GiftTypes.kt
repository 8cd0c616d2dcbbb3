/*
 * String constants for gift kinds; stored or received values are compared with these exactly.
 */
package com.zensavan.coinscenter.utils

object GiftTypes {
    const val CALL_CREDIT = "call_credit"
    const val PHONE_NUMBER = "phone_number"
    const val COINS = "coins"
    const val NONE = "none"
}
