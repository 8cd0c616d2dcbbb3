/*
 * Exposes controller::notificationReady as a FunctionAdapter; two adapters are equal and hash
 * alike when their delegate references are equal.
 */
package app.inapp2

import kotlin.jvm.internal.FunctionAdapter

internal class NotificationReadyAdapter(
  private val controller: InAppController,
) : FunctionAdapter {
  override fun getFunctionDelegate(): Function<*> = controller::notificationReady

  override fun equals(other: Any?): Boolean =
      other is NotificationReadyAdapter &&
          other is FunctionAdapter &&
          getFunctionDelegate() == other.getFunctionDelegate()

  override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
