package app.size

import app.descriptor.Dimension

data class Size2(val width: Dimension, val height: Dimension) {

    /**
     * The text says "Size", not "Size2".
     */
    override fun toString(): String = "Size(width=$width, height=$height)"

    companion object {
        /**
         * Both sides use SizeConstants.ORIGINAL.
         */
        @JvmField val ORIGINAL = Size2(SizeConstants.ORIGINAL, SizeConstants.ORIGINAL)
    }

}
