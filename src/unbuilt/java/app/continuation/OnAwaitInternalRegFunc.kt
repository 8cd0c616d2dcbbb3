/*
 * Registers a select clause on a job: a finished job stores its result on the SelectBase at once,
 * otherwise a SelectCompletion handler is attached and its disposable kept.
 */
package app.continuation

import select.SelectBase
import select.SelectClause

object OnAwaitInternalRegFunc : Function3<JobSupport, SelectClause, Any?, Unit> {
    override fun invoke(job: JobSupport, instance: SelectClause, ignored: Any?) {
        loop@ while (true) { // lock-free loop on job.state
            val state = JobSupport.stateUpdater.get(job)
            if (state !is Incomplete) {
                // already complete -- select result
                val result = if (state is CompletedExceptionally){
                    // The exceptional state is kept whole, the form OnAwaitInternalProcessResFunc
                    // rethrows; other states are unwrapped first.
                    state
                }else{
                    Builders.unwrap(state)
                }
                (instance as SelectBase).result = result
                return
            }
            if (job.trySelect(state) < 0) continue@loop
            (instance as SelectBase).disposableHandle = Builders.registerHandler(job, true, SelectCompletion(job, instance, 0))
            return
        }
    }
}
