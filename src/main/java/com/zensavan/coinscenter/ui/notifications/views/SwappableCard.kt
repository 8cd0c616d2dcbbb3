/*
 * Lays a row of actions behind a card, aligned to its end edge, and slides the card left by their
 * total width while clear is true. The card does not change clear itself: drags only report their
 * direction through the two listeners, and the caller decides whether to flip clear. This keeps
 * the open or closed state outside the component.
 */
package com.zensavan.coinscenter.ui.notifications.views

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * A card that slides left to show its [actions] while [clear] is true. A drag to the left asks to
 * reveal them, a drag to the right to hide them; the card moves in [animationDuration] ms.
 */
@Composable
fun SwappableCard(
    actions: List<Action>,
    clear: Boolean,
    animationDuration: Int,
    dragListenerLeft: () -> Unit,
    dragListenerRight: () -> Unit,
    cardContent: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    // Each action adds its width plus 11 dp: two 60 dp actions give 142 dp, which is then
    // converted to pixels for the offset.
    val revealWidth = with(density) { actions.sumOf { (it.widthInDp.value + 11).toDouble() }.toFloat().dp.toPx() }
    // A negative offset moves the card left, uncovering the actions aligned at the end.
    val offset by animateFloatAsState(if (clear) -revealWidth else 0f, tween(animationDuration), label = "swipe")
    Box {
        Row(Modifier.align(Alignment.CenterEnd)) {
            actions.forEach { SwappableAction(it) }
        }
        Box(
            Modifier
                .offset { IntOffset(offset.roundToInt(), 0) }
                .pointerInput(Unit) {
                    // Each drag movement of more than 5 px left or right calls a listener, so one
                    // drag may call it many times, while smaller jitters call neither.
                    detectHorizontalDragGestures { _, dragAmount ->
                        if (dragAmount < -5) dragListenerLeft() else if (dragAmount > 5) dragListenerRight()
                    }
                }
        ) {
            cardContent()
        }
    }
}
