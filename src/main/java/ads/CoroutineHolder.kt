/*
 * Holds a main-thread dispatcher and a job slot that starts empty.
 */
package ads

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class CoroutineHolder(videoProgress: AdMarker) {

    val dispatcher: CoroutineDispatcher = Dispatchers.Main
    var job: Job? = null

}
