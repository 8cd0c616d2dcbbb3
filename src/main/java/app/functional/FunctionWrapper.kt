/*
 * Wraps a one-argument function as a FunctionAdapter, so two wrappers are equal and hash alike
 * exactly when their wrapped functions are equal.
 */
package app.functional

import kotlin.jvm.internal.FunctionAdapter

class FunctionWrapper(@JvmField val function: (Any?) -> Any?) : FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return (other is FunctionWrapper && other is FunctionAdapter) && function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = function.hashCode()
}
