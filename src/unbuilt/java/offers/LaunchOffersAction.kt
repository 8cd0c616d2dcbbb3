/*
 * Launches a coroutine in the given scope that shows offers. Kind 0 and kind 1 run the two
 * "active-offers" functions, and any other kind runs showOffersCoroutine; invoke returns without
 * waiting.
 */
package offers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import xz.showOffersCoroutine

class LaunchOffersAction(
    private val scope: CoroutineScope,
    private val kind: Int,
) : () -> Unit {
    override operator fun invoke() {
        when (kind) {
            0 -> scope.launch {
                showActiveOffers()
            }
            1 -> scope.launch {
                showActiveOffersAgain()
            }
            else -> scope.launch {
                showOffersCoroutine()
            }
        }
    }
}
