/*
 * Declares empty token objects, each exposed through a static composition local that defaults to
 * its object, so reads outside a provider still get a value.
 */
package com.zensavan.coinscenter.ui.components

import androidx.compose.runtime.staticCompositionLocalOf

/** The design tokens that ObtatiaTheme hands to its content. */
object Dimens
object Radius
object Elevation
object Opacity

val LocalPlutoSizing = staticCompositionLocalOf { Dimens }
val LocalPlutoRadius = staticCompositionLocalOf { Radius }
val LocalPlutoElevation = staticCompositionLocalOf { Elevation }
val LocalPlutoOpacity = staticCompositionLocalOf { Opacity }
