/*
 * Describes one avatar entry parsed from JSON by Gson, and @Keep stops shrinking tools from
 * removing or renaming the class and its fields.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * The is_default, is_bought and is_selected values are nullable Int rather than Boolean, so
 * callers compare numbers and must handle null.
 */
@Keep
data class Avatar(
    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("price")
    var price: Int? = null,

    @SerializedName("image")
    var image: String? = null,

    @SerializedName("is_default")
    var isDefault: Int? = null,

    @SerializedName("is_bought")
    var isBought: Int? = null,

    @SerializedName("is_selected")
    var isSelected: Int? = null
){
    override fun toString(): String {
        return "Avatar(" +
                "id=$id," +
                " name=$name," +
                " price=$price," +
                " image=$image," +
                " isDefault=$isDefault," +
                " isBought=$isBought," +
                " isSelected=$isSelected)"
    }
}
