/*
 * Wraps each repository result with a Status, and the companion factories fix which fields each
 * status fills. Success carries data and an optional message, and error adds field errors and a
 * status code. Loading may carry earlier data but never a message.
 */
package com.zensavan.common.utils.networking.model

import androidx.annotation.Keep

/** One result of a repository call: its status, its data, and on error the message and field errors. */
@Keep
data class Resource<out T>(
    val status: Status,
    val data: T?,
    val message: String?,
    val errors: Map<String, List<String>>? = null,
    val statusCode: Int? = null
) {
    companion object {
        fun <T> success(data: T?, message: String? = null): Resource<T> =
            Resource(Status.SUCCESS, data, message)

        fun <T> error(data: T?, message: String?, errors: Map<String, List<String>>?, statusCode: Int? = null): Resource<T> =
            Resource(Status.ERROR, data, message, errors, statusCode)

        fun <T> loading(data: T? = null): Resource<T> = Resource(Status.LOADING, data, null)
    }
}
