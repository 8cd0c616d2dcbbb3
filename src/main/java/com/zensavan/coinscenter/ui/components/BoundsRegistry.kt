package com.zensavan.coinscenter.ui.components

/**
 * Implementations store the latest bounds per tooltip model; a null bounds value is accepted.
 */
interface BoundsRegistry {

    /** Register or update [bounds] for the tooltip [model]. */
    fun updateBounds(model: TooltipModel, bounds: androidx.compose.ui.geometry.Rect?)
}
