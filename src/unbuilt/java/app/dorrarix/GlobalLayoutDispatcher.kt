/*
 * Sends one global-layout callback to one of four hosts chosen by variant. The host must match the
 * variant, or the cast throws.
 */
package app.dorrarix

import android.view.ViewTreeObserver

import com.amazon.aps.ads.util.adview.ApsAdViewBase
import com.monetization.ads.nativeads.CustomizableMediaView

import hostview.HostView

class GlobalLayoutDispatcher(@JvmField val host: Any, @JvmField val variant: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (variant) {
            0 -> {
                val watcher = host as ViewVisibilityWatcher
                // Only an active watcher whose view is no longer VISIBLE (0), for example one
                // turned GONE, gets reset.
                if (watcher.active && watcher.view.visibility != 0) watcher.reset()
            }
            1 -> ApsAdViewBase.a(host as ApsAdViewBase)
            2 -> CustomizableMediaView.b(host as CustomizableMediaView)
            else -> (host as HostView).handleGlobalLayout()
        }
    }
}
