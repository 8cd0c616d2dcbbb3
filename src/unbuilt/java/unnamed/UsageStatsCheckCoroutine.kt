/*
 * Waits 500 ms, checks the usage permission and calls onPermissionGranted only if it is granted;
 * whatever the result, it then clears loadingState and stores the result in permissionState.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class UsageStatsCheckCoroutine(
    private val usageController: AcmoUsageStatsController,
    private val onPermissionGranted: () -> Unit,
    private val loadingState: MutableState<Boolean>,
    private val permissionState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(500L)
        val granted = usageController.checkUsagePermission()
        if (granted) {
            onPermissionGranted()
        }

        // The states change after the callback, so onPermissionGranted runs while loading is still
        // true.
        loadingState.value = false
        permissionState.value = granted
    }
}
