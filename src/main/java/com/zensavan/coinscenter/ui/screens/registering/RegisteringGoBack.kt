/*
 * Suspends for 500 ms without blocking the thread, then runs goBack.
 */
package com.zensavan.coinscenter.ui.screens.registering

import kotlinx.coroutines.delay

suspend fun registeringGoBack(goBack: () -> Unit) {
    delay(500L)
    goBack()
}
