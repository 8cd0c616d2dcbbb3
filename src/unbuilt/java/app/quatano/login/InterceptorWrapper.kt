/*
 * Adapts a handler into an interceptor. Variant 0 wraps a one-argument function in a
 * RequestInterceptor, and any other variant wraps a two-argument function in a SuspendInterceptor;
 * both pass the constant 1.
 */
package app.quatano.login

import bi.SuspendInterceptor
import app.request2.RequestInterceptor

/**
 * Wraps the `next` handler into an interceptor, chosen by the variant.
 */
internal class InterceptorWrapper private constructor(private val variant: Int) : Function1<Any?, Any?> {
    /**
     * A function of the other arity makes the cast throw ClassCastException.
     */
    override fun invoke(o: Any?): Any? = when (variant) {
        0 -> { @Suppress("UNCHECKED_CAST") val fn = o as Function1<*, *>; RequestInterceptor(fn, 1) }
        else -> { @Suppress("UNCHECKED_CAST") val fn = o as Function2<*, *, *>; SuspendInterceptor(1, fn) }
    }

    companion object {
        val wrapperFunction = InterceptorWrapper(0)
        val interceptorFunction = InterceptorWrapper(1)
    }
}
