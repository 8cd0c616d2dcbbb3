/*
 * Zero-argument wrapper that forwards each call to the redeem-dialog callback it holds.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter

internal class RedeemDialogAction(
    private val showRedeemDialog: () -> Unit
) : Function0<Unit> {

    override fun invoke() {
        showRedeemDialog()
    }
}
