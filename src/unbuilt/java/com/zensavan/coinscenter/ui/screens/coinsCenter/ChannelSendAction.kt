/*
 * Builds a constraint set from the layout scope's current container and either sends it on the
 * channel or stores it as the start and end states.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ChannelSendAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val channel: Channel<ConstraintSet>
) : Function0<Unit> {

    override fun invoke() {
        // Clones the container, so the set holds the constraints as they are at this call.
        val newSet = RawConstraintSet(scope.containerObject.clone())
        // On the first call both states are null, so start and end both become this set; later
        // calls, once both are set, send new sets on the channel.
        if (start.value != null && end.value != null) {
            channel.trySend(newSet)
        } else {
            start.value = newSet
            end.value = start.value
        }
    }
}
