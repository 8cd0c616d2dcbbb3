/*
 * Lists bundle categories in a RecyclerView, one card per category, and opens a country list for
 * some of them. Each row's header text depends on the Target the fragment passes in, while its
 * picture, end padding and new badge depend on the category's BundleType. Tapping the card image
 * starts BundleCountriesActivity with the category as an extra for Travel, Local, Passport_Lite
 * and Passport_Pro, and other types ignore the tap.
 */
package numero.virtualmobile.bundles.category;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import numero.api.bundle.BundleCategory;
import numero.api.bundle.BundleType;
import numero.virtualmobile.bundles.countries.BundleCountriesActivity;

import org.linphone.R;

public class BundlesAdapter extends RecyclerView.Adapter<BundlesAdapter.ViewHolder> {
    /**
     * Holds the constructor's list by reference. A null list is handled by getItemCount, which
     * then reports zero rows.
     */
    private  ArrayList<BundleCategory>   bundleCategories=new ArrayList<>();
    /**
     * Null when the fragment was built from its boolean factory. Any value other than
     * NumeroPassport, null included, gives the generic bundle title.
     */
    private final BundlesFragment.Target mTarget;

    public BundlesAdapter(ArrayList<BundleCategory> bundleCategories, BundlesFragment.Target target) {
        this.bundleCategories = bundleCategories;
        this.mTarget = target;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vh_bundle_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BundleCategory category = bundleCategories.get(position);
        // Concatenating with an empty string turns a null name into the text null instead of
        // throwing.
        holder.catTitle.setText(category.getName()+"");

        Context context = holder.title.getContext();
        if(mTarget == BundlesFragment.Target.NumeroPassport) {
            holder.title.setText(context.getString(R.string.numero_pasport_ttitlee_)+"");
        }else {
            holder.title.setText(context.getString(R.string.bundle)+"");
        }

        // Views are recycled, so the badge and padding are reset on every bind before the type
        // branches. Without this, a recycled Local or Travel row would keep its badge or its 20px
        // end padding when shown as an Expat row.
        holder.is_new.setVisibility(View.GONE);
        holder.catImageView.setPaddingRelative(0,0,0,0);

        // Only Local shows the new badge, while Travel, Passport_Lite and Passport_Pro get 20px
        // end padding.
        if (category.getCategoryType() == BundleType.Travel) {
            holder.catImageView.setPaddingRelative(0,0,20,0);
            holder.catImageView.setImageResource(R.drawable.img_bundle_travel_2);
        }else if (category.getCategoryType() == BundleType.Expat) {
            holder.catImageView.setImageResource(R.drawable.img_bundle_expat);
        }else if (category.getCategoryType() == BundleType.Business) {
            holder.catImageView.setImageResource(R.drawable.img_bundle_buseness);
        }else if (category.getCategoryType() == BundleType.Local) {
            holder.is_new.setVisibility(View.VISIBLE);
            holder.catImageView.setImageResource(R.drawable.img_local);
        }else if (category.getCategoryType() == BundleType.Passport_Lite) {
            holder.catImageView.setPaddingRelative(0,0,20,0);
            holder.catImageView.setImageResource(R.drawable.ic_go_mosafer_lignt);
        }else if (category.getCategoryType() == BundleType.Passport_Pro) {
            holder.catImageView.setImageResource(R.drawable.ic_go_mosafer_pro);
            holder.catImageView.setPaddingRelative(0,0,20,0);
        }
        holder.description.setText(category.getDescription()+"");

        // A new listener is set on every bind and captures this row's category and context, so a
        // recycled view always opens the category it now shows.
        holder.imageView56.setOnClickListener(v -> {
            if (category.getCategoryType() == BundleType.Travel||category.getCategoryType() == BundleType.Local
                    ||category.getCategoryType() == BundleType.Passport_Lite
                    ||category.getCategoryType() == BundleType.Passport_Pro) {
                Intent intent = new Intent(context, BundleCountriesActivity.class);
                intent.putExtra(BundleCountriesActivity.ARG_bundle_cat, category);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return bundleCategories!=null? bundleCategories.size() : 0;
    }

    /**
     * Looks up the six views of vh_bundle_category once per created row, so binding does not
     * repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView56;
        private TextView catTitle;
        private TextView title;
        private TextView description;
        private ImageView is_new;
        private ImageView catImageView;

        private void initView(View view) {
            imageView56 = (ImageView) view.findViewById(R.id.imageView56);
            catTitle = (TextView) view.findViewById(R.id.cat_title);
            title = (TextView) view.findViewById(R.id.textView103);
            description = (TextView) view.findViewById(R.id.description);
            is_new = (ImageView) view.findViewById(R.id.is_new);
            catImageView = (ImageView) view.findViewById(R.id.cat_imageView);
        }

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);

        }
    }
}
