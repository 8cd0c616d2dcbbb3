/*
 * Saves usage stats through AcmoUsageStatsController, either with a freshly built controller or
 * with a given owner and activity name.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.saveUsageStatsCoroutine() {
    val controller = AcmoUsageStatsController();
    controller.saveUsageStats()
}

class SaveUsageStatsCoroutine(private val owner: AcmoUsageStatsController, private val activityName: String) {
    suspend fun run() {

        owner.saveUsageStats(activityName)

    }
}
