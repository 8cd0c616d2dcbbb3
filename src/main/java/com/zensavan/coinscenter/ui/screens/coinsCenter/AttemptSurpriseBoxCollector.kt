/*
 * Turns each Resource from the surprise-box attempt flow into a UiState and passes it to
 * setAttemptBoxState. The collector keeps no state of its own. Each emission replaces the previous
 * state, so the last emission of the flow decides what the screen shows.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter

import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered

import com.zensavan.coinscenter.data.remote.coinsCenter.models.SurpriseBoxGiftData
import com.zensavan.coinscenter.ui.state.State
import com.zensavan.coinscenter.ui.state.UiState
import com.zensavan.common.utils.networking.model.ErrorsData
import com.zensavan.common.utils.networking.model.Resource
import com.zensavan.common.utils.networking.model.Status
import kotlinx.coroutines.flow.FlowCollector

internal class AttemptSurpriseBoxCollector(
    private val viewModel: CoinsCenterViewModel
) : FlowCollector<Resource<SurpriseBoxGiftData>> {
    override suspend fun emit(resource: Resource<SurpriseBoxGiftData>) {
        viewModel.setAttemptBoxState(
            when (resource.status) {

                // Success carries the payload twice: as a triggered event for one-shot reactions
                // and as data for steady rendering. A null payload still gives State.SUCCESS.
                Status.SUCCESS -> {
                    UiState(
                        State.SUCCESS,
                        triggered(resource.data),
                        data = resource.data
                    )
                }

                // Errors, message and status code travel together in one triggered failure event,
                // and no data is set.
                Status.ERROR -> {
                    UiState(
                        State.ERROR,
                        onFailure = triggered(ErrorsData(
                                resource.errors,
                                resource.message,
                                resource.statusCode
                            ))
                    )
                }

                // Loading sets only the state, with no data or event of its own.
                Status.LOADING -> {
                    UiState(
                        State.LOADING,
                    )
                }
            })
    }
}
