/*
 * Kind 0 and any unlisted kind display the notification and then process the queue, kind 1 queues
 * it, and kind 2 answers whether frequency caps allow showing it. The cap check tries the
 * notification's own limits, then the session, lifetime and daily caps in that order, stopping at
 * the first decision.
 */
package app.inapp2

import com.clevertap.android.sdk.inapp.CTInAppNotification
import com.google.android.material.datepicker.FcManager
import java.util.concurrent.Callable
import md.Identifiers

/** Runs one of several in-app steps for a notification, chosen by [kind]. */
internal class InAppDisplayTask(
  private val controller: InAppController,
  private val notification: CTInAppNotification,
  private val kind: Int,
) : Callable<Any> {
  override fun call(): Any = when (kind) {
    0 -> {
      controller.displayNotification(notification)
      controller.processQueue()
    }
    1 -> controller.queueNotification(notification)
    2 -> {
      val notif = notification
      val mgr = controller.fcManagerHolder.fcManager
      val tag = controller.tag
      val l = controller.logger
      if (mgr != null) {
        val limitsMaxedOut: (Any?, String) -> Boolean =
          { limits, id -> controller.frequencyLimitsMaxedOut(limits, id) }
        val canShow =
          try {
            run check@{
              // With no key, no caps apply, so the notification is allowed.
              val key = FcManager.keyOf(notif) ?: return@check true
              if (limitsMaxedOut(Identifiers.frequencyLimitsOf(notif.h), key)) return@check false
              // Flagged notifications skip the session, lifetime and daily caps.
              if (notif.f) return@check true
              val store = mgr.impressionStore
              val sessionKey = FcManager.keyOf(notif)
              if (sessionKey != null) {
                val perInAppLimit = notif.j
                // A negative per-in-app limit means 1000, so j = -1 gives a cap of 1000 per
                // session.
                val maxPerSession = if (perInAppLimit < 0) 1000 else perInAppLimit
                val shown = store.impressionsById[sessionKey]
                if ((shown?.size ?: 0) >= maxPerSession) return@check false
                val sessionLimit = mgr.limitFor(1, FcManager.counterKey("imc", mgr.accountId))
                if (store.sessionImpressionCount >= sessionLimit) return@check false
              }
              val lifetimeKey = FcManager.keyOf(notif)
              // An r of -1 means no lifetime cap, and a lookup error rejects the notification.
              if (lifetimeKey != null && notif.r != -1) {
                try {
                  if (mgr.timesFor(lifetimeKey)[1] >= notif.r) return@check false
                } catch (e: Exception) {
                  return@check false
                }
              }
              val dailyKey = FcManager.keyOf(notif) ?: return@check true
              // Daily showing needs the istc_inapp value below the istmcd_inapp value, and then
              // either a q of -1 or a day count below q.
              if (mgr.limitFor(0, FcManager.counterKey("istc_inapp", mgr.accountId)) <
                mgr.limitFor(1, FcManager.counterKey("istmcd_inapp", mgr.accountId))
              ) {
                // We're within global capping limits.
                val dailyLimit = notif.q
                if (dailyLimit == -1) return@check true
                if (mgr.timesFor(dailyKey)[0] < dailyLimit) return@check true
              }
              // Reaching here means the global daily limit is hit or the daily count has reached
              // q.
              false
            }
          } catch (throwable: Throwable) {
            false
          }
        // Both a rejection and a missing manager are logged and return false.
        if (!canShow) {
          l.debug(tag, "InApp has been rejected by FC, not showing ${notif.c}")
          false
        } else true
      } else {
        l.debug(tag, "InAppFCManager() is null, not showing ${notif.c}")
        false
      }
    }
    else -> {
      controller.displayNotification(notification)
      controller.processQueue()
    }
  }
}
