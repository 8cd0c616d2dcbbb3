/*
 * Updates the share flag from status responses. Success and error both clear isShareFBLoading,
 * while loading emissions change nothing. Only success sets the flag. It is true only when
 * getShareFBEnable() returns exactly 1, and a null payload gives false.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter

import com.zensavan.coinscenter.data.remote.coinsCenter.models.ShareFBData
import com.zensavan.common.utils.networking.model.Resource
import com.zensavan.common.utils.networking.model.Status
import kotlinx.coroutines.flow.FlowCollector

internal class ShareFbStatusCollector(
    private val viewModel: CoinsCenterViewModel
) : FlowCollector<Resource<ShareFBData>> {
    override suspend fun emit(resource: Resource<ShareFBData>) {
        if (resource.status == Status.SUCCESS) {
            viewModel.isShareFBLoading = false
            viewModel.setShareFBEnable(resource?.data?.getShareFBEnable() == 1)
            return
        }

        if (resource.status == Status.ERROR) {
            viewModel.isShareFBLoading = false
        }
    }
}
