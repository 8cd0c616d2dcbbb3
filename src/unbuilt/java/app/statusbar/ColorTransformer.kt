/*
 * Maps a color to a new ColorValue combined with StatusBarCompose.scrimColor through
 * ColorFactory.composite.
 */
package app.statusbar

import graphics.ColorFactory
import graphics.ColorValue

val ColorTransformer =
        { color: ColorValue ->
            ColorValue(
                    ColorFactory.composite(
                            StatusBarCompose.scrimColor,
                            color.value,
                    ),
            )
        }
