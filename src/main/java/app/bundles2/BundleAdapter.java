/*
 * Renders a list of EUBundle offers as cards in a RecyclerView, one BundleViewHolder per bundle.
 * onBindViewHolder fills in the title, price, description and note. It builds a horizontal preview
 * of at most six supported countries with a nested SupportedCountryAdapter, and shows the number
 * row only when the bundle includes a number. The creator assigns the bundles list and the two
 * listener fields directly before attaching the adapter, and the item count falls back to zero
 * while bundles is null.
 */
package app.bundles2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.velvovio.ClickListener;
import app.velvovio.SupportedCountryAdapter;
import app.ui.clicks.ClickDispatcher;

import numero.bean.balance.creditbundle.SupportedCountry;
import numero.virtualsim.recharge.eu.model.EUBundle;

import org.linphone.R;

import app.offers.view.ComposeUtils;

public final class BundleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public and set by the caller after construction; onBindViewHolder assumes it is non-null
     * whenever items exist, since getItemCount reports zero otherwise.
     */
    public ArrayList<EUBundle> bundles;
    public PurchaseFlowListener countriesClickListener;
    public PurchaseFlowListener bundleClickListener;

    @Override
    public final int getItemCount() {
        return bundles != null ? bundles.size() : 0;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same card layout; viewType is not consulted.
        return new BundleViewHolder(ComposeUtils.inflateLayout(parent, R.layout.vh_call_europe_plans,parent,false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EUBundle item = bundles.get(position);
        BundleViewHolder viewHolder = (BundleViewHolder) holder;

        // Concatenating with an empty string turns a null title into the text "null" rather than
        // passing null to setText.
        viewHolder.title.setText("" + item.title);
        viewHolder.price.setText("€" + item.price);
        viewHolder.description.setText(item.description);
        viewHolder.description2.setText(item.note);

        Context context = viewHolder.endDate.getContext();
        // supported countries.
        ArrayList<SupportedCountry> supportedCountries = item.supportedCountries;
        ArrayList<SupportedCountry> countries = new ArrayList<>();
        // The preview is capped at six: a bundle with 9 countries shows the first 6, one with 4
        // shows all 4, and one with none hides the minutes link entirely.
        if (supportedCountries.size() > 6) {
            viewHolder.minutes.setVisibility(View.VISIBLE);
            for (int i = 0; i < 6; i++) {
                countries.add(supportedCountries.get(i));
            }
        } else {
            if (!supportedCountries.isEmpty()) {
                viewHolder.minutes.setVisibility(View.VISIBLE);
                countries.addAll(supportedCountries);
            } else{
                viewHolder.minutes.setVisibility(View.GONE);
            }
        }
        // The click handler receives the full supportedCountries list, not the capped preview, so
        // whatever it opens can see every country.
        viewHolder.minutes.setOnClickListener(new ClickDispatcher(this, supportedCountries, item, 12));

        if (item.withNumber) {
            viewHolder.number.setText(context.getString(R.string.numger_xxx_xxx_xxx, item.phoneCode));
            viewHolder.numberContainer.setVisibility(View.VISIBLE);
        } else {
            viewHolder.numberContainer.setVisibility(View.GONE);
        }

        // A fresh adapter and layout manager are set on each bind because a recycled holder may
        // previously have shown a bundle with a different country list.
        SupportedCountryAdapter adapter = new SupportedCountryAdapter(countries);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        viewHolder.countries.setLayoutManager(layoutManager);
        viewHolder.countries.setAdapter(adapter);

        viewHolder.root.setOnClickListener(new ClickListener(4,
                this, item));
    }
}
