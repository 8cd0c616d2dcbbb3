/*
 * Carries one load request as read-only properties: container, a required primary URL, an optional
 * fallback URL, resource provider, executor, a released check, error context and optional
 * callbacks.
 */
package ads.render

import android.graphics.Bitmap
import android.view.ViewGroup
import app.bridge2.MultiBridge
import resources.ResourceProvider
import java.util.concurrent.ExecutorService

internal data class FallbackLoadRequest(
    val container: ViewGroup,
    val fallbackUrl: String?,
    val primaryUrl: String,
    val resourceProvider: ResourceProvider,
    val mediaExecutor: ExecutorService,
    val isReleased: () -> Boolean,
    val callbacks: MultiBridge?,
    val errorContext: String,
    val onBitmapReady: ((Bitmap) -> Boolean)?,
    val onSuccess: (() -> Unit)?,
    val onTotalFailure: (() -> Unit)?
)
