/*
 * Runs the submit action: if genderState is already true it returns at once, if no age is chosen
 * it shows a short toast, and otherwise it sets genderState to true and launches a VideoSession on
 * scope with the form data, callback and states.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import kotlin.jvm.internal.Lambda

class SubmitSelectionAction(
    val context: Context,
    val scope: ca0.b0_2,
    val genderState: androidx.compose.runtime.h1_2<Any?>,
    val ageState: androidx.compose.runtime.h1_2<Any?>,
    val formData: zz.b_2,
    val selectedGender: Boolean?,
    val onSubmitted: Function0<Any?>,
    val isLoading: androidx.compose.runtime.h1_2<Any?>,
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        if (!(genderState.value as Boolean)) {
            val value = ageState.value as Int?
            return if (value == null) {
                Toast.makeText(context, "Please select gender and age to proceed.", Toast.LENGTH_SHORT).show()
            } else {
                // Setting the flag before the launch makes further clicks return early until the
                // flag is reset.
                genderState.value = true
                val session = VideoSession(formData, selectedGender, onSubmitted, context, isLoading, ageState, genderState, null)
                ca0.f0_2.F(scope, null, null, session, 3)
                Unit
            }
        } else {
            return Unit
        }
    }
}
