/*
 * Draws a surface box in one of two styles and puts content inside it. Index 0 takes the elevation
 * overlay from the composition, derives the background with elevatedSurfaceColor and passes the
 * shadow elevation as Dp to surfaceModifier. Any other index derives the background with
 * tonalSurfaceColor and converts the shadow elevation to pixels with the current density for
 * tonalSurfaceModifier. Both branches then add a non-merging semantics block and a pointer input
 * handler, each remembered on first composition. They emit a box node with that modifier chain and
 * invoke content inside it.
 */
package app.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import app.ui2.NoOpPointerHandler
import components.tonalSurfaceColor
import components.tonalSurfaceModifier
import surface.elevatedSurfaceColor
import surface.surfaceModifier
import text.PropertiesLambda

class ToolbarContentLambda(
    private val modifier: Modifier,
    private val shape: Shape,
    private val color: Color,
    private val tonalElevation: Dp,
    private val border: BorderStroke?,
    private val shadowElevation: Dp,
    private val content: Function2<Composer, Int, Unit>,
    private val index: Int,
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        when (index) {
            0 -> {
                // Runs unless the low two bits of changed are 2 and the composer can skip.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The overlay comes from the nearest LocalElevationOverlay provider; a null
                    // overlay is passed on to elevatedSurfaceColor as is.
                    val elevationOverlay = composer.consume(LocalElevationOverlay) as ElevationOverlay?
                    val backgroundColor = elevatedSurfaceColor(color, elevationOverlay, tonalElevation, composer)
                    val surface = surfaceModifier(modifier, shape, backgroundColor, border, shadowElevation)
                    // The semantics block, the pointer handler and the key hash take consecutive
                    // remembered slots, so these reads must keep this order on every composition.
                    var semanticsBlock = composer.rememberedValue()
                    if (semanticsBlock == Composer.Empty) {
                        semanticsBlock = SemanticsLambda(7)
                        composer.updateRememberedValue(semanticsBlock)
                    }
                    // false leaves mergeDescendants off, so the content's semantics are not merged
                    // into the surface node.
                    val withSemantics = surface.semantics(false, semanticsBlock as SemanticsPropertyReceiver.() -> Unit)
                    var pointerHandler = composer.rememberedValue()
                    if (pointerHandler == Composer.Empty) {
                        pointerHandler = IdlePointerHandler
                        composer.updateRememberedValue(pointerHandler)
                    }
                    // Keying pointerInput on Unit means no key change ever restarts the handler
                    // while the box stays in composition.
                    val boxModifier = withSemantics.pointerInput(Unit, pointerHandler as PointerInputEventHandler)
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, true)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(boxModifier)
                    // Opens the box node, created on first composition and reused afterwards; it
                    // stays open until endNode, so content becomes its only child here.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    // The key hash is only pushed to the node when it changed.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // Any Function2 works here, while the other branch requires content to be a
                    // ComposableLambda.
                    content.invoke(composer, 0)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val backgroundColor = tonalSurfaceColor(color, tonalElevation, composer)
                    val density = composer.consume(LocalDensity)
                    // The shadow elevation becomes pixels through the current density, so 4 dp at
                    // density 2 gives 8 px.
                    val shadowPx = with(density) { shadowElevation.toPx() }
                    val surface = tonalSurfaceModifier(modifier, shape, backgroundColor, border, shadowPx)
                    var semanticsBlock = composer.rememberedValue()
                    if (semanticsBlock == Composer.Empty) {
                        // Built once and reused, as in the first branch, but from PropertiesLambda
                        // instead of SemanticsLambda.
                        semanticsBlock = PropertiesLambda(23)
                        composer.updateRememberedValue(semanticsBlock)
                    }
                    val withSemantics = surface.semantics(false, semanticsBlock as SemanticsPropertyReceiver.() -> Unit)
                    var pointerHandler = composer.rememberedValue()
                    if (pointerHandler == Composer.Empty) {
                        // This branch remembers NoOpPointerHandler where the first branch uses
                        // IdlePointerHandler.
                        pointerHandler = NoOpPointerHandler
                        composer.updateRememberedValue(pointerHandler)
                    }
                    val boxModifier = withSemantics.pointerInput(Unit, pointerHandler as PointerInputEventHandler)
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, true)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(boxModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    (content as ComposableLambda).invoke(composer, 0)
                    // Closes the box after content, so everything content emits lands inside the
                    // surface.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
