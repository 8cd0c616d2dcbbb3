/*
 * Holds a finished result plus four optional fields, each null unless given.
 */
package app.continuation

data class CompletedContinuation(
    val result: Any?,
    val cancelHandler: CancelHandler? = null,
    val onCancellation: Function3<Throwable, Any?, Any?, Unit>? = null,
    val idempotentResume: Any? = null,
    val cancelCause: Throwable? = null
)
