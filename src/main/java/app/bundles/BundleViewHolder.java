/*
 * Caches the child views of one vh_my_bundle row. BundleAdapter looks them up once in
 * onCreateViewHolder and then reuses them on each bind instead of searching the tree again.
 */
package app.bundles;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class BundleViewHolder extends RecyclerView.ViewHolder {
    public AppCompatTextView statusText;
    public LinearLayout freeMinContainer;
    public AppCompatTextView freeMinText;
    public TextView localMinText;
    public TextView titleText;
    public TextView numberText;
    public TextView activationDateText;
    public TextView mobileDataText;
    public AppCompatTextView quotaText;
    public LinearLayout quotaContainer;
    public Button installButton;
    public Button rebuyButton;
    public AppCompatTextView typeText;
    public FrameLayout rootLayout;
    /**
     * Overlay shown together with giftButton for bundles bought as gifts. Its no-op click listener
     * blocks taps on the card below it.
     */
    public FrameLayout disabledView;

    public FrameLayout giftButton;
    public LinearLayout landlineMobileContainer;
    public TextView numberHintText;
    public TextView remainingDaysText;
    public TextView mobileMinutesText;
    /**
     * Hidden by the adapter when both the quota row and the minutes row are hidden.
     */
    public CardView bundleCard;
    public TextView landlineText;
    /**
     * Shown only for ACTIVE bundles whose remaining days parse to a positive number.
     */
    public CardView timerCard;

    public BundleViewHolder(View itemView) {
        super(itemView);
    }
}
