/*
 * Describes one category whose checked flag is mutable, and toString prints only name and checked
 * while leaving out title and icon.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep

@Keep
data class Category(
    val name: String,
    val title: String,
    var checked: Boolean,
    val icon: String
){
    override fun toString(): String {
        return "{name:${name},checked:${checked}}"
    }
}
