/*
 * Provides a Compose Shape that fills its bounds with one of three triangles chosen by shapeType,
 * with mirrored flipping it vertically. createOutline builds a three-point path for the given size
 * and closes it into a generic outline; layout direction and density are not used.
 */
package app.obtatia

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import com.telvavio.obtatia.model.ShapeType

class ShapeOutline(
    val mirrored: Boolean,
    val shapeType: ShapeType
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val path = Path()
        val (width, height) = size

        when (shapeType) {
            ShapeType.TRIANGLE -> {
                // Mirrored points up, with the apex at top centre and the base along the bottom;
                // for a 100x50 size the points are (0,50), (50,0), (100,50).
                if (mirrored) {
                    with(path) {
                        moveTo(0f, height)
                        lineTo(width / 2, 0f)
                        lineTo(width, height)
                    }
                } else {
                    // Unmirrored points down, with the base along the top and the apex at bottom
                    // centre.
                    with(path) {
                        moveTo(0f, 0f)
                        lineTo(width / 2, height)
                        lineTo(width, 0f)
                    }
                }
            }

            // Right angle on the left edge: at top-left when unmirrored, at bottom-left when
            // mirrored.
            ShapeType.RIGHT_TRIANGLE -> {
                if (mirrored) {
                    with(path) {
                        moveTo(0f, height)
                        lineTo(width, height)
                        lineTo(0f, 0f)
                    }
                } else {
                    with(path) {
                        moveTo(0f, 0f)
                        lineTo(width, 0f)
                        lineTo(0f, height)
                    }
                }
            }

            // Right angle on the right edge: at top-right when unmirrored, at bottom-right when
            // mirrored.
            ShapeType.LEFT_TRIANGLE -> {
                if (mirrored) {
                    with(path) {
                        moveTo(width, height)
                        lineTo(0f, height)
                        lineTo(width, 0f)
                    }
                } else {
                    with(path) {
                        moveTo(width, 0f)
                        lineTo(0f, 0f)
                        lineTo(width, height)
                    }
                }
            }
        }
        // close() draws the third edge back to the first point, so each branch sets only three
        // points.
        path.close()
        return Outline.Generic(path)
    }
}
