/*
 * Stores five untyped arguments and a kind number. When called as a no-argument function, it casts
 * the arguments to the types one of two stored actions expects and runs that action, returning its
 * result. Kind 0 calls selectGender, and every other value, negatives included, calls
 * launchClaimOrGamesAction. An argument of the wrong type, or null where a non-null type is cast,
 * throws when invoked, not when constructed.
 */
package com.zensavan.coinscenter.ui.components

import androidx.compose.runtime.h1_2
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Subscriptions
import i1.t6_2
import kotlin.jvm.internal.d0_2

class DispatchAction(
    @JvmField val name: Any?,
    @JvmField val items: Any?,
    @JvmField val callback: Any?,
    @JvmField val extra: Any?,
    @JvmField val extraSecond: Any?,
    @JvmField val kind: Int
) : () -> Any? {
    // kind selects which of the stored actions runs; the fields are cast to its arguments.
    override fun invoke(): Any? {
        return when (kind) {
            0 -> `GenderDropDownListKt$GenderDropdown$1$2$3`.selectGender(
                name as String,
                items as List<*>,
                callback as Function1<*, *>,
                extra as d0_2,
                extraSecond as h1_2
            )
            else -> `SubscriptionDetailsDialogKt$SubscriptionDetailsDialog$5`.launchClaimOrGamesAction(
                name as ca0.b0_2,
                items as t6_2,
                callback as Subscriptions,
                extra as () -> Unit,
                extraSecond as () -> Unit
            )
        }
    }
}
