/*
 * Swipe handler for the notification list, bound to the notification center. Its constructor fills
 * the inherited swipe state with starting values: no pending position, a 0.5 swipe threshold, an
 * empty per-position button cache and a queue of positions to redraw that rejects duplicates.
 */
package app.notifications.ui;

import android.content.res.Resources;
import android.view.GestureDetector;

import androidx.appcompat.widget.r1_2;

import java.util.ArrayList;
import java.util.HashMap;

import animation.AdRenderer;
import numero.notifications.NotificationCenter;

public final class NotificationSwipeCallback extends NotificationSwipeHelper {
    public final NotificationCenter center;

    public NotificationSwipeCallback(NotificationCenter center, NotificationCenter activity) {
        this.center = center;
        a = -1;
        swipeFlags = 4;
        pendingPosition = -1;
        swipeThreshold = 0.5F;
        AdRenderer gestureListener = new AdRenderer(this, 2);
        gestureHelper = new r1_2(this, 2);
        buttonList = new ArrayList<>();
        // Static, so every helper shares it: at density 2 it becomes 100 pixels.
        NotificationSwipeHelper.buttonWidth = (int) (Resources.getSystem().getDisplayMetrics().density * 50.0F);
        gestureDetector = new GestureDetector(activity, gestureListener);
        buttonsByPosition = new HashMap<>();
        pendingPositions = new UniqueIntList();
    }
}
