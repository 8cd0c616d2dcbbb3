/*
 * Exposes the current Pluto sizing, radius, elevation and opacity token sets by reading
 * composition locals, so each caller gets the values supplied by the nearest provider above it in
 * the composition.
 */
package com.zensavan.coinscenter.ui.theme

import androidx.compose.runtime.Composable

import com.zensavan.coinscenter.ui.components.Dimens
import com.zensavan.coinscenter.ui.components.Elevation
import com.zensavan.coinscenter.ui.components.LocalPlutoElevation
import com.zensavan.coinscenter.ui.components.LocalPlutoOpacity
import com.zensavan.coinscenter.ui.components.LocalPlutoRadius
import com.zensavan.coinscenter.ui.components.LocalPlutoSizing
import com.zensavan.coinscenter.ui.components.Opacity
import com.zensavan.coinscenter.ui.components.Radius

/**
 * Gives access to the Pluto design tokens provided through composition locals.
 */
object ObtatiaTheme {
    
    @Composable
    fun getDimen(): Dimens = LocalPlutoSizing.current
    
    @Composable
    fun getRadius(): Radius = LocalPlutoRadius.current
    
    @Composable
    fun getElevation(): Elevation = LocalPlutoElevation.current
    
    @Composable
    fun getOpacity(): Opacity = LocalPlutoOpacity.current
}
