/*
 * Runs the body's optional before hook, then executes the body; the optional after hook runs even
 * when either step throws.
 */
package flow.retry

import runner.StepRunner

internal suspend fun finallyStep(
    nextBody: ServiceDefaults,
    flow: StepRunner,
) {
    try {
        val beforeBlock = nextBody.beforeBlock
        beforeBlock?.invoke()
        flow.execute(nextBody)
    } finally {
        val afterBlock = nextBody.afterBlock
        afterBlock?.invoke()
    }
}
