/*
 * Draws the host content and, while the walkthrough state is visible, layers a focus overlay, a
 * tooltip and a close icon over it. Each user action is wrapped so that the caller's callback gets
 * a step index first and the view model is then told to advance, go back or end. The wrappers read
 * state.value when they run, not when they are built, so they always see the step shown at that
 * moment. Reading state during composition also makes this content recompose when the view model
 * publishes a new state.
 */
package com.zensavan.coinscenter.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import com.telvavio.obtatia.model.ObtatiaAnimType

class ObtatiaContent(
    private val content: @Composable (ObtatiaViewModel) -> Unit,
    private val viewModel: ObtatiaViewModel,
    private val scrimColor: Color,
    private val onClose: ((Int) -> Unit)?,
    private val onNext: (Int) -> Unit,
    private val onClickOut: ((Int) -> Unit)?,
    private val onBack: (Int) -> Unit,
    private val state: State<ObtatiaState>,
    private val animType: ObtatiaAnimType,
    private val backgroundColor: Color
) {
    @Composable
    fun Content() {
        Box(modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // The root box installs a tap detector whose handler does nothing.
                detectTapGestures(onTap = {})
            }, contentAlignment = Alignment.TopStart
        ) {
            content(viewModel)

            // Nothing but the host content is drawn unless the state is marked visible.
            if (state.value.isVisible) {
                // If onClickOut is null, the overlay still receives a lambda, but that lambda does
                // nothing and does not end the walkthrough.
                FocusOverlayComponent(
                    maskState = state.value.overlayModel,
                    onClickOut = onEndDismiss(onClickOut),
                    scrimColor = scrimColor
                )

                // Without an onClickOut handler, this full-size layer sits above the overlay, so a
                // tap outside the tooltip and icon advances to the next step.
                if (onClickOut == null) {
                    Box(modifier = Modifier
                        .fillMaxSize()
                        .pointerInput(Unit) {
                            detectTapGestures(onTap = {
                                onNextClick(onNext)()
                            })
                        })
                }

                // Title, message and action are looked up by the current step. A step with no
                // entry gets a null title, an empty message and no content.
                TooltipComponent(
                    targetRect = state.value.overlayModel.targetBounds,
                    title = state.value.tooltipModels[state.value.currentStep]?.title,
                    message = state.value.tooltipModels[state.value.currentStep]?.message
                        ?: {},
                    content = state.value.tooltipModels[state.value.currentStep]?.action?.let {
                        {
                            // The step's action is composed with the same view model the host
                            // content receives.
                            it(viewModel)
                        }
                    },
                    onClose = onEndClickOptional(onClose),
                    onBackClick = onBackClick(onBack),
                    onNextClick = onNextClick(onNext),
                    stepModel = state.value.stepModel,
                    backgroundColor = backgroundColor,
                    animType = animType,
                    modifier = Modifier.pointerInput(Unit) {
                        // A tap on the tooltip itself also advances, just like its next button.
                        detectTapGestures(onTap = {
                            onNextClick(onNext)()
                        })
                    }
                )
                // The close icon sits at a fixed padded spot in the top-start corner.
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = "Close",
                    modifier = Modifier.padding(start = 16.dp, top = 30.dp).clickable {
                        // If onClose is null, tapping the icon does nothing, while the tooltip
                        // gets no close action at all.
                        onEndDismiss(onClose)()
                    },
                    tint = Color.White
                )
            }
        }
    }

    /**
     * A null function makes the returned lambda a no-op, so viewModel.onEnd is skipped as well.
     * Otherwise the caller hears the current step before the walkthrough ends.
     */
    private fun onEndDismiss(function: ((Int) -> Unit)?): () -> Unit {
        return {
            function?.let {
                function.invoke(state.value.currentStep)
                viewModel.onEnd()
            }
        }
    }

    // No close handler means no close action at all.
    private fun onEndClickOptional(function: ((Int) -> Unit)?): (() -> Unit)? {
        return function?.let {
            {
                it.invoke(state.value.currentStep)
                viewModel.onEnd()
            }
        }
    }

    /**
     * The callback receives the step being left before the view model advances. For example, at
     * step 2 it gets 2, and then onNext runs.
     */
    private fun onNextClick(function: (Int) -> Unit): () -> Unit {
        return {
            function.invoke(state.value.currentStep)
            viewModel.onNext()
        }
    }

    /**
     * The callback receives the step being returned to. From step 2 it gets 1. No guard is applied
     * here, so at step 0 it would get -1.
     */
    private fun onBackClick(function: (Int) -> Unit): () -> Unit {
        return {
            function.invoke(state.value.currentStep - 1)
            viewModel.onBack()
        }
    }
}
