/*
 * Holds a list of Category, and toString prints it as, for example, [{name:a,checked:true},
 * {name:b,checked:false}].
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep

@Keep
data class CategoriesData(
    val categories: List<Category>
){
    override fun toString(): String {
        return categories.joinToString(prefix = "[", postfix = "]")
    }
}
