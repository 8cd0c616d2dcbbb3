/*
 * Shows bundle packages in a RecyclerView, choosing the row layout and holder from the adapter's
 * category rather than from each item, so every row shares one view type. getItemViewType turns
 * the category type into a code, onCreateViewHolder turns that code into a layout and holder
 * class, and onBindViewHolder fills the holder and attaches a PackageClickListener. Selections go
 * to the public listener field, which is assigned after construction and may stay null.
 */
package app.bundles.ui2;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.MultiTaskRunner;

import java.util.ArrayList;

import numero.api.bundle.BundleCategory;
import numero.bean.travel.BundleCountry;
import numero.bean.travel.BundleCountryPackage;

import org.linphone.R;

public final class PackageAdapter extends RecyclerView.Adapter {

    /**
     * Untyped list of BundleCountryPackage items, cast on each bind; a null list counts as empty.
     */
    public final ArrayList packages;
    public final BundleCategory category;
    public final BundleCountry country;
    /**
     * PackageClickListener reads this at click time, so it can be set or replaced after rows are
     * bound; while it is null, clicks do nothing.
     */
    public MultiTaskRunner listener;

    public PackageAdapter(ArrayList packages, BundleCategory category, BundleCountry aCounty) {
        this.packages = packages;
        this.category = category;
        this.country = aCounty;
    }

    @Override
    public final int getItemCount() {
        ArrayList list = packages;
        return list != null ? list.size() : 0;
    }

    @Override
    public final int getItemViewType(final int position) {
        // The position is ignored. Codes 0, 1 and 2 all get the default layout in
        // onCreateViewHolder; only 3, 4 and 5 change the row.
        switch (category.type) {
            case Local:
                return 3;
            case Passport_Lite:
                return 4;
            case Passport_Pro:
                return 5;
            case Expat:
                return 1;
            case Business:
                return 0;
            default:
                return 2;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast runs before the try, so only failures inside binding are caught. Those are
        // printed, and the row keeps whatever was set before the exception.
        final BundleCountryPackage packageItem = (BundleCountryPackage) this.packages.get(position);
        try {
            if (holder instanceof PackageViewHolder) {
                // The phone code gets a leading plus, for example 44 becomes +44.
                String code = "+" + packageItem.numberPhoneCode;
                PackageViewHolder viewHolder = (PackageViewHolder) holder;
                viewHolder.bind(packageItem, code, this.category);
                // The last argument (0, 1 or 2) marks the holder kind; PackageClickListener
                // handles all three the same way.
                viewHolder.root.setOnClickListener(new PackageClickListener(this, packageItem, 0));
            } else if (holder instanceof PassportPackageHolder) {
                String code = "+" + packageItem.numberPhoneCode;
                PassportPackageHolder viewHolder = (PassportPackageHolder) holder;
                viewHolder.bind(packageItem, code, this.category);
                viewHolder.root.setOnClickListener(new PackageClickListener(this, packageItem, 1));
            } else if (holder instanceof CountryPackageViewHolder) {
                CountryPackageViewHolder viewHolder = (CountryPackageViewHolder) holder;
                viewHolder.bind(packageItem, this.country);
                viewHolder.root.setOnClickListener(new PackageClickListener(this, packageItem, 2));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int resource = R.layout.travel_package_item;
        switch (viewType) {
            case 3: resource = R.layout.local_esim_package_item; break;
            case 4:
            case 5: resource = R.layout.go_mosafer_package_item;
        }
        Log.d("LocalEsimViewHolder", "onCreateViewHolder: viewType"+viewType);
        View itemView = LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
        if(viewType == 3)
            return new CountryPackageViewHolder(itemView);
        else if(viewType == 4 || viewType == 5) {
            return new PassportPackageHolder(itemView);
        }
        return new PackageViewHolder(itemView);
    }

}
