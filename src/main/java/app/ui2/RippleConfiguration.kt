package app.ui2

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.ui.graphics.Color

/**
 * Color and alpha settings of a ripple.
 *
 * @property color the color of the ripple.
 * @property rippleAlpha the alpha levels of the ripple, may be null.
 */
public data class RippleConfiguration(

    val color: Color, val rippleAlpha: RippleAlpha?
)
