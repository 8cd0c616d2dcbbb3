/*
 * Three anchor positions: center, top-left and bottom-right.
 */
package app.zoom;

public enum Anchor {
    CENTER,
    TOP_LEFT,
    BOTTOM_RIGHT
}
