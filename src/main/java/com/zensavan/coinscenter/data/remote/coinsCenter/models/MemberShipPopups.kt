/*
 * Gson model for one membership popup, carrying its type, title, description, icon and icon
 * background colour as optional strings that default to null.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MemberShipPopups(
    @SerializedName("type")var type: String? = null,
    @SerializedName("title")var title: String? =null,
    @SerializedName("description")var description: String? = null,
    @SerializedName("icon")var icon: String? = null,
    @SerializedName("icon_bg_color")var iconBgColor: String? = null
)
