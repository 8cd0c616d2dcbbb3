/*
 * Generic envelope for API replies: Gson puts the typed payload in data and maps the snake_case
 * metadata fields; any metadata field missing from a reply ends up null.
 */
package com.zensavan.common.data.remote.base

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class BaseResponse<T>(
    val data: T,
    @SerializedName("response_code")
    var responseCode: Int? = null,
    @SerializedName("response_message")
    var responseMessage: String? = null,
    @SerializedName("platform")
    var platform: String? = null,
    @SerializedName("response_time")
    var responseTime: Double? = null,
    @SerializedName("response_id")
    var responseId: Int? = null,
)
