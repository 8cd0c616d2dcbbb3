/*
 * Shares six single-argument callbacks, one per kind. Kinds 0 and 3 mark a semantics receiver as a
 * dialog or a popup. Kind 1 converts a number to long and drops it, kinds 2 and 4 only cast their
 * argument, and kind 5 repositions a PopupLayout. An argument of the wrong type throws
 * ClassCastException.
 */
package app.ui

import kotlin.jvm.internal.Lambda

import placement.Notification

import semantics.SemanticsConfiguration
import semantics.SemanticsProperties
import semantics.SemanticsPropertyReceiver

class NoOpConsumer(arity: Int, val kind: Int) :
    Lambda<Unit>(arity), (Any?) -> Unit {
    companion object {
        /**
         * Each field runs the kind given as its second argument, so longSink sets the dialog flag
         * and drawSink does the long conversion.
         */
        @JvmField val longSink       = NoOpConsumer(1, 0)
        @JvmField val drawSink       = NoOpConsumer(1, 1)
        @JvmField val layoutSink     = NoOpConsumer(1, 2)
        @JvmField val anchorSink     = NoOpConsumer(1, 3)
        @JvmField val boundsSink     = NoOpConsumer(1, 4)
        @JvmField val placeableSink  = NoOpConsumer(1, 5)
    }
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                (receiver as SemanticsConfiguration).set(SemanticsProperties.IsDialog, Unit)
            }
            1 -> {
                (p1 as Number).toLong()
            }
            2 -> {
                val scope = p1 as Notification
            }
            3 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                (receiver as SemanticsConfiguration).set(SemanticsProperties.IsPopup, Unit)
            }
            4 -> {
                val scope = p1 as Notification
            }
            else -> {
                val original = p1 as PopupLayout
                // Only a popup attached to a window has its position updated; a detached one is
                // left alone.
                if (original.isAttachedToWindow) {
                    original.updatePosition()
                }
            }
        }
    }
}
