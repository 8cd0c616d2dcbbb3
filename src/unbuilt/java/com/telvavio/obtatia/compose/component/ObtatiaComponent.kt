package com.telvavio.obtatia.compose.component

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.compose.viewModel
import com.telvavio.obtatia.model.ObtatiaAnimType
import com.telvavio.obtatia.theme.defaults.LocalBoundsRegistry
import com.telvavio.obtatia.viewmodel.ObtatiaViewModel
import com.telvavio.obtatia.viewmodel.ObtatiaViewState

/**
 * Callbacks receive the step index involved in each action.
 */
@Composable
fun ObtatiaComponent(
    onBack: (Int) -> Unit,
    onNext: (Int) -> Unit,
    onPrevious: ((Int) -> Unit)?,
    onFinish: ((Int) -> Unit)?,
    color: Color,
    backgroundColor: Color,
    animType: ObtatiaAnimType,
    content: @Composable (state: ObtatiaViewState) -> Unit
) {
    // The view model is scoped to the nearest ViewModelStoreOwner, so its state outlives
    // recomposition.
    val obtatiaViewModel = viewModel<ObtatiaViewModel>()
    val viewState by obtatiaViewModel.state.collectAsState()
    // Runs once when the component enters the composition
    LaunchedEffect(Unit) {
        obtatiaViewModel.triggerNext()
    }
    // Exposes the view model as the bounds registry to the wrapped content
    CompositionLocalProvider(
        LocalBoundsRegistry provides obtatiaViewModel
    ) {
        // Order sets the stacking: the content is drawn first, then ObtatiaBackground over it,
        // then the tooltip on top.
        content(viewState)
        ObtatiaBackground(
            color = color,
            backgroundColor = backgroundColor,
            animType = animType,
        )
        // BoxWithConstraints is here so ObtatiaContent gets the available maxHeight for placing
        // the tooltip.
        BoxWithConstraints {
            ObtatiaContent(
                color = color,
                maxHeight = maxHeight,
                onClick = {
                    obtatiaViewModel.triggerNext()
                },
                viewState = viewState,
                onCloseTooltip = { step, completed ->
                    if (completed) {
                        // On completion the view model advances past the last step before onFinish
                        // is called; onFinish is optional and may be null.
                        obtatiaViewModel.triggerLastNext()
                        onFinish?.invoke(step)
                    } else {
                        // Closing without completing reports only the current step through onBack
                        // and leaves the view model state unchanged.
                        onBack(step)
                    }
                },
                onNext = { step ->
                    obtatiaViewModel.triggerNext()
                    onNext(step)
                },
                onPrevious = { step ->
                    obtatiaViewModel.triggerPrev()
                    onPrevious?.invoke(step)
                },
            )
        }
    }
}
