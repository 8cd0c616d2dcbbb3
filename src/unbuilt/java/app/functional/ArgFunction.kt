/*
 * A one-argument function whose variant picks how the stored argument is used: as a TargetNode
 * selector, a list index to remove, or a view id to compare.
 */
package app.functional

import android.view.View
import kotlin.jvm.internal.Lambda

class ArgFunction(@JvmField val argument: Int, @JvmField val variant: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any? {
        return when (variant) {
            0 -> (receiver as TargetNode).select(argument)
            1 -> {
                (receiver as MutableList<*>).removeAt(argument)
                Unit
            }
            2 -> (receiver as TargetNode).select(argument)
            else -> (receiver as View).id == argument
        }
    }
}
