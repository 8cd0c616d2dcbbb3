/*
 * Stores its single argument into the shared state holder, converting it by selector: 0 and 1
 * write the number as an Int, 2 writes a new Configuration copied from the one given, and any
 * other selector passes the state and a value derived from the coordinates to the tooltip helper.
 */
package unnamed

import android.content.res.Configuration
import com.telvavio.obtatia.compose.component.`TooltipComponent_VRxQTpk$lambda$2`
import kotlin.jvm.internal.Lambda

class StateUpdateLambda(
    val state: androidx.compose.runtime.h1_2<Any?>,
    val selector: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(arg1: Any?): Any? {
        return when (selector) {
            0 -> {
                val w = arg1 as Number
                // toInt truncates, so 12.7 is stored as 12.
                state.value = w.toInt()
                Unit
            }
            1 -> {
                val h = arg1 as Number
                state.value = h.toInt()
                Unit
            }
            2 -> {
                val config = arg1 as Configuration
                state.value = Configuration(config)
                Unit
            }
            else -> {
                val coordinates = arg1 as u2.z_2
                `TooltipComponent_VRxQTpk$lambda$2`(state, la.f_2.l(coordinates.d()))
                Unit
            }
        }
    }
}
