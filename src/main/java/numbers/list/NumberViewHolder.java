/*
 * Caches the views of one number row so the adapter can toggle them without repeated lookups.
 * Every field stays null until the adapter's onCreateViewHolder assigns it from the inflated
 * layout. The bind methods then read and change these fields each time the row is reused.
 */
package numbers.list;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class NumberViewHolder extends RecyclerView.ViewHolder {
    public ImageView realSimIcon;
    public ImageView incomingCallIcon;
    public ImageView incomingSmsIcon;
    public LinearLayout numberLinesContainer;
    public ImageView tollFreeHistoryIcon;
    public TextView numberLinesText;
    public LinearLayout statusLayout;
    public LinearLayout freeReceivingLayout;
    public ImageView submissionStatusIcon;
    public TextView buyButton;
    public TextView buyCallMinutesButton;
    public ConstraintLayout localMinutesContainer;
    public TextView localMinutesRemainingText;
    public TextView upgradeText;
    public TextView coinsValueText;
    public CardView coinsCard;
    public ImageView toggleCard;
    public TextView cancelSubscriptionText;
    public View root;
    public View body;
    public View loadingView;
    public ImageView radioImage;
    public ImageView numberInfoIcon;
    public ImageView hintButton;
    public TextView numberText;
    public TextView numberTypeText;
    public TextView renewalDateText;
    public TextView freeMinutesTitle;
    public TextView countryText;
    public LinearLayout yearlyUpgradeLayout;
    public LinearLayout buyContainer;
    public TextView upgradeButton;
    public CheckBox autoRenewCheckBox;

    /**
     * Only passes the item view to RecyclerView.ViewHolder. Binding a holder whose fields were
     * never assigned dereferences null.
     */
    public NumberViewHolder(final View itemView) {
        super(itemView);
    }
}
