/*
 * Five gesture modes: none, drag, zoom, fling and animated zoom.
 */
package app.zoom;

public enum GestureState {
    NONE,
    DRAG,
    ZOOM,
    FLING,
    ANIMATE_ZOOM
}
