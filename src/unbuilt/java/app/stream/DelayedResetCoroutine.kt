/*
 * Passes the start value to indexState's k and to testCPI, waits one second, scrolls 13 items
 * back, then passes 1 to resetState's k.
 */
package app.stream

import androidx.compose.runtime.g1_2
import androidx.compose.runtime.x2_2
import app.layout.ListLayoutState
import kotlinx.coroutines.delay

class DelayedResetCoroutine(val InstallReferrerClient: Int, val testCPI: (Int) -> Unit,
                            val listState: ListLayoutState, val indexState: g1_2, val resetState: g1_2
) {
    suspend fun run() {
        var id = InstallReferrerClient
        (indexState as x2_2).k(id)
        testCPI(id)
        delay(1000.toLong())
        // For example, 20 scrolls to item 7.
        id = InstallReferrerClient - 13
        listState.scrollToItem(id)
        (resetState as x2_2).k(1)
    }
}
