package com.zensavan.common.utils.networking.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The JSON error body that the backend sends with a refused request. */
@Keep
data class ErrorBase(
    @SerializedName("response_message") val responseMessage: String? = null,
    @SerializedName("errors") val errors: Map<String, List<String>>? = null,
    @SerializedName("response_code") val statusCode: Int? = null
)
