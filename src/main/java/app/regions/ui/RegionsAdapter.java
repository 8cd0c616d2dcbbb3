/*
 * Binds each Region into a card with its name, an underlined clickable country label, a remote
 * icon and an optional sale badge. onCreateViewHolder finds the card's views and stores them in a
 * RegionViewHolder, which onBindViewHolder then fills for one position. regions and
 * filteredRegions start as the same list given to the constructor, and getFilter hands out one
 * lazily made RegionFilter tied to this adapter. Item count and binding both read regions.
 */
package app.regions.ui;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.ActionClickListener;
import app.ui.click.SearchItemClickListener;

import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.models.iamoffers.IamOffer;
import com.squareup.picasso.Picasso;

import java.util.List;

import numero.bean.data_packages.v2.Region;

import org.linphone.R;

import app.offers.view.ComposeUtils;

public final class RegionsAdapter extends RecyclerView.Adapter implements Filterable {
    public final FragmentManager fragmentManager;
    public List regions;
    public List filteredRegions;
    public RegionFilter filter;

    public RegionsAdapter(List list, FragmentManager fragmentManager) {
        this.regions = list;
        this.filteredRegions = list;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final Filter getFilter() {
        // Created on first request and reused afterwards, so every caller shares one filter.
        if (this.filter == null) {
            this.filter = new RegionFilter(this);
        }
        return this.filter;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero items, so nothing is bound.
        return this.regions != null ? this.regions.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        RegionViewHolder viewHolder = (RegionViewHolder) holder;
        Region region = (Region) this.regions.get(i);

        StringBuilder builder = new StringBuilder();
        // Appending a String this way turns a null name into the text "null".
        builder.append("");
        builder.append(region.name);
        viewHolder.countryName.setText(builder.toString());

        String iconUrl = region.icon;
        viewHolder.countryCount.setText(region.countriesLabel);
        TextView textView = viewHolder.countryCount;
        // underline the country count
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The count label and the card get separate listeners, each tied to this row's region.
        viewHolder.countryCount.setOnClickListener(new SearchItemClickListener(23, this, region));

        if (!iconUrl.contains("https")) {
            iconUrl = iconUrl.replace("http", "https");
        }
        Picasso.get().load(iconUrl).into(viewHolder.image);

        // Errors from reading the stored offer or loading its icon are printed, and binding still
        // goes on to set the card listener.
        try {
            if (region.hasBigSale) {
                viewHolder.bigSaleIcon.setVisibility(View.VISIBLE);
                IamOffer offer = NumeroPrefsManager.getInstance().getIamOffers();
                // With no stored offer the badge is still made visible but no image is loaded into
                // it.
                if (offer != null) {
                    Picasso.get().load(offer.getIconUrl()).into(viewHolder.bigSaleIcon);
                }
            } else {
                viewHolder.bigSaleIcon.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        viewHolder.cardView.setOnClickListener(new ActionClickListener(region, 28));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = ComposeUtils.inflateLayout(parent, R.layout.vh_regional_data_package, parent, false);
        RegionViewHolder viewHolder = new RegionViewHolder(v);
        // Each lookup result is kept in the holder so binding does not search the view tree again.
        viewHolder.cardView = (CardView) v.findViewById(R.id.root);
        viewHolder.image = (ImageView) v.findViewById(R.id.img);
        viewHolder.countryName = (TextView) v.findViewById(R.id.country);
        viewHolder.countryCount = (TextView) v.findViewById(R.id.country_count);
        ConstraintLayout constraintLayout = (ConstraintLayout) v.findViewById(R.id.container);
        viewHolder.bigSaleIcon = (ImageView) v.findViewById(R.id.ic_big_sale);
        return viewHolder;
    }
}
