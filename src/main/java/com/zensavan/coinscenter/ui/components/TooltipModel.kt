/*
 * Describes one tooltip: an index, an optional title, a required message, an optional action
 * composable that takes an ObtatiaController, a highlight type, and a corner radius defaulting to
 * 12 dp.
 */
package com.zensavan.coinscenter.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.telvavio.obtatia.model.HighlightType

data class TooltipModel(
    val index: Int,
    val title: (@Composable () -> Unit)? = null,
    val message: @Composable () -> Unit,
    val action: (@Composable (ObtatiaController) -> Unit)? = null,
    val highlightType: HighlightType,
    val radius: Dp = 12.dp
)
