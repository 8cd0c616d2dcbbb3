/*
 * Holds a width and height as Coil Dimension values, with data class equality and a toString that
 * prints the name Size.
 */
package app.size

import coil.size.Dimension

data class Size2(val width: Dimension, val height: Dimension) {

    override fun toString(): String = "Size(width=$width, height=$height)"

    companion object {
        /**
         * Both sides use Dimension.Undefined.
         */
        @JvmField val ORIGINAL = Size2(Dimension.Undefined, Dimension.Undefined)
    }

}
