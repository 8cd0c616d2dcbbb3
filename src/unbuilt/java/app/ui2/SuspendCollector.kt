/*
 * A coroutine body that, on its first run, builds a fresh list and an ItemCollector over the scope
 * and listener, then hands it to SharedFlowImpl.k with the flow taken from source. Label 0 starts
 * that work, and label 1 handles the resume after suspension.
 */
package app.ui2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlowImpl

class SuspendCollector(
    @JvmField val source: g0.k_2,
    @JvmField val listener: ListenerHolder,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var label = 0

    @JvmField
    var scope: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val cont = SuspendCollector(source, listener, completion as Continuation<Any?>)
        cont.scope = value
        return cont as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each invoke builds a new instance holding the given scope and starts it at label 0 with
        // a Unit result.
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as SuspendCollector)
            .invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.getOrThrow()
                val s = scope as CoroutineScope
                val data = ArrayList<Any?>()
                // source is declared as g0.k_2 but must be a g0.l_2 here, or the cast fails.
                val flow = (source as g0.l_2).a
                val collector = ItemCollector(data, s, listener, 0)
                label = 1
                // Collects the shared flow; resumes here with label 1 after suspension.
                if (SharedFlowImpl.k(flow, collector, this) === suspended) {
                    return suspended
                }
            }
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
