/*
 * Binds a list of BundleCategory objects to rows inflated from vh_bundle_category.
 * onCreateViewHolder looks up each row view once and stores it in a BundleCategoryViewHolder.
 * onBindViewHolder then fills that holder: the title goes through OfferFormatter, the subtitle
 * depends on the target given to the constructor, and the image, padding and badge depend on the
 * category type. A null category list is shown as an empty list, not an error.
 */
package app.bundles.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import numero.api.bundle.BundleCategory;
import numero.api.bundle.BundleType;

import org.linphone.R;

import app.offers.view.ComposeUtils;
import app.ui.click.SearchItemClickListener;
import formatting.OfferFormatter;

public class BundleCategoryAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference and read on every bind, so the list must not change without notifying the
     * adapter; may be null.
     */
    public final ArrayList<BundleCategory> categories;

    /**
     * Chooses the subtitle text for every row; only NumeroPassport differs from the default.
     */
    public final BundleTargetType target;

    public BundleCategoryAdapter(ArrayList<BundleCategory> categories, BundleTargetType target) {
        new ArrayList<>();
        this.categories = categories;
        this.target = target;
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list means onBindViewHolder is never called with a null
        // categories field.
        return categories != null ? categories.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates BundleCategoryViewHolder
        // instances.
        BundleCategoryViewHolder myViewHolder = (BundleCategoryViewHolder) holder;
        BundleCategory bundleCategory = categories.get(position);

        OfferFormatter.setAppended(new StringBuilder(""),bundleCategory.name,myViewHolder.titleText);
        Context context = myViewHolder.subtitleText.getContext();
        // NumeroPassport gets the passport title; Travel, Default and a null target all get the
        // generic bundle string.
        if(target == BundleTargetType.NumeroPassport){
            myViewHolder.subtitleText.setText("" + context.getString(R.string.numero_pasport_ttitlee_));
        }else myViewHolder.subtitleText.setText("" + context.getString(R.string.bundle));

        // Recycled holders keep their previous state, so the badge is hidden and padding cleared
        // here before the type branch. Without this, a row reused after a Local item would still
        // show the badge.
        myViewHolder.newBadge.setVisibility(View.GONE);
        myViewHolder.categoryImage.setPaddingRelative(0,0,0,0);
        if (bundleCategory.type == BundleType.Travel) {
            // Travel, Passport_Lite and Passport_Pro images get 20 pixels of end padding; the
            // other types keep the zero padding set above.
            myViewHolder.categoryImage.setPaddingRelative(0,0,20,0);
            myViewHolder.categoryImage.setImageResource(R.drawable.img_bundle_travel_2);
        } else if (bundleCategory.type == BundleType.Expat) {
            myViewHolder.categoryImage.setImageResource(R.drawable.img_bundle_expat);
        } else if (bundleCategory.type == BundleType.Business) {
            myViewHolder.categoryImage.setImageResource(R.drawable.img_bundle_buseness);

        }else if (bundleCategory.type == BundleType.Local) {
            // Local is the only type that shows the new badge.
            myViewHolder.newBadge.setVisibility(View.VISIBLE);
            myViewHolder.categoryImage.setImageResource(R.drawable.img_local);

        }else if (bundleCategory.type == BundleType.Passport_Lite) {
            myViewHolder.categoryImage.setPaddingRelative(0,0,20,0);
            myViewHolder.categoryImage.setImageResource(R.drawable.ic_go_mosafer_lignt);

        }else if (bundleCategory.type == BundleType.Passport_Pro) {
            myViewHolder.categoryImage.setImageResource(R.drawable.ic_go_mosafer_pro);
            myViewHolder.categoryImage.setPaddingRelative(0,0,20,0);
        }

        // A null description becomes an empty string, so recycled rows don't keep an old
        // description.
        myViewHolder.descriptionText.setText(bundleCategory.description != null ? bundleCategory.description : "");
        // A new listener is set on each bind, so a recycled row opens the category it now shows.
        myViewHolder.actionButton.setOnClickListener(
                new SearchItemClickListener(5, bundleCategory, context));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder's view fields are assigned right after it is built, so they are non-null
        // before any bind.
        View v = ComposeUtils.inflateLayout(parent, R.layout.vh_bundle_category, parent, false);
        BundleCategoryViewHolder holder = new BundleCategoryViewHolder(v);
        holder.actionButton = v.findViewById(R.id.imageView56);
        holder.titleText = v.findViewById(R.id.cat_title);
        holder.subtitleText  = v.findViewById(R.id.textView103);
        holder.descriptionText  = v.findViewById(R.id.description);
        holder.newBadge  = v.findViewById(R.id.is_new);
        holder.categoryImage = v.findViewById(R.id.cat_imageView);
        return holder;
    }

}
