/*
 * Keeps four composable lambdas in one object, each created once by composableLambdaInstance with
 * a fixed key. lambda_1 is empty, and lambda_2 and lambda_3 fill an image's loading and error
 * slots. lambda_4 receives an i0.t_2 scope and passes i0.e_2.b a size no larger than 45, taken
 * from the scope's c().
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

import i1.j3_2

import i1.z5_2

import sa.z_2

public object `ComposableSingletons$VideoServaySectionKt` {
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(1000760769, false, { composer: Composer, i: Int ->
        if ((i and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }) as Function2<Composer, Int, Unit>

    // Loading slot of the image: a progress indicator
    internal val lambda_2: Function4<z_2, sa.c_2, Composer, Int, Unit> = composableLambdaInstance(456254235, false, { imageScope: z_2, it: sa.c_2, composer: Composer, i: Int ->
        if ((i and 641) == 128 && composer.skipping) {
            composer.skipToGroupEnd()
            return@composableLambdaInstance
        }
        // 40f is passed to c_2.n here, where the other loading slots pass 25f.
        z5_2.a(0.0f, androidx.compose.foundation.layout.c_2.n(x1.o_2.b, 40f), 0L, 0L, 0.0f, 0, 6, composer, 62)
    }) as Function4<z_2, sa.c_2, Composer, Int, Unit>

    // Error slot of the image: an "Error" icon
    internal val lambda_3: Function4<z_2, sa.b_2, Composer, Int, Unit> = composableLambdaInstance(1837758757, false, { imageScope: z_2, it: sa.b_2, composer: Composer, i: Int ->
        if ((i and 641) == 128 && composer.skipping) {
            composer.skipToGroupEnd()
            return@composableLambdaInstance
        }
        j3_2.b(gw.e_2.f(), "Error", null, e2.q_2.g, composer, 3120, 4)
    }) as Function4<z_2, sa.b_2, Composer, Int, Unit>

    // Spacer whose width is capped at 45
    internal val lambda_4: Function3<i0.t_2, Composer, Int, Unit> = composableLambdaInstance(2123113813, false, { boxScope: i0.t_2, composer: Composer, i: Int ->
        var changed = i
        // Bits 1 to 3 (mask 14) carry the scope's change state. When the caller leaves them at 0,
        // composer.changed decides, adding 4 if the scope changed and 2 if it did not.
        if ((i and 14) == 0) {
            changed = i or (if (composer.changed(boxScope)) 4 else 2)
        }
        // For example, i = 16 with an unchanged scope gives 18, which skips. i = 0 gives 2, which
        // runs.
        if ((changed and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return@composableLambdaInstance
        }
        val maxSize = 45f
        // The cast throws ClassCastException for any other i0.t_2 implementation.
        val scopeImpl = boxScope as i0.u_2
        // With c() at 30 the size is 30, and with c() at 60 it becomes 45.
        val size = if (scopeImpl.c().compareTo(maxSize) < 0) scopeImpl.c() else maxSize
        i0.e_2.b(composer, androidx.compose.foundation.layout.c_2.s(x1.o_2.b, size))
    }) as Function3<i0.t_2, Composer, Int, Unit>
}
