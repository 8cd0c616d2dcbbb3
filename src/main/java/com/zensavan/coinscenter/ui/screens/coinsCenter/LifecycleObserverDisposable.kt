/*
 * Result of a disposable effect. When the effect is disposed, it removes the given observer from
 * the owner's lifecycle, so that observer gets no lifecycle events after disposal.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {

    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
