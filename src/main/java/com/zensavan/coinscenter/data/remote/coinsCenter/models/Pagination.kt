/*
 * Paging counters read from a JSON response's snake_case keys.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Non-null Ints without defaults, so each of the four keys is expected.
 */
@Keep
data class Pagination(
    @SerializedName("total_count") val totalCount: Int,
    @SerializedName("total_pages") val totalPages: Int,
    @SerializedName("current_page") val currentPage: Int,
    @SerializedName("per_page") val perPage: Int
)
