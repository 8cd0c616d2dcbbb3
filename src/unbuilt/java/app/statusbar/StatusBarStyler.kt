/*
 * Declares no members. Its companion sets the status bar color on a styler's window, casting to
 * ViewStatusBarStyler, so any other implementation throws ClassCastException.
 */
package app.statusbar

import graphics.ColorFactory
import graphics.ColorValue

interface StatusBarStyler {

    companion object {
        /**
         * Keeps the base color when the payload reports shouldApply or when animate is false, and
         * scrims it otherwise; a null window sets nothing.
         */
        fun applyStatusBarColor(styler: StatusBarStyler, baseColor: Long, animate: Boolean) {
            val transform = StatusBarCompose.colorTransform
            (styler as ViewStatusBarStyler).apply {
                colorController?.payload?.applyColor(animate)
                // Light content is scrimmed unless the controller already handles it
                window?.statusBarColor = ColorFactory.toArgb(
                    if(colorController?.payload?.shouldApply() == true || !animate) baseColor
                    else transform.invoke(ColorValue(baseColor)).value
                )
                Unit
            }
        }


    }
}
