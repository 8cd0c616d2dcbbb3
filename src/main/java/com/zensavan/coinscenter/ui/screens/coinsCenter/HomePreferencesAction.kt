/*
 * Zero-argument callback that calls getHomePreferences on the view model it holds.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter

internal class HomePreferencesAction(
    private val viewModel: CoinsCenterViewModel
) : Function0<Unit> {

    override fun invoke() {
        viewModel.getHomePreferences()
    }
}
