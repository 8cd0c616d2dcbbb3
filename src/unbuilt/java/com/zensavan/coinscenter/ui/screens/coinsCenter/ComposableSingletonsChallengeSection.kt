/*
 * Holds three composable lambdas in one object, each built once by composableLambdaInstance under
 * a fixed key with tracked set to false, so every reference shares the same instance. lambda_1 has
 * an empty body. lambda_2 and lambda_3 each take a z_2 value, an sa state value, the composer and
 * a change mask.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

import i1.j3_2

import i1.z5_2

import sa.z_2

internal object `ComposableSingletons$ChallengeSectionKt` {
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(1262475561, false, { composer: Composer, i: Int ->
        if ((i and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }) as Function2<Composer, Int, Unit>

    // Loading slot of the image: a small progress indicator
    internal val lambda_2: Function4<z_2, sa.c_2, Composer, Int, Unit> = composableLambdaInstance(2089038026, false, { imageScope: z_2, it: sa.c_2, composer: Composer, i: Int ->
        if ((i and 641) == 128 && composer.skipping) {
            composer.skipToGroupEnd()
            return@composableLambdaInstance
        }
        // 25f is the value given to c_2.n here, while the VideoServaySection loading slot passes
        // 40f.
        z5_2.a(0.0f, androidx.compose.foundation.layout.c_2.n(x1.o_2.b, 25f), 0L, 0L, 0.0f, 0, 6, composer, 62)
    }) as Function4<z_2, sa.c_2, Composer, Int, Unit>

    // Error slot of the image: an "Error" icon
    internal val lambda_3: Function4<z_2, sa.b_2, Composer, Int, Unit> = composableLambdaInstance(140686932, false, { imageScope: z_2, it: sa.b_2, composer: Composer, i: Int ->
        if ((i and 641) == 128 && composer.skipping) {
            composer.skipToGroupEnd()
            return@composableLambdaInstance
        }
        j3_2.b(gw.e_2.f(), "Error", null, e2.q_2.g, composer, 3120, 4)
    }) as Function4<z_2, sa.b_2, Composer, Int, Unit>
}
