/*
 * Plain holder for an active eSIM row's views and click listener. The constructor only passes the
 * row view on, so every field stays null until the adapter assigns it.
 */
package app.taldavex;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of an active local eSIM: remaining and full quota with a progress bar, validity, credit
 * balance, install and top-up. EsimListAdapter fills the views when it creates the holder.
 */
public final class ActiveEsimViewHolder extends RecyclerView.ViewHolder {
    public View creditBalance;
    public View creditBalanceButton;
    public TextView creditBalanceValue;
    public LinearLayout creditBalanceValueLayout;
    public TextView localCreditsValue;
    public TextView number, country, buyText;
    public TextView usedQuota, fullQuota, days, validity;
    public ProgressBar progress;
    public View installBtn;
    public EsimClickListener listener;

    public ActiveEsimViewHolder(View itemView) {
        super(itemView);
    }
}
