/*
 * Mutable holder for a zoom level, pan offsets on both axes and a scale type.
 */
package app.zoom;

import android.widget.ImageView;

public final class ZoomState {
    public float zoom;
    public float panX;
    public float panY;

    public ImageView.ScaleType scaleType;
}
