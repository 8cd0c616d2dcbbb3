/*
 * Shows a floating text action menu for an anchor, suspends until a gate is signalled, and then
 * tears the menu down. A populator is built from the item and overflow suppliers and may be
 * replaced by transform. Off the view's looper, a cached ActionTask is posted to the view; on that
 * looper, the floating action mode is started directly.
 */
package wellador

import android.os.Looper
import android.view.ActionMode
import app.compose.host.Source
import app.tasks.ActionTask

internal suspend fun ActionModeHost.runActionMode(anchor: Source) {
    val callbacks = SuspendGate()
    var populator = TextActionMenuPopulator(
        callbacks = callbacks,
        itemsSupplier = ItemSupplier(this, anchor, 0),
        overflowSupplier = ItemSupplier(this, anchor, 1),
        view = view
    )
    populator = transform?.invoke(populator) ?: populator
    // If the view has no handler the right side is null, so needsPost then depends only on whether
    // the current thread has a looper.
    val needsPost = Looper.myLooper() != view.handler?.looper
    when {
        needsPost -> {
            val actionTask = when (val existingTask = task) {
                null -> {
                    val createdTask = ActionTask(this, populator, callbacks, 8)
                    task = createdTask
                    createdTask
                }
                else -> existingTask
            }
            view.post(actionTask)
        }
        else -> when (val mode = view.startActionMode(OfferListener(populator), ActionMode.TYPE_FLOATING)) {
            // Returning here skips both the await and the finally cleanup below.
            null -> return
            else -> {
                actionMode = mode
            }
        }
    }

    try {
        callbacks.signal.await()
    } finally {
        source.clear()
        val mode = actionMode
        mode?.finish()
        task?.let { view.removeCallbacks(it) }
        actionMode = null
    }
}
