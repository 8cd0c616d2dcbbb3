/*
 * Forwards a composer call to one of five composable renderers chosen by selector, passing the
 * stored target, payload and flag values. Every branch casts the first argument to the composer
 * type, passes flags with bit 0 set through b_2.G, hands extraFlags on unchanged and returns Unit.
 * A target or payload of the wrong type for the chosen branch throws ClassCastException.
 */
package unnamed

import com.quatano.sdk.Quatano
import kotlin.jvm.internal.Lambda

/**
 * All five values are fixed at construction, so one instance renders the same branch with the same
 * inputs each time it is invoked.
 */
class ObtatiaComposeWrapper(
    val target: Any?,
    val payload: Any?,
    val flags: Int,
    val extraFlags: Int,
    val selector: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        return when (selector) {
            0 -> {
                val composer = arg1 as androidx.compose.runtime.o_2
                val changed = arg2 as Number
                // OR with 1 only sets the low bit: flags 6 becomes 7, while 7 stays 7.
                val i = androidx.compose.runtime.b_2.G(flags or 1)
                val i2 = extraFlags
                (target as AcmoUsageStatsController).CheckUsageStats(payload as String, composer, i, i2)
                Unit
            }
            1 -> {
                val composer = arg1 as androidx.compose.runtime.o_2
                val changed = arg2 as Number
                val i = androidx.compose.runtime.b_2.G(flags or 1)
                val i2 = extraFlags
                DefaultAdapter.ActionContent(target as Function0<Any?>, payload as x1.r_2, composer, i, i2)
                Unit
            }
            2 -> {
                val composer = arg1 as androidx.compose.runtime.o_2
                val changed = arg2 as Number
                val i = androidx.compose.runtime.b_2.G(flags or 1)
                val i2 = extraFlags
                DefaultAdapter.ActionToggle(target as Function0<Any?>, payload as Boolean?, composer, i, i2)
                Unit
            }
            3 -> {
                val composer = arg1 as androidx.compose.runtime.o_2
                val changed = arg2 as Number
                val i = androidx.compose.runtime.b_2.G(flags or 1)
                val i2 = extraFlags
                (target as Quatano).TopPremiumOffers(payload as mz.n, composer, i, i2)
                Unit
            }
            else -> {
                val composer = arg1 as androidx.compose.runtime.o_2
                val changed = arg2 as Number
                val i = androidx.compose.runtime.b_2.G(flags or 1)
                val p = payload as Function2<Any?, Any?, Any?>
                val i2 = extraFlags
                u2.l1_2.c(target as x1.r_2, p, composer, i, i2)
                Unit
            }
        }
    }
}
