/*
 * Resolves a square size from the display's longer side: a 1080 by 2400 screen gives 2400 for both
 * width and height through SizeReducer. Resolvers compare equal when their contexts do.
 */
package app.size

import android.content.Context
import kotlin.math.max

class ContextSizeResolver(private val context: Context) : ServiceDefaults{

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ContextSizeResolver && context == other.context
    }

    override fun hashCode(): Int = context.hashCode()

    override suspend fun resolveSize(): Size2 {
        val displayMetrics = context.resources.displayMetrics
        val size: Int = max(displayMetrics.widthPixels, displayMetrics.heightPixels)
        val dimension = SizeReducer(size)
        return Size2(dimension, dimension)
    }

}
