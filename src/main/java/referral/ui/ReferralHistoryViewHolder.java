/*
 * Holds one referral history row's views, looked up once in the adapter's onCreateViewHolder and
 * then filled on every bind, so binding skips repeated findViewById calls.
 */
package referral.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ReferralHistoryViewHolder extends RecyclerView.ViewHolder {

    public ReferralHistoryViewHolder(View itemView) {
        super(itemView);
    }

    public ImageView flagImage;
    public TextView phoneNumberText;
    public TextView earnedMoneyText;
    public ImageView statusImage;
    public TextView statusText;
    public LinearLayout statusContainer;
}
