/*
 * After a 500 ms delay, checks the usage permission, stores the result in directory.b and calls
 * onPermissionGranted only when it is granted.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedPermissionCoroutine(
    private val directory: kotlin.jvm.internal.y_2,
    private val usageController: AcmoUsageStatsController,
    private val onPermissionGranted: () -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(500L)
        val granted = usageController.checkUsagePermission()
        directory.b = granted
        if (granted) {
            onPermissionGranted()
        }
    }
}
