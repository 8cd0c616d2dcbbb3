/*
 * Disposal result that unregisters the activity's broadcast receiver from the local broadcast
 * manager, guarded by the shared registration flag.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zensavan.coinscenter.CoinsCenterActivityNew

internal class ReceiverDisposable(
    private val context: Context
) : DisposableEffectResult {

    override fun dispose() {
        // Unregister the receiver when the composition is disposed.
        if (isReceiverRegistered) {
            // The context must be a CoinsCenterActivityNew, because the cast throws otherwise.
            LocalBroadcastManager.getInstance(context).unregisterReceiver((context as CoinsCenterActivityNew).receiver)
            // Clearing the flag makes a second dispose skip unregistering.
            isReceiverRegistered = false
        }
    }
}
