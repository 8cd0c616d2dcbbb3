/*
 * Converts share-request responses into a UiState for setAttemptState, which is the general
 * attempt state rather than a share-specific one. On success, the payload becomes both a triggered
 * event and data. On error, it becomes a single triggered failure built from the errors, message
 * and status code. Loading sets only the state, and each emission overwrites the last.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter

import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered

import com.zensavan.coinscenter.data.remote.coinsCenter.models.ShareFBData
import com.zensavan.coinscenter.ui.state.State
import com.zensavan.coinscenter.ui.state.UiState
import com.zensavan.common.utils.networking.model.ErrorsData
import com.zensavan.common.utils.networking.model.Resource
import com.zensavan.common.utils.networking.model.Status
import kotlinx.coroutines.flow.FlowCollector

internal class SendShareFbRequestCollector(
    private val viewModel: CoinsCenterViewModel
) : FlowCollector<Resource<ShareFBData>> {
    override suspend fun emit(resource: Resource<ShareFBData>) {
        viewModel.setAttemptState(when (resource.status) {

            Status.SUCCESS -> {
                UiState(
                    State.SUCCESS,
                    triggered(resource.data),
                    data = resource.data
                )
            }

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

            Status.LOADING -> {
                UiState(
                    State.LOADING,
                )
            }
        })
    }
}
