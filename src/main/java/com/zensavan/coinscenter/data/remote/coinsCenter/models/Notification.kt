/*
 * Models one notification that Gson reads from JSON and that can be passed between Android
 * components as a Parcelable, along with a display date derived from createdAt.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.zensavan.common.utils.formatNotificationDate

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Notification(
    @SerializedName("id")
    var id:String,
    @SerializedName("title")
    var title:String?=null,
    @SerializedName("message")
    var message:String?=null,
    @SerializedName("icon")
    var icon:String,
    @SerializedName("custom_action")
    var customAction:String?=null,
    @SerializedName("status")
    var status:Int?=null,
    @SerializedName("read_at")
    var readAt:String?=null,
    @SerializedName("cover_image")
    var coverImage:String?=null,
    @SerializedName("group_color")
    var groupColor:String,
    @SerializedName("created_at")
    var createdAt:String

):Parcelable{

    /**
     * Computed on each access and not stored, so it is not parcelled and plays no part in equals
     * or copy.
     */
    val formatedCreatedAt: String
        get() {
            // An empty createdAt skips formatting entirely.
            val formatDate = if (createdAt.isNotEmpty())
                formatNotificationDate(createdAt) else null

            // Falls back to the raw createdAt when it was empty or formatNotificationDate gave
            // null, so the result is never null.
            return formatDate ?: createdAt
        }

}
