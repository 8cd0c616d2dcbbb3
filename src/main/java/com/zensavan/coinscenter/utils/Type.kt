/*
 * Kotlin's valueOf matches these names case-sensitively, so "promo" would throw instead of giving
 * Promo.
 */
package com.zensavan.coinscenter.utils

enum class Type {
    Promo,
    Referral
}
