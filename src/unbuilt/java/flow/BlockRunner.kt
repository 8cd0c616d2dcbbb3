/*
 * Suspends until a pointer goes down and consumes it, then runs the block on a SelectionDrawScope
 * anchored at that position. Afterwards it waits for a release on the Main pass and consumes it if
 * one arrives.
 */
package flow

import geometry.SelectionDrawScope
import gestures.GestureWaits
import input.AdIdProvider
import pointer.PointerChange
import pointer.PointerPass
import pointer.PointerScope

suspend fun PointerScope.runBlock(block: SelectionDrawScope.() -> Unit) {
    val afterTimeout = AdIdProvider.awaitDown(this) as PointerChange
    afterTimeout.consume()

    val sv = SelectionDrawScope(afterTimeout.position)
    sv.block()

    val title = GestureWaits.fallback

    val released = GestureWaits.awaitRelease(this, PointerPass.Main) as PointerChange?
    released?.consume()
}
