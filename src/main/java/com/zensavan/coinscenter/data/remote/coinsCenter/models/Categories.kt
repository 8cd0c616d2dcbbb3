/*
 * Wraps the JSON key en as a list of strings, which defaults to empty when the key is absent.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class Categories (

    @SerializedName("en" ) var en : ArrayList<String> = arrayListOf()

) {
    override fun toString(): String {
        return "Categories(en=$en)"
    }
}
