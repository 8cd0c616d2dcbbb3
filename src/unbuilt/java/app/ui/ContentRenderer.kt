/*
 * Adapts a composable call into a two-argument function that renders TouchAwareView with the
 * stored provider, content, popup options and style.
 */
package app.ui

import composition.ComposableBlock

class ContentRenderer(
    val provider: PositionProvider,
    val block: (() -> Unit)?,
    val overlay: PopupOptions,
    val style: ComposableBlock,
    val changedFlags: Int,
    val defaultFlags: Int,
) : (androidx.compose.runtime.o_2, Int) -> Unit {

    override fun invoke(composer: androidx.compose.runtime.o_2, changed: Int) {
        // changedFlags has its lowest bit forced on before it passes through G.
        TouchAwareView(
            provider,
            block,
            overlay,
            style,
            composer,
            androidx.compose.runtime.b_2.G(changedFlags or 1),
            defaultFlags
        )
    }
}
