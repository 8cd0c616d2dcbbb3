/*
 * Implements AdRenderer for GIF content by adding a full-size GifImageView to the given container
 * and feeding it bytes. showGif must run first, because recreateView can only rebuild the view
 * from the bytes and parent that it left behind. release stops the view and clears the view, bytes
 * and config, so any later call to recreateView does nothing. GifViewAction and
 * DispatchingFunction kind 0 act on the same released, callback and gifView fields from outside.
 */
package ads.render

import android.view.ViewGroup
import android.widget.ImageView
import com.clevertap.android.sdk.gif.GifImageView
import model.AdConfig
import player.AdContainer
import player.Callback
import resources.ResourceProvider
import app.ui.sheet.PositionedActivityState
import java.util.concurrent.ExecutorService

/** Shows a GIF in a [GifImageView]; cached bytes are used at once, otherwise the work goes to [executor]. */
class GifMediaRenderer(
    @JvmField val resourceProvider: ResourceProvider,
    @JvmField val executor: ExecutorService
) : AdRenderer {

    /**
     * Volatile, so a value written by release on one thread is seen by code reading it on another,
     * such as GifViewAction kind 0.
     */
    @JvmField
    @Volatile
    var released = false
    @JvmField
    var gifView: GifImageView? = null
    @JvmField
    var config: AdConfig? = null
    @JvmField
    var bytes: ByteArray? = null
    @JvmField
    var onLoaded: Callback? = null
    @JvmField
    var onFinished: Callback? = null
    @JvmField
    val scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER

    override fun setOnLoaded(callback: Callback?) { onLoaded = callback }
    override fun setOnFinished(callback: Callback?) { onFinished = callback }

    override fun showDefault(container: AdContainer, session: PositionedActivityState) {
        // A config stored by an earlier showGif takes precedence over the session's source.
        showGif(container, config ?: session.source, session)
    }

    override fun showGif(container: AdContainer, config: AdConfig, session: PositionedActivityState) {
        // Clearing the flag lets a renderer that was released show content again.
        released = false
        this.config = config
        val view = GifImageView(container.getContext()).apply {
            scaleType = this@GifMediaRenderer.scaleType
            if (!config.contentDescription.isBlank()) {
                contentDescription = config.contentDescription
            }
        }
        gifView = view
        // A width and height of -1 mean MATCH_PARENT, so the view fills the container.
        container.addView(view, ViewGroup.LayoutParams(-1, -1))
        val localBytes = resourceProvider.cachedBytes(config.url)
        if (localBytes != null) {
            bytes = localBytes
            view.setBytes(localBytes)
            view.b = true
            view.k()
            // On the cached path onLoaded runs synchronously, before showGif returns.
            onLoaded?.invoke()
        } else {
            executor.execute(
                io.bidmachine.ads.networks.amazon.b_2(this, config, view, container, 6))
        }
    }

    override fun pause() = Unit
    override fun resume() = Unit

    override fun recreateView() {
        // Rebuilding needs both an attached view and loaded bytes; without either nothing changes,
        // and that includes any call after release.
        val parent = gifView?.parent as? ViewGroup ?: return
        val localBytes = bytes ?: return
        gifView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        val newView = GifImageView(parent.getContext()).apply {
            scaleType = this@GifMediaRenderer.scaleType
        }
        gifView = newView
        parent.addView(newView, ViewGroup.LayoutParams(-1, -1))
        newView.setBytes(localBytes)
        newView.b = true
        newView.k()
    }

    override fun isPlaying(): Boolean = false
    override fun isMuted(): Boolean = false

    /**
     * The flag is set first, before the view is stopped and the fields are cleared.
     */
    override fun release() {
        released = true
        gifView?.let {
            it.b = false
            it.c?.let { thread ->
                thread.interrupt()
                it.c = null
            }
            it.j()
        }
        gifView = null
        bytes = null
        config = null
    }
}
