/*
 * Acts as a five-argument function that builds a playback handler chosen by kind, taking shared
 * dependencies from owner's lazy values.
 */
package ads

import android.content.Context
import android.view.SurfaceView

class RendererFactory(
    val owner: ConfigSource,
    val kind: Int,
) : (Any?, Any?, Any?, Any?, Any?) -> Any {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
        p5: Any?,
    ): Any = when (kind) {
        // Kind 0 uses p1, p2 and p4; any other kind uses p2, p4 and p5. p3 is never read, and a
        // wrong argument type throws ClassCastException.
        0 -> VideoPlaybackHandler(
            p1 as Context,
            owner.playerComponents.value,
            p2 as SurfaceView,
            p4 as ActionLauncher,
            owner.viewabilityFactory.value,
        )

        else -> PlaybackHandler(
            p2 as SurfaceView,
            p4 as ActionLauncher,
            owner.viewabilityFactory.value,
            owner.playerListenerFactory.value,
            p5 as ServiceRequest,
        )
    }
}
