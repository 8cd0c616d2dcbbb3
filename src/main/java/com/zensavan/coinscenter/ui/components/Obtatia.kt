/*
 * Runs a guided tour over a screen that highlights one element at a time. Anchors report each
 * step's tooltip model and on-screen bounds to the view model through LocalBoundsRegistry. The
 * view model keeps the steps ordered by index and publishes the current step as one ObtatiaState.
 * The overlay then cuts the step's bounds out of a scrim and places a tooltip next to them. A
 * bounds update that arrives while the tour is visible re-shows the current step, so the cut-out
 * follows the element. If the shown step's anchor reports null bounds, the step is removed and the
 * tour hides.
 */
package com.zensavan.coinscenter.ui.components

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import com.telvavio.obtatia.model.HighlightType
import com.telvavio.obtatia.model.ObtatiaAnimType
import kotlin.math.roundToInt

/** Where the scrim is cut open: the highlighted element's bounds and shape. */
data class OverlayModel(
    val targetBounds: Rect = Rect.Zero,
    val highlightType: HighlightType = HighlightType.Rounded,
    val radius: Dp = 12.dp
)

/** The tour: the steps registered by the screen's anchors, the step shown and whether it shows. */
data class ObtatiaState(
    val isVisible: Boolean = false,
    val currentStep: Int = 0,
    val tooltipModels: Map<Int, TooltipModel> = emptyMap(),
    val overlayModel: OverlayModel = OverlayModel(),
    val stepModel: StepModel = StepModel(0, 0)
)

/**
 * Reads as null outside an ObtatiaLayout; ObtatiaLayout provides its view model here so anchors
 * inside its content can register.
 */
val LocalBoundsRegistry = staticCompositionLocalOf<BoundsRegistry?> { null }

/** Keeps the tour's steps as the anchors report them, and moves through them in index order. */
class ObtatiaViewModel : ViewModel(), BoundsRegistry, ObtatiaController {
    /**
     * Sorted by step index, so key order is tour order and indices may have gaps, for example 2,
     * 5, 9; each value holds the latest model and bounds reported for that index.
     */
    private val steps = sortedMapOf<Int, Pair<TooltipModel, Rect>>()
    /**
     * Every change replaces the whole ObtatiaState through copy, so readers in composition always
     * see one consistent step.
     */
    val state = mutableStateOf(ObtatiaState())

    /**
     * A second report for the same index replaces the first. Re-showing the current step while
     * visible moves the cut-out to the new bounds, and if that step was just removed, show ends
     * the tour.
     */
    override fun updateBounds(model: TooltipModel, bounds: Rect?) {
        if (bounds == null) steps.remove(model.index) else steps[model.index] = model to bounds
        if (state.value.isVisible) show(state.value.currentStep)
    }

    /**
     * Shows the step at the given index, or hides the tour when no step has it. The counter is the
     * step's position among the registered keys: with keys 2, 5, 9, showing 5 gives StepModel(2,
     * 3).
     */
    private fun show(step: Int) {
        val (model, bounds) = steps[step] ?: return finishObtatia()
        state.value = state.value.copy(
            isVisible = true,
            currentStep = step,
            tooltipModels = steps.mapValues { it.value.first },
            overlayModel = OverlayModel(bounds, model.highlightType, model.radius),
            stepModel = StepModel(steps.keys.indexOf(step) + 1, steps.size)
        )
    }

    /**
     * With no registered steps nothing happens and the tour stays hidden.
     */
    override fun startObtatia() {
        steps.keys.firstOrNull()?.let { show(it) }
    }

    /**
     * Only visibility changes; currentStep and the models stay as they were.
     */
    override fun finishObtatia() {
        state.value = state.value.copy(isVisible = false)
    }

    /**
     * Moves to the smallest key above the current one: with keys 2, 5, 9, step 5 goes to 9, and
     * step 9 ends the tour.
     */
    fun onNext() {
        val next = steps.keys.firstOrNull { it > state.value.currentStep }
        if (next == null) onEnd() else show(next)
    }

    /**
     * On the first step there is no smaller key, so the tour stays where it is.
     */
    fun onBack() {
        steps.keys.lastOrNull { it < state.value.currentStep }?.let { show(it) }
    }

    fun onEnd() = finishObtatia()
}

/**
 * Hosts a screen that can show the tour: the content gets the tour's controller, its anchors
 * register their bounds, and each step reports through the callbacks.
 */
@Composable
fun ObtatiaLayout(
    modifier: Modifier = Modifier,
    onStepChange: (Int) -> Unit,
    onStepBack: (Int) -> Unit,
    onComplete: ((Int) -> Unit)? = null,
    animType: ObtatiaAnimType = ObtatiaAnimType.Bouncy,
    scrimColor: Color = Color.Black.copy(alpha = 0.85f),
    highlightColor: Color = Color.Transparent,
    content: @Composable ColumnScope.(ObtatiaController) -> Unit
) {
    // Scoped to the surrounding ViewModelStoreOwner, so the registered steps and the tour's
    // position outlive recomposition.
    val viewModel = viewModel<ObtatiaViewModel>()
    // Rebuilt only when the modifier or content lambda instance changes.
    val layout = remember(modifier, content) { ObtatiaLayoutContent(modifier, content) }
    CompositionLocalProvider(LocalBoundsRegistry provides viewModel) {
        // onComplete serves as both the close action and the tap outside the highlight.
        ObtatiaContent(
            content = { layout.Content(it) },
            viewModel = viewModel,
            scrimColor = scrimColor,
            onClose = onComplete,
            onNext = onStepChange,
            onClickOut = onComplete,
            onBack = onStepBack,
            state = viewModel.state,
            animType = animType,
            backgroundColor = highlightColor
        ).Content()
    }
}

/** The scrim with the highlighted element cut out; a tap on it counts as a tap outside. */
@Composable
fun FocusOverlayComponent(maskState: OverlayModel, onClickOut: () -> Unit, scrimColor: Color) {
    // Offscreen compositing lets the Clear blend erase only this layer's scrim, so the hole shows
    // the screen beneath instead of an empty area.
    Canvas(
        Modifier.fillMaxSize()
            .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
            .clickable(onClick = onClickOut)
    ) {
        // The full scrim is drawn first, and the clear shape below then removes the highlighted
        // area from it.
        drawRect(scrimColor)
        val targetBounds = maskState.targetBounds
        if (maskState.highlightType == HighlightType.Circle) {
            // The radius is half the longer side plus 8 px: a 100 × 40 px target gets a 58 px
            // circle around its centre.
            drawCircle(Color.Transparent, targetBounds.maxDimension / 2 + 8, targetBounds.center, blendMode = BlendMode.Clear)
        } else {
            // The Dp radius is converted to pixels here because the draw scope works in pixels.
            val corner = maskState.radius.toPx()
            drawRoundRect(Color.Transparent, targetBounds.topLeft, targetBounds.size, CornerRadius(corner, corner), blendMode = BlendMode.Clear)
        }
    }
}

/** The step's tooltip, below the highlighted element or above it when it sits low. */
@Composable
fun TooltipComponent(
    targetRect: Rect,
    title: (@Composable () -> Unit)?,
    message: @Composable () -> Unit,
    content: (@Composable () -> Unit)?,
    onClose: (() -> Unit)?,
    onBackClick: () -> Unit,
    onNextClick: () -> Unit,
    stepModel: StepModel,
    backgroundColor: Color,
    animType: ObtatiaAnimType,
    modifier: Modifier = Modifier
) {
    val density = LocalDensity.current
    // The spec follows animType: a medium-bouncy spring for Bouncy and a tween otherwise.
    val appear by animateFloatAsState(
        1f, if (animType == ObtatiaAnimType.Bouncy) spring(Spring.DampingRatioMediumBouncy) else tween(), label = "tooltip"
    )
    // Compared in pixels: a target whose bottom is above 1200 px gets the tooltip 16 dp below it,
    // and any other gets it 220 dp above its top. At density 2, bottom 800 gives 832, while top
    // 1200 and bottom 1300 give 760.
    val top = with(density) { (if (targetRect.bottom < 1200f) targetRect.bottom + 16.dp.toPx() else targetRect.top - 220.dp.toPx()).roundToInt() }
    // A transparent background colour, which is the layout's default highlightColor, is replaced
    // by a fixed blue.
    Column(
        modifier.offset { IntOffset(0, top) }.padding(horizontal = 16.dp).fillMaxWidth().scale(appear)
            .background(if (backgroundColor == Color.Transparent) Color(0xFF0E8ACC) else backgroundColor, RoundedCornerShape(16.dp))
            .padding(16.dp)
    ) {
        title?.invoke()
        Spacer(Modifier.height(8.dp))
        message()
        Spacer(Modifier.height(12.dp))
        // Custom content replaces the whole navigation row, including the step counter.
        if (content != null) content() else Row(Modifier.fillMaxWidth()) {
            // currentStep is the 1-based position, so the back arrow is hidden only on the first
            // step.
            if (stepModel.currentStep > 1) Text("<", color = Color.White, modifier = Modifier.clickable(onClick = onBackClick).padding(8.dp))
            // The weight lets the counter take up the free width, which keeps the forward arrow at
            // the row's end.
            Text("${stepModel.currentStep}/${stepModel.totalSteps}", color = Color.White, modifier = Modifier.weight(1f).padding(8.dp))
            Text(">", color = Color.White, modifier = Modifier.clickable(onClick = onNextClick).padding(8.dp))
        }
    }
}
