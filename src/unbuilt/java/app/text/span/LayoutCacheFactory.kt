/*
 * Builds a new SpanLayoutConfig from the owner's view and resolver on each call; index 0 gives
 * kind 0 and any other index gives kind 1.
 */
package app.text.span

import kotlin.jvm.internal.Lambda

class LayoutCacheFactory(
    val owner: SpanBackgroundDrawer,
    val index: Int
) : Lambda<SpanLayoutConfig>(0), () -> SpanLayoutConfig {
    override fun invoke(): SpanLayoutConfig =
        when (index) {
            0 -> SpanLayoutConfig(owner.view, owner.resolver, 0)
            else -> SpanLayoutConfig(owner.view, owner.resolver, 1)
        }
}
