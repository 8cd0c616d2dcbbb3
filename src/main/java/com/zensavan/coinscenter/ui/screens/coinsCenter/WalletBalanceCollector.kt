/*
 * Applies wallet-balance responses to the view model. Success and error both clear
 * isWalletBalanceLoading, and loading does nothing.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter

import com.zensavan.coinscenter.data.local.PrefsManager
import com.zensavan.coinscenter.data.remote.coinsCenter.models.WalletBalanceData
import com.zensavan.common.utils.networking.model.Resource
import com.zensavan.common.utils.networking.model.Status
import kotlinx.coroutines.flow.FlowCollector

internal class WalletBalanceCollector(
    private val viewModel: CoinsCenterViewModel
) : FlowCollector<Resource<WalletBalanceData>> {
    override suspend fun emit(resource: Resource<WalletBalanceData>) {
        when (resource.status) {

            Status.SUCCESS -> {
                viewModel.isWalletBalanceLoading = false
                // Uses the response balance, or the locally stored coin count when the response
                // has none.
                viewModel.updateUserCoins(
                    resource?.data?.coinsBalance ?: with(PrefsManager) { viewModel.getLocalData().userCoins }
                )
                // The collected count comes from the response box, then the stored box, then 0.
                // For example, a response without a box and no stored box yields 0.
                viewModel.updateSurpriseBox(
                    resource.data?.surpriseBox?.coinsCollected
                        ?: with(PrefsManager) { viewModel.getLocalData().surpriseBox }?.coinsCollected
                        ?: 0
                )
            }

            Status.ERROR -> {
                viewModel.isWalletBalanceLoading = false
            }

            Status.LOADING -> {
            }
        }
    }
}
