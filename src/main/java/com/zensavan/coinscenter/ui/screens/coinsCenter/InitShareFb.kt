package com.zensavan.coinscenter.ui.screens.coinsCenter

/**
 * Suspends while getShareFB runs on this view model and does nothing more.
 */
suspend fun CoinsCenterViewModel.initShareFb() {
    getShareFB()
}
