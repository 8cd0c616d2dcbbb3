/*
 * Backs two no-argument callbacks that share six fields. caseIndex 0 computes a popup position and
 * writes it into the long holder size. caseIndex 1 runs one countdown tick that decrements a
 * shared counter and then reschedules, finishes or stops.
 */
package app.ui

import app.ui.k0_2
import app.ui.n0_2

/** Merged no-argument lambdas; [caseIndex] selects the body that runs. */
class PositionUpdateLambda : kotlin.jvm.internal.o_2, l70.a_2 {
    @JvmField val caseIndex: Int
    @JvmField val anchorX: Long
    @JvmField val windowSize: Any
    @JvmField val size: kotlin.jvm.internal.c0_2
    @JvmField val anchorY: Long
    @JvmField val layoutDirection: Any

    /**
     * Field names fit case 0. Here anchorX holds deadline, windowSize holds timer, size holds
     * counter, anchorY holds interval and layoutDirection holds onFinish.
     */
    constructor(
        deadline: Long,
        timer: w10.g_2,
        counter: kotlin.jvm.internal.c0_2,
        interval: Long,
        onFinish: w10.e_2,
    ) : super(0) {
        caseIndex = 1
        anchorX = deadline
        windowSize = timer
        size = counter
        anchorY = interval
        layoutDirection = onFinish
    }

    constructor(
        result: kotlin.jvm.internal.c0_2,
        popupLayout: k0_2,
        anchorBounds: w3.k_2,
        popupWindowSize: Long,
        popupContentSize: Long,
    ) : super(0) {
        caseIndex = 0
        size = result
        windowSize = popupLayout
        layoutDirection = anchorBounds
        anchorX = popupWindowSize
        anchorY = popupContentSize
    }

    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            val popupLayout = windowSize as k0_2
            val positionProvider: n0_2 = popupLayout.positionProvider
            val parentLayoutDirection: w3.m = popupLayout.parentLayoutDirection
            val position = positionProvider.calculatePosition_llwVHH4(
                layoutDirection as w3.k_2,
                anchorX,
                parentLayoutDirection,
                anchorY,
            )
            // The computed position overwrites size.b each time this case runs.
            size.b = position
            Unit
        }
        else -> {
            val timer = windowSize as w10.g_2
            val now = timer.d()
            val remaining = anchorX - now
            timer.c()
            // The counter drops by one on every tick, whichever branch follows.
            size.b += -1L
            val onFinish = layoutDirection as w10.e_2
            // Example: deadline 10000, timer.d() 9400 and interval 1000 give remaining 600, so the
            // task is rescheduled with 600. A remaining of 0 or less calls onFinish, and 1000 or
            // more does nothing further.
            if (1L <= remaining && remaining < anchorY) {
                timer.b()
                val task = org.zaldetra.applovin.impl.f_2(onFinish, 27)
                (windowSize as w10.g_2).i(remaining, remaining, task)
            } else if (remaining <= 0L) {
                onFinish.invoke()
            }
            Unit
        }
    }
}
