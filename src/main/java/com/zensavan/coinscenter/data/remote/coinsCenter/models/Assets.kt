/*
 * Holds a set of named image-asset strings and a list of screen strings, read from JSON keys
 * through Gson's SerializedName. Every field has a default of null or an empty list, so a missing
 * key leaves that default in place.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class Assets(

    @SerializedName("cover")
    var cover: String? = null,
    @SerializedName("brick")
    var brick: String? = null,
    @SerializedName("thumb")
    var thumb: String? = null,
    @SerializedName("wall")
    var wall: String? = null,
    @SerializedName("square")
    var square: String? = null,
    @SerializedName("screens")
    var screens: ArrayList<String> = arrayListOf(),
    @SerializedName("coverTiny")
    var coverTiny: String? = null,
    @SerializedName("brickTiny")
    var brickTiny: String? = null

) {
    /**
     * Prints every field in declaration order, with screens shown through the list's own toString.
     */
    override fun toString(): String {
        return "Assets(" +
                "cover=$cover, " +
                "brick=$brick, " +
                "thumb=$thumb, " +
                "wall=$wall, " +
                "square=$square, " +
                "screens=$screens, " +
                "coverTiny=$coverTiny, " +
                "brickTiny=$brickTiny" +
                ")"
    }
}
