/*
 * Composable content for a constraint layout, holding the layout scope, a constraint-set channel,
 * the start and end set states, the user's coins, a phone-number gift and a redeem-dialog
 * callback.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import com.zensavan.coinscenter.data.remote.coinsCenter.models.PhoneNumberGift
import kotlinx.coroutines.channels.Channel

internal class CollectCoinsConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<ConstraintSet>,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val userCoins: Int,
    private val phoneNumberGift: PhoneNumberGift,
    private val dirty: Int,
    private val showRedeemDialog: () -> Unit
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // In the changed mask, value 2 in the low two bits means the inputs are unchanged, so if
        // the composer is skipping, the group is skipped and nothing below runs.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Written on every invocation that is not skipped, before the content runs.
        contentTracker.value = Unit
        // The inlined layout content cannot run; it always throws.
        throw NullPointerException()
    }
}
