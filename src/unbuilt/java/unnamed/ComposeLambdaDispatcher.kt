/*
 * Acts as one two-argument function whose branch is chosen by kind at construction; kinds 0 to 11
 * each cast target, p1 and p2 to what that branch expects, and any other kind uses the final
 * branch. Most branches return Unit, kinds 6 and 11 return a Boolean, and kind 8 returns the
 * result of modifier.c. An argument of the wrong type for the kind throws at its cast.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ComposeView
import com.quatano.sdk.acmo.modules.premium_widgets.TopPremiumOffersView
import java.util.regex.PatternSyntaxException

// Shared body of several two-argument lambdas; [kind] selects which one runs.
internal class ComposeLambdaDispatcher(
    private val target: Any,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * The flags value is discarded, so this builds the same object as the primary constructor.
     */
    constructor(view: AbstractComposeView, unusedFlags: Int, kind: Int) : this(view, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val composer = p1 as Composer
                // The content below is built unless p2 masked with 0xb equals 2 and D() returns
                // true; p2 of 2 or 6 passes the mask (6 and 0xb is 2), while 3 does not.
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).D()) {
                    composer.U()
                } else {
                    val modifier = androidx.compose.foundation.layout.c_2.f(x1.o_2.b, 195)
                    val impl = composer as ComposerImpl
                    val onClick = target as () -> Unit
                    val changed = impl.f(onClick)
                    var remembered = impl.O()
                    // A new CallbackLambda is created and passed to l0 when impl.f reports onClick
                    // as changed or when O() returns n.a; otherwise the value from O() is reused.
                    if (changed || remembered === androidx.compose.runtime.n.a) {
                        remembered = CallbackLambda(1, onClick)
                        impl.l0(remembered)
                    }
                    ScreenComposables.actionButton(remembered as () -> Unit, modifier, impl, 48, 0)
                }
                Unit
            }

            1 -> {
                val changedFlags = (p2 as Number).toInt()
                val impl = p1 as ComposerImpl
                // R receives bit 0 of the flags and whether the two low bits differ from 2, so
                // flags 3 gives (1, true) and flags 2 gives (0, false).
                if (impl.R(changedFlags and 1, (changedFlags and 3) != 2)) {
                    val modifier = x1.o_2.b
                    var remembered = impl.O()
                    // Unlike kind 0, there is no change check here: a4.e_2.h is stored only when
                    // O() returns n.a.
                    if (remembered === androidx.compose.runtime.n.a) {
                        remembered = a4.e_2.h
                        impl.l0(remembered)
                    }
                    cd.a_2.e(
                        e3.m.a(modifier, false, remembered as (Any?) -> Any?),
                        (target as MutableState<*>).value as (Any?, Any?) -> Any?,
                        impl,
                        0,
                    )
                } else {
                    impl.U()
                }
                Unit
            }

            // Kinds 2, 3, 7 and 10 ignore p2 and call the target's a with p1 and G(1).
            2 -> {
                (target as a4.b0_2).a(p1 as Composer, androidx.compose.runtime.b_2.G(1))
                Unit
            }

            3 -> {
                (target as a4.k0_2).a(p1 as Composer, androidx.compose.runtime.b_2.G(1))
                Unit
            }

            4 -> {
                val exception = p1 as Exception
                val other = p2 as () -> Unit
                // A PatternSyntaxException goes to target as an IllegalArgumentException naming
                // the pattern, and other is not called; any other exception only runs other.
                if (exception is PatternSyntaxException) {
                    (target as l20.c_2)
                        .a(IllegalArgumentException("Invalid regex pattern '${exception.pattern}'."))
                } else {
                    other()
                }
                Unit
            }

            5 -> {
                val errors = p1 as List<*>
                val warnings = p2 as List<*>
                val model = target as com.google.android.material.datepicker.c_2

                val currentErrors = model.d as ArrayList<Any?>
                // Each list is cleared before it is refilled, so the model holds only the latest
                // lists; errorCount is read after the refill, so 3 new errors give 3 whatever was
                // held before.
                currentErrors.clear()
                currentErrors.addAll(y60.n.M0(errors) as Collection<Any?>)

                val currentWarnings = model.e as ArrayList<Any?>
                currentWarnings.clear()
                currentWarnings.addAll(y60.n.M0(warnings) as Collection<Any?>)

                val state = model.h as l20.g_2
                val errorCount = currentErrors.size
                val errorDetails = kd0.a_2.l(
                    "Last 25 errors:\n",
                    y60.n.w0(y60.n.T0(currentErrors, 25), "\n", null, null, l20.d_2.h, 30),
                )
                model.r(
                    l20.g_2.a(
                        state, false, errorCount, currentWarnings.size, errorDetails,
                        kd0.a_2.l(
                            "Last 25 warnings:\n",
                            y60.n.w0(y60.n.T0(currentWarnings, 25), "\n", null, null, l20.d_2.i, 30),
                        ),
                        1,
                    ),
                )
                Unit
            }

            6 -> {
                val type = p1 as v20.o_2
                val declaredType = p2 as v20.o_2
                var matches = true
                if (type != declaredType) {
                    // An integer is also accepted where a number is declared.
                    matches = type == v20.o_2.INTEGER && declaredType == v20.o_2.NUMBER
                }
                // The check is one-way: (INTEGER, NUMBER) gives true, but (NUMBER, INTEGER) gives
                // false.
                matches
            }

            7 -> {
                (target as TopPremiumOffersView)
                    .a(p1 as Composer, androidx.compose.runtime.b_2.G(1))
                Unit
            }

            8 -> {
                val modifier = p1 as x1.r_2
                var element: x1.r_2 = p2 as x1.p_2
                // Only an x1.m element is replaced, by x1.a_2.c applied to the composer and to the
                // result of its factory c called with x1.o_2.b, the composer and 0.
                if (element is x1.m) {
                    val factory = element.c as (Any?, Any?, Any?) -> Any?
                    val composer = target as Composer
                    element = x1.a_2.c(composer, factory(x1.o_2.b, composer, 0) as x1.r_2)
                }

                modifier.c(element)
            }

            9 -> {
                val changedFlags = (p2 as Number).toInt()
                val impl = p1 as ComposerImpl
                if (impl.R(changedFlags and 1, (changedFlags and 3) != 2)) {
                    (target as AbstractComposeView).a(impl, 0)
                } else {
                    impl.U()
                }
                Unit
            }

            10 -> {
                (target as ComposeView)
                    .a(p1 as Composer, androidx.compose.runtime.b_2.G(1))
                Unit
            }

            11 -> {
                val initialState = p1 as z.f0_2
                val targetState = p2 as z.f0_2
                val postExit = z.f0_2.PostExit
                // True only when both states are PostExit and target.c.e is false.
                initialState == postExit && targetState == postExit && !(target as z.w0_2).c.e
            }

            else -> {
                (target as z1.e_2)
                    .j((p1 as Number).toInt(), p2 as e3.o_2)
                Unit
            }
        }
    }
}
