/*
 * Stores a receiver, a block and an int, and when invoked with a composer and an int it picks one
 * of five composable calls by caseIndex. Each call gets the receiver and block cast to that call's
 * parameter types, plus a flag built from changedFlags or from a constant. Every branch returns
 * Unit, and a receiver or block of the wrong type for the chosen case throws ClassCastException at
 * its cast.
 */
package app.ui

import com.quatano.sdk.Quatano
import kotlin.jvm.functions.Function1

/** Merged composable lambdas; [caseIndex] selects the body that runs. */
class ComposeContentLambda(
    @JvmField val receiver: Any?,
    @JvmField val block: x60.e_2,
    @JvmField val changedFlags: Int,
    @JvmField val caseIndex: Int,
) : kotlin.jvm.internal.o_2(2), l70.m {
    /**
     * Sets caseIndex 4, so invoke takes the default branch. onClick is stored as block and
     * unusedFlags is dropped.
     */
    constructor(modifier: x1.o_2, changedFlags: Int, onClick: l70.a_2, unusedFlags: Int) :
        this(modifier as Any?, onClick as kotlin.jvm.internal.o_2, changedFlags, 4)

    /**
     * Sets caseIndex 1. Case 1 later passes changedFlags to the call as its own argument, while G
     * gets a constant.
     */
    constructor(modifier: x1.o_2, onValueChange: Function1<Any?, Any?>, changedFlags: Int, unusedFlags: Int) :
        this(modifier as Any?, onValueChange, changedFlags, 1)

    override fun invoke(composer: Any?, changeBlock: Any?): Any? {
        // In every branch, the composer and second-argument casts only check types; the int value
        // itself is never used.
        when (caseIndex) {
            0 -> {
                (composer as androidx.compose.runtime.o_2)
                (changeBlock as Number).toInt()
                // OR-ing 0x1 forces the lowest bit on, so changedFlags 6 becomes 7 and 7 stays 7;
                // cases 2 and 3 do the same.
                val flag = androidx.compose.runtime.b_2.G(changedFlags or 0x1)
                cd.a_2.e(
                    receiver as x1.r_2,
                    block as l70.m,
                    composer,
                    flag,
                )
                return Unit
            }
            1 -> {
                (composer as androidx.compose.runtime.o_2)
                (changeBlock as Number).toInt()
                // Unlike cases 0, 2 and 3, the value given to G here is the constant 3073 and does
                // not depend on changedFlags.
                val flag = androidx.compose.runtime.b_2.G(3073)
                fw.b_2.a(
                    receiver as x1.o_2,
                    block as Function1<Any?, Any?>,
                    changedFlags,
                    composer,
                    flag,
                )
                return Unit
            }
            2 -> {
                (composer as androidx.compose.runtime.o_2)
                (changeBlock as Number).toInt()
                val flag = androidx.compose.runtime.b_2.G(changedFlags or 0x1)
                fw.c_2.c(
                    receiver as b00.a_2,
                    block as l70.a_2,
                    composer,
                    flag,
                )
                return Unit
            }
            3 -> {
                (composer as androidx.compose.runtime.o_2)
                (changeBlock as Number).toInt()
                val flag = androidx.compose.runtime.b_2.G(changedFlags or 0x1)
                (receiver as Quatano).Dialog(
                    block as l70.m,
                    composer,
                    flag,
                )
                return Unit
            }
            else -> {
                (composer as androidx.compose.runtime.o_2)
                (changeBlock as Number).toInt()
                // Runs for caseIndex 4 and for any value outside 0 to 3. G gets the constant 1,
                // and changedFlags goes to the call directly.
                val flag = androidx.compose.runtime.b_2.G(1)
                val onClick = block as kotlin.jvm.internal.o_2
                ew.d_2.a(
                    receiver as x1.o_2,
                    changedFlags,
                    onClick as l70.a_2,
                    composer,
                    flag,
                )
                return Unit
            }
        }
    }
}
