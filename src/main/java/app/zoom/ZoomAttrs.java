/*
 * Holds a single constant int in a shared one-element static array.
 */
package app.zoom;

public abstract class ZoomAttrs {
    public static final int[] zoomAttrs = {2130970364};
}
