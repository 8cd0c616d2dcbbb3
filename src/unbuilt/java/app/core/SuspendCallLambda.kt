/*
 * Suspending call that runs WorkRunner.execute on the stored runner and returns its result.
 */
package app.core

class SuspendCallLambda(
    @JvmField val outer: WorkRunner
) {
    suspend operator fun invoke(): Any? {
        return WorkRunner.execute(outer)
    }
}
