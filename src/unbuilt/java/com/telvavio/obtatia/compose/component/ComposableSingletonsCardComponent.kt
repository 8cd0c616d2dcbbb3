/*
 * Holds six mutable singleton fields, each wrapping a lambda from SingletonLambdas or
 * ScopedSingletonLambdas in a KeyedLambda with its own integer key and a false flag. Because the
 * object is created once, every reader shares the same instances until a field is reassigned.
 */
package com.telvavio.obtatia.compose.component

import com.telvavio.obtatia.compose.functions.ConfigSource
import com.telvavio.obtatia.compose.functions.SuspendFunction2
import com.telvavio.obtatia.compose.lambdas.ScopedSingletonLambdas
import com.telvavio.obtatia.compose.lambdas.SingletonLambdas
import com.telvavio.obtatia.compose.runtime.KeyedLambda

// Shared composable lambda instances used by the card component, each keyed by a fixed id.
internal object `ComposableSingletons$CardComponentKt` {

    var lambda_1: SuspendFunction2<*, *, *> = KeyedLambda(306111727, SingletonLambdas.cardLambda1, false)

    var lambda_2: SuspendFunction2<*, *, *> = KeyedLambda(-38804018, SingletonLambdas.cardLambda2, false)

    var lambda_3: SuspendFunction2<*, *, *> = KeyedLambda(-54102362, SingletonLambdas.cardLambda3, false)

    var lambda_4: SuspendFunction2<*, *, *> = KeyedLambda(-805651515, SingletonLambdas.cardLambda4, false)

    /**
     * The only field typed as ConfigSource, and the only one drawn from ScopedSingletonLambdas
     * rather than SingletonLambdas.
     */
    var lambda_5: ConfigSource<*, *, *, *> = KeyedLambda(-813800716, ScopedSingletonLambdas.cardLambda5, false)

    var lambda_6: SuspendFunction2<*, *, *> = KeyedLambda(-1557200668, SingletonLambdas.cardLambda6, false)
}
