/*
 * Caches the views of one calling-plan row and restyles them on every bind. bindPlan chooses one
 * color and two pixel sizes from the selection state, applies them to the landline, "or" and
 * mobile texts, and fills the two minute fields from plan.localMinutes.
 */
package app.clicks;

import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import numero.bean.local_esim.LocalCallingPlan;

import org.linphone.R;

import compat.ContextColors;

public final class CallingPlanViewHolder extends RecyclerView.ViewHolder {
    public final TextView landlineText;
    public final TextView landlineMins;
    public final TextView landlineMinsUnit;

    public final TextView orText;
    public final TextView mobileTitle;
    public final TextView mobileMins;

    public final LinearLayout landlineContainer;

    public final TextView mobileMinsUnit;

    public final ConstraintLayout root;

    public CallingPlanViewHolder(View itemView) {
        super(itemView);

        root = itemView.findViewById(R.id.root);


        landlineContainer = itemView.findViewById(R.id.landline_container);
        landlineText = itemView.findViewById(R.id.landline);
        landlineMins = itemView.findViewById(R.id.landline_mins);
        landlineMinsUnit = itemView.findViewById(R.id.landline_mnit_txt);


        LinearLayout orContainer = itemView.findViewById(R.id.or_container);
        orText = itemView.findViewById(R.id.or);


        LinearLayout mobileContainer = itemView.findViewById(R.id.moblie_container);
        mobileContainer = itemView.findViewById(R.id.moblie_container);

        mobileTitle = itemView.findViewById(R.id.mobile_title);
        mobileMins = itemView.findViewById(R.id.mobile_mints);
        mobileMinsUnit = itemView.findViewById(R.id.mobile_mints_txt);
    }

    public void bindPlan(boolean selected, LocalCallingPlan plan) {


        // The unselected defaults are light gray with the landline_de and mins dimensions. A
        // selected row replaces all three with dark gray and the *_selected dimensions.
        int color = ContextColors.getColor(landlineContainer.getContext(), R.color.colorLightGray);
        // getDimensionPixelSize returns whole pixels, which is why setTextSize below uses
        // COMPLEX_UNIT_PX so the size is not scaled a second time.
        float landlineSize = landlineContainer.getContext().getResources().getDimensionPixelSize(R.dimen.landline_de);
        float minSize = landlineContainer.getContext().getResources().getDimensionPixelSize(R.dimen.mins);

        if (selected) {
            color = ContextColors.getColor(landlineContainer.getContext(), R.color.colorDarkGray);
            landlineSize = landlineContainer.getContext().getResources().getDimensionPixelSize(R.dimen.landline_selected);
            minSize = landlineContainer.getContext().getResources().getDimensionPixelSize(R.dimen.mins_selected);

        }

        // Labels and units use landlineSize, and only the two minute values use minSize. Every
        // view is restyled on each bind, so a recycled row never keeps an earlier selected look.
        landlineText.setTextColor(color);
        landlineText.setTextSize(TypedValue.COMPLEX_UNIT_PX, landlineSize);

        // plan.localMinutes must not be null, or binding throws NullPointerException.
        landlineMins.setText(plan.localMinutes.price);
        landlineMins.setTextColor(color);
        landlineMins.setTextSize(TypedValue.COMPLEX_UNIT_PX, minSize);


        landlineMinsUnit.setTextColor(color);
        landlineMinsUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, landlineSize);


        orText.setTextColor(color);
        orText.setTextSize(TypedValue.COMPLEX_UNIT_PX, landlineSize);



        mobileTitle.setTextColor(color);
        mobileTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, landlineSize);


        mobileMins.setTextColor(color);
        mobileMins.setTextSize(TypedValue.COMPLEX_UNIT_PX, minSize);
        mobileMins.setText(plan.localMinutes.id);

        mobileMinsUnit.setTextColor(color);
        mobileMinsUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, landlineSize);


    }
}
