package unnamed

class SaveUsageStatsCoroutine(private val owner: AcmoUsageStatsController, private val activityName: String) {
    suspend fun run() {

        // Delegates entirely to the controller; this class only carries the activity name.
        owner.saveUsageStats(activityName)

    }
}
