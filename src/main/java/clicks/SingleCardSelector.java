/*
 * Updates one card: its selected state and the price text inside it.
 */
package clicks;

import android.widget.TextView;

import androidx.cardview.widget.CardView;

import numero.bean.local_esim.LocalCallingPlan;

import org.linphone.R;

/** Shows the only calling plan offered on its card, marked as chosen or not. */
public final class SingleCardSelector {
    public final CardView card;

    public SingleCardSelector(CardView card) {
        this.card = card;
    }

    public void select(boolean selected, LocalCallingPlan plan) {
        card.setSelected(selected);
        TextView price = card.findViewById(R.id.local_calls_credit_one_item_price);
        // The text is the euro sign followed by plan.price, so a price of 4.99 shows as €4.99.
        price.setText("€" + plan.price);
    }
}
