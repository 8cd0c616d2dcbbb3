/*
 * Holds one game entry as Gson reads it from JSON. Each property binds to the key named in its
 * SerializedName annotation. Scalar fields stay null when their key is absent, and nested objects
 * start as empty instances.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson uses. Keys
 * missing from the JSON therefore keep these defaults, but an explicit JSON null still overwrites
 * them.
 */
data class Game(
    @SerializedName("code")
    var code: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("name")
    var name: Name? = Name(),
    @SerializedName("isPortrait")
    var isPortrait: Boolean? = null,
    @SerializedName("description")
    var description: Description? = Description(),
    @SerializedName("gamePreviews")
    var gamePreviews: GamePreviews? = GamePreviews(),
    @SerializedName("assets")
    var assets: Assets? = Assets(),
    @SerializedName("categories")
    var categories: Categories? = Categories(),
    @SerializedName("tags")
    var tags: Tags? = Tags(),
    @SerializedName("width")
    var width: Int? = null,
    @SerializedName("height")
    var height: Int? = null,
    @SerializedName("colorMuted")
    var colorMuted: String? = null,
    @SerializedName("colorVibrant")
    var colorVibrant: String? = null,
    @SerializedName("privateAllowed")
    var privateAllowed: Boolean? = null,
    @SerializedName("rating")
    var rating: Double? = null,
    @SerializedName("numberOfRatings")
    var numberOfRatings: Int? = null,
    @SerializedName("gamePlays")
    var gamePlays: Int? = null,
    @SerializedName("hasIntegratedAds")
    var hasIntegratedAds: Boolean? = null
)
