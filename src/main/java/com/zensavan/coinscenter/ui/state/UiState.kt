package com.zensavan.coinscenter.ui.state

import androidx.annotation.Keep
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Pagination
import com.zensavan.common.utils.networking.model.ErrorsData

/**
 * Defaults give an idle state with no data, no error and no-op callbacks, so callers set only what
 * changes.
 */
@Keep
data class UiState<E>(
    val state: State = State.IDLE,
    val onSuccess: () -> Unit = {},
    val onSuccessMessage: () -> Unit = {},
    val onVerify: () -> Unit = {},
    val onFailure: () -> Unit = {},
    val dataList: List<E>? = null,
    val data: E?=null,
    val error: ErrorsData? = null,
    val paging: Pagination? = null

)
