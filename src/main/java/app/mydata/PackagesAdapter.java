/*
 * RecyclerView adapter that binds each SIMPackage in items to a row showing its title, country or
 * region image, eSIM id, purchase date and activation deadline. The row's buttons get click
 * listeners that carry the item: PackageClickListener for share and guide, and
 * SearchItemClickListener for coverage. onCreateViewHolder looks up all row views once, so binding
 * only fills them in. Callers set items directly, and getItemCount treats a null list as empty.
 */
package app.mydata;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.util.ArrayList;

import numero.bean.SIMPackage;
import numero.bean.data_packages.PackageInfo;

import org.linphone.R;

import app.offers.view.ComposeUtils;
import app.core3.ArabicTextUtils;
import app.ui.click.SearchItemClickListener;
import images.GlideOptions;

/***
 * This is the Recycler View Adapter responsible to render the records into those given views.
 */
public final class PackagesAdapter extends RecyclerView.Adapter {
    /**
     * Raw list; every element must be a SIMPackage, or onBindViewHolder throws ClassCastException.
     */
    public ArrayList items;
    public FragmentManager fragmentManager;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PackageViewHolder holder = (PackageViewHolder) viewHolder;

        SIMPackage item = (SIMPackage) items.get(position);
        // No separator is added before the days string: name Asia, days 15 and a days string of "
        // days" give "Asia - 15 days".
        String title = item.name + " - " + item.days + holder.itemView.getContext().getString(R.string.days);

        holder.title.setText(title);

        // Country or Region Image
        String img = item.country.icon;
        if (img != null && !img.isEmpty()) {
            Glide.with(holder.itemView.getContext()).load(img).apply(GlideOptions.defaultOptions()).into(holder.image);
        }

        // Both loads target the same ImageView, so when both are set the region image replaces the
        // country icon.
        if (item.regionImage != null && !item.regionImage.isEmpty()) {
            Glide.with(holder.itemView.getContext()).load(item.regionImage).apply(GlideOptions.defaultOptions()).into(holder.image);
        }


        holder.coverageButton.setOnClickListener(new SearchItemClickListener(19, this, item));


        holder.shareButton.setVisibility(View.VISIBLE);
        // Starts from the text with an empty id, so the view still gets a value if formatting with
        // the real id throws.
        String esim_id = holder.esimIdText.getContext().getString(R.string.esim_id_s, "");
        try {
            esim_id = holder.esimIdText.getContext().getString(R.string.esim_id_s, item.esimId + "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.esimIdText.setText(esim_id);

        // On a ParseException the purchase date view keeps whatever text it already had.
        try {
            String purchaseDate = ArabicTextUtils.toDateOnly(item.purchaseDate);
            holder.purchaseDateText.setText(holder.purchaseDateText.getContext().getString(R.string.purchase_date_s, purchaseDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // packageInfo must be non-null; only ParseException is caught below.
        PackageInfo packageInfo = item.packageInfo;


        try {
            // Hidden when there is no activation deadline or it can't be parsed; this method never
            // makes it visible again, so visibility otherwise comes from the layout.
            if (packageInfo.windowActivationEnd != null) {
                String activationDateString = ArabicTextUtils.toDateOnly(packageInfo.windowActivationEnd);
                String text = holder.shouldActivateDateText.getContext().getString(R.string.should_activation_before_s, activationDateString);
                holder.shouldActivateDateText.setText(text);
            } else {
                holder.shouldActivateDateText.setVisibility(View.GONE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            holder.shouldActivateDateText.setVisibility(View.GONE);
        }


        holder.shareButton.setOnClickListener(new PackageClickListener(item, 0));
        holder.guideButton.setOnClickListener(new PackageClickListener(item, 1));


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int index) {
        int layout = R.layout.vh_my_in_active_esim;
        View view = ComposeUtils.inflateLayout(parent, layout, parent, false);
        PackageViewHolder holder = new PackageViewHolder(view);
        holder.root = view.findViewById(R.id.root);
        holder.image = view.findViewById(R.id.img);
        holder.title = view.findViewById(R.id.title);
        holder.esimIdText = view.findViewById(R.id.esim_id);
        holder.purchaseDateText = view.findViewById(R.id.purchase_date);
        holder.coverageButton = view.findViewById(R.id.covareg_btn);
        holder.shouldActivateDateText = view.findViewById(R.id.should_activate_date);
        holder.guideButton = view.findViewById(R.id.guide_btn);
        holder.shareButton = view.findViewById(R.id.shar_btn);
        holder.container = view.findViewById(R.id.container);

        return holder;
    }


    /**
     * Each position is its own view type, so a holder is recycled only for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }
}
