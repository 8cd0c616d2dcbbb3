/*
 * Converts redeem-number responses into a UiState and hands it to setRedeemNumberState. On
 * success, the payload is both a triggered event and steady data. On error, the errors, message
 * and status code form one triggered failure event. Loading sets only the state. Nothing is stored
 * here, and each emission replaces the previous state in the view model.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter

import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered

import com.zensavan.coinscenter.data.remote.coinsCenter.models.RedeemNumberData
import com.zensavan.coinscenter.ui.state.State
import com.zensavan.coinscenter.ui.state.UiState
import com.zensavan.common.utils.networking.model.ErrorsData
import com.zensavan.common.utils.networking.model.Resource
import com.zensavan.common.utils.networking.model.Status
import kotlinx.coroutines.flow.FlowCollector

internal class RedeemUsaNumberCollector(
    private val viewModel: CoinsCenterViewModel
) : FlowCollector<Resource<RedeemNumberData>> {
    override suspend fun emit(resource: Resource<RedeemNumberData>) {
        viewModel.setRedeemNumberState(when (resource.status) {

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
