/*
 * Converts one argument according to arity. With arity 0, the argument must be a snapshot state
 * holder that is also an OfferListener. Its non-null value goes through the second function of
 * StateSavers.valueSaver, and the result, or null, is wrapped with the holder's mutation policy.
 * Any other arity parses the argument as a String through StringValues.
 */
package ui.support2

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.h1_2
import parsing.StringValues
import savers.StateSavers
import snapshots.OfferListener

class SaveableFunction (@JvmField val arity: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (arity) {
            0 -> {
                val impl = p1 as h1_2
                require(impl is OfferListener)
                val saved = if (impl.value != null) {
                    (StateSavers.valueSaver.second as (Any) -> Any?).invoke(impl.value!!)
                } else {
                    null
                }
                androidx.compose.runtime.b_2.x(saved, impl.mutationPolicy() as SnapshotMutationPolicy<Any?>)
            }
            
            else -> StringValues.fromString(p1 as String)
        }
}
