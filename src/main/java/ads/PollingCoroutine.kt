package ads

import kotlinx.coroutines.delay

class PollingCoroutine(val owner: CoroutineHolder) {

    // Ticks every 500 ms until the coroutine is cancelled
    suspend fun poll() {
        // Never returns normally; it only ends when cancellation interrupts delay.
        while (true) {
            delay(500)
        }
    }
}
