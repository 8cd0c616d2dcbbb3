/*
 * Holds one composable lambda, created once via composableLambdaInstance under a fixed key. Its
 * only step is the mask-11 skip check, so it draws nothing.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$GamesSectionKt` {
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(-747798043, false, { composer: Composer, i: Int ->
        if ((i and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }) as Function2<Composer, Int, Unit>
}
