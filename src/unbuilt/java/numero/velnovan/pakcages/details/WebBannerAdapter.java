/*
 * Shows data packages as price cards in a RecyclerView, one card per CalveTroItem with its days,
 * name, euro price and data quota. onBindViewHolder fills an MzViewHolder and wires the card's
 * button to report its position. That position goes to an optional
 * BannerLayout.OnBannerItemClickListener.
 */
package numero.velnovan.pakcages.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.library.banner.BannerLayout;

import java.util.ArrayList;
import java.util.List;

import numero.bean.data_packages.CalveTroItem;

import org.linphone.R;

public class WebBannerAdapter extends RecyclerView.Adapter<WebBannerAdapter.MzViewHolder> {
    private Context context;

    /**
     * Optional. It can be set at any time, because each click reads the field when it happens.
     */
    private BannerLayout.OnBannerItemClickListener onBannerItemClickListener;
    /**
     * Kept as given, not copied; a null list yields no cards.
     */
    private List<CalveTroItem> calveTroItems;


    public WebBannerAdapter(Context context, ArrayList<CalveTroItem> calveTroItems) {
        this.context = context;
        this.calveTroItems = calveTroItems;
    }

    public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    @Override
    public MzViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vh_data_pcage_price, parent, false);

        return new MzViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MzViewHolder holder, final int position) {
        CalveTroItem calveTroItem = calveTroItems.get(position);
        holder.pkg1Days.setText(calveTroItem.getDays() + "");
        holder.pkg1Hint2.setText(calveTroItem.getName() + "");
        // The price is prefixed with the euro sign, so a price of 4.99 shows as €4.99.
        String priceText = "\u20ac" + calveTroItem.getPrice();
        holder.pkg1Price.setText(priceText);
        // Upper-cased first so that both "gb" and "GB" are stripped: a quota of "5gb" becomes "5".
        // getQuota() must not be null, since it is used here before the empty check.
        String quota = calveTroItem.getQuota().toUpperCase().replace("GB", "");
        // An empty quota shows only the unit as a title and hides both quota views. Otherwise the
        // number and unit are shown and the title is hidden. getUnit() must not be null in either
        // branch.
        if (calveTroItem.getQuota().isEmpty()) {
            holder.pkgTitle.setText(calveTroItem.getUnit().trim() + "");
            holder.pkgCotaUnit.setVisibility(View.GONE);
            holder.pkg1Cota.setVisibility(View.GONE);
            holder.pkgTitle.setVisibility(View.VISIBLE);
        } else {
            holder.pkg1Cota.setText(quota.trim() + "");
            holder.pkgCotaUnit.setText(calveTroItem.getUnit().trim() + "");
            holder.pkgCotaUnit.setVisibility(View.VISIBLE);
            holder.pkg1Cota.setVisibility(View.VISIBLE);
            holder.pkgTitle.setVisibility(View.GONE);
        }

        // Each bind replaces the previous listener, so a recycled card reports the position it was
        // last bound to.
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBannerItemClickListener != null)
                    onBannerItemClickListener.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return calveTroItems != null ? calveTroItems.size() : 0;
    }

    class MzViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout btn;
        public TextView pkg1Days;
        /**
         * Bound in the holder but never filled by this adapter.
         */
        public TextView pkg1Hint1;
        public TextView pkg1Hint2;
        public TextView pkg1Price;
        public TextView pkg1Cota;
        public TextView pkgCotaUnit;
        public TextView pkgTitle;

        MzViewHolder(View itemView) {
            super(itemView);
            btn =  itemView.findViewById(R.id.btn);
            pkg1Days =  itemView.findViewById(R.id.pkg_1_days);
            pkg1Hint1 =  itemView.findViewById(R.id.pkg_1_hint_1);
            pkg1Hint2 =  itemView.findViewById(R.id.pkg_1_hint_2);
            pkg1Price =  itemView.findViewById(R.id.pkg_1_price);
            pkg1Cota =  itemView.findViewById(R.id.pkg_1_cota);
            pkgCotaUnit =  itemView.findViewById(R.id.pkg_1_cota_unit);
            pkgTitle =  itemView.findViewById(R.id.pkg_title);
        }
    }
}
