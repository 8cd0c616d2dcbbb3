/*
 * Passes a select result through, except that a CompletedExceptionally result makes it throw that
 * result's cause.
 */
package app.continuation

object OnAwaitInternalProcessResFunc :
    Function3<JobSupport, Any?, Any?, Any?> {
    override fun invoke(job: JobSupport, clause: Any?, result: Any?): Any? {
        return if (result is CompletedExceptionally) throw result.cause else result
    }
}
