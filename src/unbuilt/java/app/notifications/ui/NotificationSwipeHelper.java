/*
 * Draws the action buttons revealed when a notification row is swiped left and moves the row with
 * the finger. The draw method builds a mark-read and a delete button once per adapter position,
 * caches them in buttonsByPosition, paints them right to left behind the row and records where
 * each was drawn. Positions queued in pendingPositions are redrawn later through
 * flushPendingRedraws.
 */
package app.notifications.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.r1_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.j2_2;
import androidx.recyclerview.widget.k0_2;

import c5.l0_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.linphone.R;

public abstract class NotificationSwipeHelper extends k0_2 {
    /**
     * Width in pixels used for the row's translation; the callback's constructor overwrites this
     * shared value with 50 scaled by screen density.
     */
    public static int buttonWidth = 50;
    public RecyclerView recyclerView;
    public List buttonList;
    public r1_2 gestureHelper;
    public GestureDetector gestureDetector;
    /**
     * Adapter position to its button list, so buttons are built only the first time a position is
     * drawn.
     */
    public HashMap buttonsByPosition;
    public UniqueIntList pendingPositions;
    public int pendingPosition;
    public float swipeThreshold;
    public int swipeFlags;

    // Draws the swipe buttons behind a row swiped to the left, then moves the row itself
    public final void e(Canvas canvas, RecyclerView recyclerView, j2_2 viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        float translationX;
        int adapterPosition = viewHolder.getAdapterPosition();
        View view = viewHolder.itemView;
        // A negative position means the row has no adapter position; it is recorded and the row is
        // left unmoved.
        if (adapterPosition < 0) {
            pendingPosition = adapterPosition;
            return;
        }
        float maxElevation = 0.0F;
        if (actionState == 1 && dX < 0.0F) {
            ArrayList arrayList = new ArrayList<>();
            List buttons = arrayList;
            HashMap buttonsMap = this.buttonsByPosition;
            if (!buttonsMap.containsKey(adapterPosition)) {
                NotificationSwipeCallback notificationSwipeCallback = (NotificationSwipeCallback) this;
                int parseColor = Color.parseColor("#D62B2B");
                int parseColor2 = Color.parseColor("#4D4D4D");
                AppCompatActivity activity = notificationSwipeCallback.center;
                // Added first, so drawn rightmost; the delete button goes to its left. SwipeAction
                // indices 0 and 1 tell the two apart.
                arrayList.add(new SwipeButton(R.drawable.ic_mark_read, parseColor2, activity.getResources(), new SwipeAction(notificationSwipeCallback, 0)));
                arrayList.add(new SwipeButton(R.drawable.ic_delete_notif, parseColor, activity.getResources(), new SwipeAction(notificationSwipeCallback, 1)));
                buttonsMap.put(adapterPosition, buttons);
            } else {
                buttons = (List) buttonsMap.get(adapterPosition);
            }
            // The row moves by the total button width scaled by how far the finger went across the
            // row: with 2 buttons, dX -300, buttonWidth 100 and a 1000-pixel row, translationX is
            // -60.
            translationX = buttons.size() * dX * buttonWidth / view.getWidth();
            float right = view.getRight();
            int index = 0;
            while (index < buttons.size()) {
                float scaledWidth = Resources.getSystem().getDisplayMetrics().density * 50.0F;
                // Each button gets an equal share of that distance: with the same numbers at
                // density 2 this is 30, so the two buttons fill the 60 pixels the row moved.
                float currentWidth = buttons.size() * dX * scaledWidth / view.getWidth() * -1.0F / buttons.size();
                SwipeButton swipeButton = (SwipeButton) buttons.get(index);
                float left = right - currentWidth;
                RectF rectF = new RectF(left, view.getTop(), right, view.getBottom());
                // A failure drawing one button is printed and skipped; the loop still moves to the
                // next slot, and that button's bounds and position stay as they were.
                try {
                    TextView headerView = view.findViewById(R.id.textView1);
                    Paint paint = new Paint();
                    float height = rectF.height();
                    float width = rectF.width();
                    paint.setColor(swipeButton.color);
                    float density = Resources.getSystem().getDisplayMetrics().density;
                    // Keep the button below the date header when it is shown
                    float headerOffset;
                    if (headerView != null && headerView.getVisibility() == View.VISIBLE) {
                        headerOffset = headerView.getHeight() + 22.0F * density;
                    } else {
                        headerOffset = 0.0F;
                    }
                    float radius = density * 15.0F;
                    float margin = density * 5.0F;
                    canvas.drawRoundRect(rectF.left + margin, rectF.top + radius + headerOffset, rectF.right, rectF.bottom, radius, radius, paint);
                    Bitmap icon = BitmapFactory.decodeResource(swipeButton.resources, swipeButton.iconRes);
                    // Centers the icon in the button, shifted right by half the margin to match
                    // the inset background.
                    float iconX = margin / 2.0F + (width / 2.0F - icon.getWidth() / 2.0F);
                    float iconCenterY;
                    int iconHeight;
                    if (headerOffset > 0.0F) {
                        iconCenterY = height / 2.0F + headerOffset;
                        iconHeight = icon.getHeight();
                    } else {
                        iconCenterY = height / 2.0F + (radius + headerOffset);
                        iconHeight = icon.getHeight();
                    }
                    // Subtracting the full icon height puts the icon's bottom edge on the center
                    // line: at height 200, density 2 and no header the line is 130, so a 48-pixel
                    // icon starts at 82.
                    float iconY = iconCenterY - iconHeight;
                    canvas.drawBitmap(icon, rectF.left + iconX, rectF.top + iconY, paint);
                    swipeButton.bounds = rectF;
                    swipeButton.position = adapterPosition;
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                index++;
                right = left;
            }

        } else {
            translationX = dX;
        }
        view = viewHolder.itemView;
        // The saved tag makes this run once per drag; the row is set one above the largest value
        // found on the other children.
        if (isCurrentlyActive && view.getTag(androidx.recyclerview.R.id.item_touch_helper_previous_elevation) == null) {
            Float previousElevation = l0_2.f(view);
            int childCount = recyclerView.getChildCount();
            for (int i3 = 0; i3 < childCount; i3++) {
                View childAt = recyclerView.getChildAt(i3);
                if (childAt != view) {
                    float childElevation = l0_2.f(childAt);
                    if (childElevation > maxElevation) {
                        maxElevation = childElevation;
                    }
                }
            }
            l0_2.l(view, maxElevation + 1.0F);
            view.setTag(androidx.recyclerview.R.id.item_touch_helper_previous_elevation, previousElevation);
        }
        view.setTranslationX(translationX);
        view.setTranslationY(dY);
    }

    public final synchronized void flushPendingRedraws() {
        // Each position is removed as it is polled, and negative ones are dropped without a
        // redraw.
        while (!pendingPositions.isEmpty()) {
            int num = (Integer) pendingPositions.poll();
            if (num > -1) {
                recyclerView.getAdapter().notifyItemChanged(num);
            }
        }
    }
}
