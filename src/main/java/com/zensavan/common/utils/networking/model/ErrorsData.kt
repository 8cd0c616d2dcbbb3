package com.zensavan.common.utils.networking.model

import androidx.annotation.Keep

/** What an error state hands to the screen: the field errors, the message and the status code. */
@Keep
data class ErrorsData(
    val errors: Map<String, List<String>>? = null,
    val responseMessage: String? = null,
    val statusCode: Int? = null
)
