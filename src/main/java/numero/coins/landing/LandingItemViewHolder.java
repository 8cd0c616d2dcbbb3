/*
 * Binds one LandingItem to a row view. It looks up the child views once at construction, then on
 * each bind fills in the title, background, icon and texts, and decides how the price is shown.
 * Equal old and new coin values show the old text plain and hide the new one. Different values
 * strike through the old text, show the new one, and show a days-left badge only for a positive
 * count. A hint row appears only when the item has a hint, and tapping it forwards to the item's
 * action listener.
 */
package numero.coins.landing;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import org.linphone.R;

public class LandingItemViewHolder extends RecyclerView.ViewHolder {
    public CardView daysContainer;
    public TextView daysLeft;
    public ImageView icon;
    public TextView title;
    public TextView oldCoins;
    public TextView newCoins;
    public TextView description;
    public TextView hint;
    public LinearLayout coinsContainer;
    public LinearLayout root;

    public LandingItemViewHolder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    private void initView(View v) {
        root = v.findViewById(R.id.root);
        daysContainer = v.findViewById(R.id.days_container);
        daysLeft = v.findViewById(R.id.days_left);
        title = v.findViewById(R.id.title);
        coinsContainer = v.findViewById(R.id.coins_container);
        oldCoins = v.findViewById(R.id.old_coins);
        newCoins = v.findViewById(R.id.new_coins);
        description = v.findViewById(R.id.description);
        hint = v.findViewById(R.id.hint);
        icon = v.findViewById(R.id.icon);
    }

    /**
     * Holders are reused across items, so every branch sets each flag and visibility explicitly;
     * otherwise strike-through, badges or hints from an earlier item would remain.
     */
    public void initData(LandingItem item) {
        oldCoins.getContext();
        title.setText(item.title);
        root.setBackgroundResource(item.backgroundRes);
        icon.setImageResource(item.iconRes);
        String oldCoinsValue = item.oldCoins;
        String newCoinsValue = item.newCoins;
        oldCoins.setText(item.oldCoinsDescription);
        newCoins .setText(item.newCoinsDescription);
        description.setText(item.description+"");
        daysContainer.setVisibility(View.GONE);
        // The comparison is called on newCoins, so item.newCoins must be non-null. For example,
        // "100" and "100" take the plain branch, while "100" and "80" take the discounted branch.
        if (newCoinsValue.equalsIgnoreCase(oldCoinsValue)) {
            // The strike-through flag is cleared by masking rather than by setting new flags, so
            // other paint flags already on the view are kept.
            oldCoins.setPaintFlags(oldCoins.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            newCoins.setVisibility(View.GONE);
        } else {
            // strike through the old price when a new one is offered
            oldCoins.setPaintFlags(oldCoins.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            newCoins.setVisibility(View.VISIBLE);
            if (item.daysLeft > 0) {
                daysContainer.setVisibility(View.VISIBLE);
                daysLeft.setText(item.daysLeft+"");
            }
            else{
                daysContainer.setVisibility(View.GONE);
            }
        }


        if (item.hint != null) {
            hint.setVisibility(View.VISIBLE);
            hint.setText(item.hint+"");

            // item.actionListener is read at tap time, not at bind time, so a listener attached to
            // the item after binding is still used.
            hint.setOnClickListener(v -> {
                if (item.actionListener != null)
                    item.actionListener.onHintClicked();
            });
        } else {
            hint.setVisibility(View.GONE);
        }
    }


}
