/*
 * Layout-coordinates callback that writes the measured width, in pixels, of the element it is
 * attached to into a shared int state.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

internal class ButtonWidthCapture(
    private val buttonWidth: MutableIntState
) : Function1<LayoutCoordinates, Unit> {

    override fun invoke(coordinates: LayoutCoordinates): Unit {
        buttonWidth.intValue = coordinates.size.width
    }
}
