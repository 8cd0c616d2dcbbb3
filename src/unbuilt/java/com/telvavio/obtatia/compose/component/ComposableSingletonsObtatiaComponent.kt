package com.telvavio.obtatia.compose.component

import com.telvavio.obtatia.compose.functions.SuspendFunction2
import com.telvavio.obtatia.compose.lambdas.SingletonLambdas
import com.telvavio.obtatia.compose.runtime.KeyedLambda

// Shared composable lambda instance used by the obtatia component, keyed by a fixed id.
internal object `ComposableSingletons$ObtatiaComponentKt` {

    /**
     * The single holder for this component, built like the card entries: a fixed key, the shared
     * lambda and the same false flag.
     */
    var lambda_1: SuspendFunction2<*, *, *> = KeyedLambda(1176136112, SingletonLambdas.obtatiaLambda1, false)
}
