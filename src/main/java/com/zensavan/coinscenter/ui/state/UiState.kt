package com.zensavan.coinscenter.ui.state

import androidx.annotation.Keep
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Pagination
import com.zensavan.common.utils.networking.model.ErrorsData
import de.palm.composestateevents.StateEventWithContent
import de.palm.composestateevents.consumed

/**
 * Defaults give an idle state with no data and no pending events, so callers set only what
 * changes.
 */
@Keep
data class UiState<E>(
    val state: State = State.IDLE,
    val onSuccess: StateEventWithContent<E?> = consumed(),
    val onSuccessMessage: () -> Unit = {},
    val onVerify: () -> Unit = {},
    val onFailure: StateEventWithContent<ErrorsData?> = consumed(),
    val dataList: List<E>? = null,
    val data: E?=null,
    val error: ErrorsData? = null,
    val paging: Pagination? = null

)
