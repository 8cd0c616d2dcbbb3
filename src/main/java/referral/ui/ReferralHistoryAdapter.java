/*
 * Binds referral history entries to rows showing the friend's country flag, phone number, earned
 * reward and a colored status badge. onCreateViewHolder inflates each row and looks up its views
 * once into a ReferralHistoryViewHolder, and onBindViewHolder fills those views for each position.
 * The items list is assigned from outside and read as is, so any later change to it needs the
 * usual adapter notification.
 */
package referral.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Locale;

import app.country.CountryHelper;
import com.bumptech.glide.request.RequestOptions;
import numero.api.referral.ReferralHistoryItem;

import org.linphone.R;

public final class ReferralHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw list whose elements must be ReferralHistoryItem, because onBindViewHolder casts each
     * one; getItemCount treats null as empty.
     */
    public ArrayList items;

    @Override
    public final int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder creates only this holder type.
        ReferralHistoryViewHolder holder_ = (ReferralHistoryViewHolder) holder;
        ReferralHistoryItem item = (ReferralHistoryItem) items.get(position);
        Log.d("rechargeItem", "setData:rechargeItem-> " + item.toString());
        if (item.countryIso != null) {
            Log.d("rechargeItem", "setData:rechargeItem.getCountryIso() -> " + item.countryIso);
            Context context = holder_.flagImage.getContext();
            String countryName = CountryHelper.getCountryNameForCode(item.countryIso);
            // The flag is a mipmap resource named after the country
            String pngName = countryName.trim().toLowerCase(Locale.ENGLISH).replace(" ", "_");
            // A name that is empty after trimming maps to ic_unknown instead.
            if (pngName.equals("")) {
                pngName = "ic_unknown";
            }
            Log.d("categoryId", "getImageRes: countryName (" + countryName + ")  and  pngName is ->" + pngName);
            // For a country name "United Kingdom" the lookup name becomes "united_kingdom".
            // getIdentifier resolves the full package:type/name string and returns 0 when no such
            // resource exists.
            int identifier = context.getResources().getIdentifier("com.esim.numero:mipmap/".concat(pngName), null, null);
            Log.d("rechargeItem", "setData:rechargeItem.flg -> " + identifier);
            Glide.with(holder_.flagImage.getContext()).load(identifier).apply(new RequestOptions()).into(holder_.flagImage);
        }
        // The reward is concatenated after a euro sign, so it appears in the field's plain string
        // form with no currency formatting.
        holder_.earnedMoneyText.setText("\u20ac" + item.rewardBalance);
        // Concatenating with an empty string forces the String overload of setText, whatever the
        // field's type.
        holder_.phoneNumberText.setText("" + item.friendNumber);
        String status = item.status;
        Log.d("status", "setData: status->" + status);
        // Matching ignores case, so "ACTIVE" and "active" both take this branch; a status matching
        // none of the three changes no badge view.
        if (status.equalsIgnoreCase("Active")) {
            holder_.statusImage.setImageResource(R.drawable.ic_refer_active_white);
            holder_.statusContainer.setBackgroundResource(R.drawable.bg_refer_active);
            holder_.statusText.setText(R.string.ref_status_active);
        } else if (status.equalsIgnoreCase("inactive")) {
            holder_.statusImage.setImageResource(R.drawable.ic_refer_in_active_white);
            holder_.statusContainer.setBackgroundResource(R.drawable.bg_refer_pending);
            holder_.statusText.setText(R.string.ref_status_inactive);
        } else if (status.equalsIgnoreCase("canceled")) {
            holder_.statusImage.setImageResource(R.drawable.ic_refer_canceled_white);
            holder_.statusContainer.setBackgroundResource(R.drawable.bg_refer_expired);
            holder_.statusText.setText(R.string.ref_status_canceled);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        // Passing false for attachToRoot lets RecyclerView add the row itself while the parent
        // still supplies its layout params.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_referral_history, parent, false);

        ReferralHistoryViewHolder vh = new ReferralHistoryViewHolder(view);

        vh.flagImage = view.findViewById(R.id.ref_h_flag);

        vh.phoneNumberText = view.findViewById(R.id.ref_h_phone_number);
        vh.earnedMoneyText = view.findViewById(R.id.ref_h_earned_money);

        vh.statusImage = view.findViewById(R.id.ref_h_status_img);
        vh.statusText = view.findViewById(R.id.ref_h_status_value);
        vh.statusContainer = view.findViewById(R.id.ref_h_status_container);

        return vh;
    }

}
