/*
 * A one-argument function chosen by variant: variants 0 and 1 only cast the receiver to
 * ReceiverScope and return Unit, while any other variant calls select(7) on a TargetNode.
 */
package app.functional

import kotlin.jvm.internal.Lambda

class NoOpFunction(arity: Int, @JvmField val variant: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any? {
        return when (variant) {
            // The cast still throws for a receiver that is not a ReceiverScope.
            0 -> run { val scope = receiver as ReceiverScope }
            1 -> run { val scope = receiver as ReceiverScope }
            2 -> (receiver as TargetNode).select(7)
            else -> (receiver as TargetNode).select(7)
        }
    }

    /**
     * The three shared instances map FIRST, SECOND and THIRD to variants 0, 1 and 2.
     */
    companion object {
        @JvmField
        val FIRST = NoOpFunction(1, 0)

        @JvmField
        val SECOND = NoOpFunction(1, 1)

        @JvmField
        val THIRD = NoOpFunction(1, 2)
    }
}
