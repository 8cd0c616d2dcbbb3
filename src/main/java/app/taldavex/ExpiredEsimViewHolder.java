/*
 * Caches the child views of an expired eSIM row. The adapter assigns each view field right after
 * construction and the listener at bind time, so these fields are null until then.
 */
package app.taldavex;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ExpiredEsimViewHolder extends RecyclerView.ViewHolder {
    public View creditBalance;
    public View creditBalanceButton;
    public TextView creditBalanceValue;
    public LinearLayout creditBalanceValueLayout;
    public TextView localCreditsValue;
    public TextView number, esimData, country, buyText;
    public EsimClickListener listener;

    public ExpiredEsimViewHolder(View itemView) {
        super(itemView);
    }

}
