/*
 * A zero-argument function that runs one of four actions on target, chosen by mValue, with
 * mCheckIntervalSeconds as its integer argument. The actions call an (Int) -> Unit, find the
 * visible list item nearest the viewport centre, select a tab page, or fetch a function parameter
 * descriptor by position.
 */
package app.stream

import app.reflect.FunctionDescriptor
import app.reflect.ParameterDescriptor
import app.layout.ListLayoutState
import app.dispatch4.TabPageChangeListener
import kotlin.math.abs

class IndexedInvoker(val target: Any, val mCheckIntervalSeconds: Int, val mValue: Int) :
    () -> Any {
    override fun invoke(): Any {
        when (mValue) {
            0 -> {
                (target as (Int) -> Unit)?.invoke(mCheckIntervalSeconds)
                return Unit
            }

            1 -> {
                // Returned when no item is visible. For example, 20 gives 7.
                val default = mCheckIntervalSeconds - 13
                val layoutInfo = (target as ListLayoutState).layoutInfo()
                val items = layoutInfo.visibleItems
                if (items.isNotEmpty()) {
                    // viewportSize packs the width into the upper 32 bits, so shifting right by 32
                    // extracts it.
                    val viewportWidth: Int = (layoutInfo.viewportSize() shr 32).toInt()
                    val middlePointOfList = (layoutInfo.startOffset) + viewportWidth / 2
                    // Picks the visible item whose center is closest to the middle of the viewport.
                    val middlePointOfViewPort = items
                        .minByOrNull { element ->
                            val center = element.offset + element.size / 2
                            // minByOrNull keeps the first item on a tie. For example, with
                            // startOffset 0 and width 1000 the target is 500, and items centred at
                            // 400 and 600 are both 100 away, so the earlier one wins.
                            abs(center - middlePointOfList)
                        }
                    if (null != middlePointOfViewPort) {
                        return middlePointOfViewPort.index
                    }
                }
                return default
            }

            2 -> {
                (target as TabPageChangeListener).onPageSelected(mCheckIntervalSeconds)
                return Unit
            }

            else -> {
                // Looks up valueParameters by position, and an out-of-range position throws.
                val parameterDescriptor = (target as FunctionDescriptor).valueParameters.get(mCheckIntervalSeconds) as ParameterDescriptor
                return parameterDescriptor
            }
        }
    }
}
