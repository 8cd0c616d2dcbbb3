package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Creates a fresh controller for each call and saves the usage statistics from it.
 */
suspend fun CoroutineScope.saveUsageStatsCoroutine() {
    val controller = AcmoUsageStatsController();
    controller.saveUsageStats()
}
