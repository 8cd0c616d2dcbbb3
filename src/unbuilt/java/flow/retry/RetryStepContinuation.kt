/*
 * Invokes the request's optional retry hook first, then has the runner execute the collector.
 */
package flow.retry

import runner.StepRunner

internal suspend fun retryStep(
    request: BundleLandingRequest,
    step: StepRunner,
    collector: StepCollector,
) {
    val onRetry = request.onRetry
    onRetry?.invoke()
    step.execute(collector)
}
