/*
 * Runs the stored action directly for every kind except 2, which passes it to invokeAfterDelay
 * instead.
 */
package app.ui

import com.zensavan.coinscenter.utils.invokeAfterDelay

class InvokeRunnable(
    val kind: Int,
    val action: () -> Unit
) : java.lang.Runnable {
    public override fun run() {
        when (kind) {
            0 -> action()
            1 -> action()
            2 -> invokeAfterDelay(action)
            3 -> action()
            4 -> action()
            else -> action()
        }
    }
}
