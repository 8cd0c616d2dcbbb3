/*
 * Fills a horizontal strip with one vh_call_credit__bundle_supported_country cell per
 * SupportedCountry, loading each flag with Glide. Both bundle adapters create a new instance on
 * every bind and pass it at most six countries.
 */
package app.velvovio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;


import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import numero.bean.balance.creditbundle.SupportedCountry;

import org.linphone.R;

public final class SupportedCountryAdapter extends RecyclerView.Adapter {
    /**
     * May be null, in which case getItemCount reports zero cells.
     */
    public final ArrayList countries;

    public SupportedCountryAdapter(ArrayList countries) {
        this.countries = countries;
    }

    @Override
    public int getItemCount() {
        ArrayList data = this.countries;
        return data != null ? data.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_call_credit__bundle_supported_country, parent, false);
        CountryViewHolder viewHolder = new CountryViewHolder(view);
        // The flag view is looked up here because the CountryViewHolder constructor leaves
        // countryFlag unset.
        viewHolder.countryFlag = (ImageView) view.findViewById(R.id.img);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CountryViewHolder viewHolder = (CountryViewHolder) holder;
        SupportedCountry supportedCountry = (SupportedCountry) countries.get(position);
        Context context = viewHolder.countryFlag.getContext();
        // Glide clears any earlier request on the same ImageView, so a recycled cell does not show
        // a stale flag once its new load finishes.
        Glide.with(context)
                .load(supportedCountry.flag)
                .apply(new RequestOptions())
                .into(viewHolder.countryFlag);
    }
}
