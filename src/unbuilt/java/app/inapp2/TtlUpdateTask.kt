/*
 * Refreshes TTLs through FilterStore and the controller's store registry only when updateTtl is
 * set. In either case the delayed in-apps go to handleDelayedInApps, and call returns Unit.
 */
package app.inapp2

import app.filter.FilterStore
import app.jobs.JobResult
import app.jobs.JobResultData
import java.util.concurrent.Callable

/** Optionally refreshes the TTL of delayed in-apps, then hands them to the controller. */
internal class TtlUpdateTask(
  private val updateTtl: Boolean,
  private val controller: InAppController,
  private val result: JobResult,
) : Callable<Any> {
  override fun call(): Any {
    if (updateTtl) {
      val accountId = controller.config.accountId
      controller.logger.debug(accountId, "updating ttl for delayed in-apps")
      val data = result as JobResultData
      FilterStore.updateTtl(controller.storeRegistry, data.inApps)
    }
    // A result that is not JobResultData throws ClassCastException here.
    controller.handleDelayedInApps((result as JobResultData).inApps)
    return Unit
  }
}
