/*
 * Adapts a no-argument click-out callback to a press-gesture signature and ignores the scope and
 * offset.
 */
package com.zensavan.coinscenter.ui.components

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset

class ClickOutHandler(private val onClickOut: () -> Unit) {
    suspend operator fun invoke(scope: PressGestureScope, offset: Offset) {
        onClickOut()
    }
}
