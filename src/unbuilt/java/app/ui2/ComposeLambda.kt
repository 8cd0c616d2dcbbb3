/*
 * A two-argument function whose kind, fixed at construction, selects one of five composable bodies
 * that invoke runs with a ComposerImpl and an Int. The three untyped fields carry each body's
 * inputs, and the casts in invoke must match what the chosen constructor stored. Kinds 0 and 3 and
 * the default branch share one node sequence: e0, then k or o0, then D calls, then child content,
 * then p(true). Kind 1 supplies a LocalContentColor value around wrapped content, and kind 2 keeps
 * a measure policy through O() and l0.
 */
package app.ui2

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.zensavan.coinscenter.ui.notifications.views.SwipeableCardHandler

/**
 * Constructor 1 always yields kind 3 and constructor 3 yields kind 4, which the else branch serves
 * like any kind above 3. Kinds 0 to 2 come only from constructor 2.
 */
class ComposeLambda : Function2<Any?, Any?, Any?> {
    @JvmField
    val kind: Int

    @JvmField
    val second: Any?

    @JvmField
    val first: Any?

    @JvmField
    val third: Any?

    constructor(second: a0.o2_2, first: t1.b_2, third: i1.l8_2) {
        kind = 3
        this.second = second
        this.first = first
        this.third = third
    }

    /**
     * The kind is taken as given, so the fields must hold what that branch casts: for kind 0,
     * first and second are optional t1.b_2 slots; for kind 1, first is a MutableState; for kind 2,
     * second is a Function2.
     */
    constructor(first: Any?, second: Any?, third: Function3<*, *, *, *>, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(second: Modifier, third: MutableState<*>, first: t1.b_2) {
        kind = 4
        this.second = second
        this.third = third
        this.first = first
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as ComposerImpl
                val s = (p2 as Number).toInt()
                // Every branch guards on the Int argument by passing bit 0 and whether the low two
                // bits differ from 2, so 3 gives (1, true) and 2 gives (0, false). If R returns
                // false, only U is called.
                if (composer.R(s and 1, (s and 3) != 2)) {
                    val modifier = Modifier
                    val columnPolicy = i0.v_2.a(i0.l_2.c, x1.c_2.o, composer, 0)
                    val crumb = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = x1.a_2.d(composer, modifier)
                    val constructor = w2.j_2.b
                    // The same sequence recurs in kind 3 and the default branch: e0, then
                    // k(constructor) when S is true or o0 otherwise, then D calls with the f, e
                    // and d keys of w2.j_2, closed by p(true) after the children.
                    composer.e0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.o0()
                    }
                    androidx.compose.runtime.b_2.D(composer, columnPolicy, w2.j_2.f)
                    androidx.compose.runtime.b_2.D(composer, localMap, w2.j_2.e)
                    val setHash = w2.j_2.g
                    // crumb, the hash of composer.T, is compared with O(), and v1.p_2.u runs when
                    // S is true or the two differ.
                    if (composer.S || composer.O() != crumb) {
                        v1.p_2.u(crumb, composer, crumb, setHash)
                    }
                    androidx.compose.runtime.b_2.D(composer, materialized, w2.j_2.d)

                    var typography: t1.b_2? = null
                    // A null first gives a null lambda; otherwise first becomes SlotLambda(first,
                    // 1) wrapped by t1.c_2.e. Both paths call a0 with keys one apart and then
                    // p(false).
                    val firstSlot = first as t1.b_2?
                    val colorsScheme: t1.b_2?
                    if (firstSlot == null) {
                        composer.a0(-97968969)
                        composer.p(false)
                        colorsScheme = null
                    } else {
                        composer.a0(-97968968)
                        colorsScheme = t1.c_2.e(1737550099, composer, SlotLambda(firstSlot, 1))
                        composer.p(false)
                    }

                    // The same handling applies to second, using SlotLambda(second, 3). The shared
                    // p(false) after the if/else keeps one a0/p(false) pair per path.
                    val secondSlot = second as t1.b_2?
                    if (secondSlot == null) {
                        composer.a0(-97547524)
                    } else {
                        composer.a0(-97547523)
                        typography = t1.c_2.e(1265552690, composer, SlotLambda(secondSlot, 3))
                    }
                    composer.p(false)
                    // Either lambda may be null here, and third is invoked only after this layout
                    // call.
                    TwoSlotLayout.layout(colorsScheme, typography, composer, 6)

                    (third as t1.b_2).invoke(composer, 0)

                    composer.p(true)
                } else {
                    composer.U()
                }
                return Unit
            }

            1 -> {
                val composer = p1 as ComposerImpl
                val s = (p2 as Number).toInt()
                if (composer.R(s and 1, (s and 3) != 2)) {
                    // The color is field a of first's state value, passed through e2.q_2.d. The
                    // content is ScopedContentLambda(second, third, 1) wrapped by t1.c_2.e.
                    androidx.compose.runtime.b_2.a(
                        ContentColorLocals.LocalContentColor.b(
                            e2.q_2.d(((first as MutableState<*>).value as e2.q_2).a)
                        ),
                        t1.c_2.e(
                            -869936862,
                            composer,
                            ScopedContentLambda(second as i0.x0_2, third as Function3<*, *, *, *>, 1)
                        ),
                        composer,
                        56
                    )
                } else {
                    composer.U()
                }
                return Unit
            }

            2 -> {
                val composer = p1 as ComposerImpl
                val s = (p2 as Number).toInt()
                if (composer.R(s and 1, (s and 3) != 2)) {
                    val then = androidx.compose.foundation.layout.c_2.d(Modifier, 1.0f)
                    val content = first as t1.b_2
                    // The Boolean or does not short-circuit, so composer.f is called on content,
                    // measure and slot every time, even after an earlier one reported a change.
                    val contentChanged = composer.f(content)
                    val measure = second as Function2<*, *, *>
                    val measureChanged = contentChanged or composer.f(measure)
                    val slot = third as Function3<*, *, *, *>
                    val slotChanged = measureChanged or composer.f(slot)
                    var policy = composer.O()
                    // The policy from O() is kept unless an input changed or the value is the
                    // sentinel n.a. In either of those cases, MeasurePolicyLambda(content,
                    // measure, slot, 5) is built and passed to l0.
                    if (slotChanged || policy === androidx.compose.runtime.n.a) {
                        policy = MeasurePolicyLambda(content, measure, slot, 5)
                        composer.l0(policy)
                    }
                    u2.l1_2.c(then, policy as Function2<*, *, *>, composer, 6, 0)
                } else {
                    composer.U()
                }
                return Unit
            }

            3 -> {
                val composer = p1 as ComposerImpl
                val s = (p2 as Number).toInt()
                if (composer.R(s and 1, (s and 3) != 2)) {
                    // second must be an a0.o2_2, as constructor 1 stores it. This box policy
                    // passes false where the default branch passes true.
                    val then = x1.a_2.b(Modifier, b1.y1_2(second as a0.o2_2, 5))
                    val boxPolicy = i0.p_2.d(x1.c_2.b, false)
                    val crumb = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = x1.a_2.d(composer, then)
                    val constructor = w2.j_2.b
                    composer.e0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.o0()
                    }
                    androidx.compose.runtime.b_2.D(composer, boxPolicy, w2.j_2.f)
                    androidx.compose.runtime.b_2.D(composer, localMap, w2.j_2.e)
                    val setHash = w2.j_2.g
                    if (composer.S || composer.O() != crumb) {
                        v1.p_2.u(crumb, composer, crumb, setHash)
                    }
                    androidx.compose.runtime.b_2.D(composer, materialized, w2.j_2.d)
                    (first as t1.b_2).invoke(third as i1.l8_2, composer, 6)
                    composer.p(true)
                } else {
                    composer.U()
                }
                return Unit
            }

            else -> {
                val composer = p1 as ComposerImpl
                val s = (p2 as Number).toInt()
                if (composer.R(s and 1, (s and 3) != 2)) {
                    // The handler is built from third only when O() returns the sentinel n.a.
                    // Unlike kind 2, no composer.f check on third is made.
                    var handler = composer.O()
                    if (handler === androidx.compose.runtime.n.a) {
                        handler = SwipeableCardHandler(third as MutableState<*>, 8)
                        composer.l0(handler)
                    }
                    val function = handler as Function1<*, *>
                    val then = androidx.compose.ui.layout.a_2.d(second as Modifier, function)
                    val boxPolicy = i0.p_2.d(x1.c_2.b, true)
                    val crumb = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = x1.a_2.d(composer, then)
                    val constructor = w2.j_2.b
                    composer.e0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.o0()
                    }
                    androidx.compose.runtime.b_2.D(composer, boxPolicy, w2.j_2.f)
                    androidx.compose.runtime.b_2.D(composer, localMap, w2.j_2.e)
                    val setHash = w2.j_2.g
                    if (composer.S || composer.O() != crumb) {
                        v1.p_2.u(crumb, composer, crumb, setHash)
                    }
                    androidx.compose.runtime.b_2.D(composer, materialized, w2.j_2.d)
                    (first as t1.b_2).invoke(composer, 0)
                    composer.p(true)
                } else {
                    composer.U()
                }
                return Unit
            }
        }
    }
}
