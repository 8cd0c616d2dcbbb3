/*
 * Routes popup events to the listener by kind. Kind 0 passes the parent of the new coordinates,
 * kind 1 stores the popup content size and repositions, and any other kind runs a command on the
 * handler's thread.
 */
package app.ui

import android.os.Looper
import layout.Coordinates
import units.PixelSize

class PopupCallback(val host: PlayerListener, val kind: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val parent = (p1 as Coordinates).parentCoordinates
                // The parent is asserted non-null, so coordinates without a parent throw.
                host.updateParentCoordinates(parent!!)
            }
            1 -> {
                host.popupContentSize = p1 as PixelSize
                host.updatePosition()
            }
            else -> {
                val command = p1 as () -> Any?
                // Runs the command directly on the view's looper, otherwise posts it there.
                if (host.handler?.looper === Looper.myLooper()) {
                    command()
                } else {
                    host.handler?.post(RunnableAdapter(0, command))
                }
            }
        }
        return Unit
    }
}
