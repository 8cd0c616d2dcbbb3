/*
 * Holds the views of one usage row, found once by id in the inflated row layout, so UsageAdapter
 * can bind them without repeated lookups.
 */
package app.ui.clicks;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.linphone.R;

public final class UsageViewHolder extends RecyclerView.ViewHolder {
    public final View numberLayout;
    public final ImageView icon, arrow;
    public final TextView label, value, description;
    public final FrameLayout divider;

    public UsageViewHolder(View view) {
        super(view);

        // numberLayout is the row's click target. UsageAdapter attaches its ClickDispatcher here.
        numberLayout = view.findViewById(R.id.ll_esim_number);
        icon         = view.findViewById(R.id.iv_esim_icon);
        arrow        = view.findViewById(R.id.im_number_arrow);
        label        = view.findViewById(R.id.tv_esim_label);
        value        = view.findViewById(R.id.tv_esim_value);
        description  = view.findViewById(R.id.tv_esim_description);
        divider      = view.findViewById(R.id.divider);
    }
}
