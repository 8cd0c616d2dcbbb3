/*
 * Registers a join clause on a job: a finished job yields Unit at once, since joining carries no
 * value; otherwise a SelectCompletion handler is attached.
 */
package app.continuation

import select.SelectBase
import select.SelectClause

object RegisterSelectForOnJoinFunc : Function3<JobSupport, SelectClause, Any?, Unit> {
    override fun invoke(job: JobSupport, instance: SelectClause, ignored: Any?) {
        while (true) { // lock-free loop on state
            val state = JobSupport.stateUpdater.get(job)
            if (state !is Incomplete) {
                // already complete -- select result
                (instance as SelectBase).result = Unit
                return
            }
            // A negative trySelect loops to reread the state; the loop exits only through the two
            // returns.
            if (job.trySelect(state) >= 0) {
                (instance as SelectBase).disposableHandle = Builders.registerHandler(job, true, SelectCompletion(job, instance, 1))
                return
            }
        }
    }
}
