/*
 * One swipe button: icon resource, fill color, the Resources used to decode the icon, and its
 * action. The draw code sets bounds and position each time it paints the button.
 */
package app.notifications.ui;

import android.content.res.Resources;
import android.graphics.RectF;

public final class SwipeButton {
    public final int color;
    public final SwipeAction action;
    public final Resources resources;
    public final int iconRes;

    public RectF bounds;
    public int position;

    public SwipeButton(final int iconRes, final int color, final Resources resources, final SwipeAction action) {
        this.iconRes = iconRes;
        this.color = color;
        this.resources = resources;
        this.action = action;
    }
}
