/*
 * Dispatches a CacheStore result to an ErrorReporter, with the constructor's kind choosing between
 * two behaviours. Kind 0 only forwards errors that carry a log level to the reporter's log sender.
 * Any other kind also drives the reporter's state: success data is handled, a ParseFailure ends
 * the flow, and other errors are marked, logged and then end the flow through finish().
 */
package pollfish

private class ErrorEventHandler(private val kind: Int, private val handler: ErrorReporter) : (CacheStore) -> Unit {
    override fun invoke(result: CacheStore) {
        when (kind) {
            0 -> {
                // Non-error results are ignored in this mode.
                if (result !is ErrorResult) return
                // An error with a null level is not logged.
                result.level?.let { logLevel ->
                    if (result !is ParseFailure) {
                        handler.services.logSender.send(
                            LogEvent(logLevel, result),
                            com.appodeal.ads.e_2.l,
                        )
                    }
                }
            }

            else -> {
                handler.apply {
                    if (result is SuccessResult) {
                        try {
                            handleState(DataReceivedState(result.data))
                            // The reset to EmptyState runs only after handleState returns. If
                            // handleState throws, the state is left unchanged and the exception
                            // goes to onError.
                            state.update(EmptyState)
                        } catch (t: Exception) {
                            onError(ErrorWrapper(t))
                        }
                        return
                    }

                    // This is checked before ErrorResult, so a ParseFailure reaches finish()
                    // without the state change or the logging below.
                    if (result is ParseFailure) {
                        finish()
                        return
                    }

                    // A result that is none of the three checked types falls through every check
                    // and leaves the reporter untouched.
                    if (result is ErrorResult) {
                        state.update(StepKind.THIRD)
                        result.level?.let { logLevel ->
                            if (result !is ParseFailure) {
                                services.logSender.send(
                                    LogEvent(logLevel, result),
                                    com.appodeal.ads.e_2.l,
                                )
                            }
                        }
                        finish()
                    }
                }
            }
        }
    }
}
