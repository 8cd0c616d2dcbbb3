/*
 * Wraps a lambda as a Runnable that invokes it when run.
 */
package team.opay.business.cashier.sdk

class TaskRunnable(
    val task: () -> Unit
) : Runnable {
    override fun run() {
        task.invoke()
    }
}
