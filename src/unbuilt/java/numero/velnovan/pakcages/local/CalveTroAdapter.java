/*
 * Lists Country entries with a name and flag image, opens DataPackageDetailsActivity for a tapped
 * entry, and narrows the list by search text through its Filter. Two list references are kept:
 * filterList is the full list given to the constructor and is never reassigned, while
 * dataPackageCountryItems is what is shown and is replaced by each filter result. Filtering runs
 * in CustomFilter, whose publishResults swaps the shown list and refreshes the view.
 */
package numero.velnovan.pakcages.local;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import numero.bean.data_packages.v2.Country;
import numero.velnovan.pakcages.details.DataPackageDetailsActivity;

import org.linphone.R;

public class CalveTroAdapter extends RecyclerView.Adapter<CalveTroAdapter.MyViewHolder> implements Filterable {
    /**
     * Items currently shown; starts as the constructor's list and is replaced by each filter
     * result.
     */
    private List<Country> dataPackageCountryItems;
    /**
     * Full list; every search scans this one, so an emptied search restores all items.
     */
    private List<Country> filterList;
    CustomFilter filter;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView country;
        public ImageView img;
        public LinearLayout root;

        private void initView(View v) {
            root = v.findViewById(R.id.root);
            img = v.findViewById(R.id.img);
            country = v.findViewById(R.id.country);
        }

        public MyViewHolder(View view) {
            super(view);
            initView(view);
        }
    }


    public CalveTroAdapter(List<Country> countryItems) {
        this.dataPackageCountryItems = countryItems;
        filterList = countryItems;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_local_data_package, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Country dataItem = dataPackageCountryItems.get(position);
        String text = "" + dataItem.getCountryName();
        holder.country.setText(text);
        // Flag image name: part before "-", lower case, spaces as underscores
        text = text.split("-")[0].toLowerCase(Locale.ENGLISH).replace(" ", "_");
        // Looks the derived name up among mipmap resources of the package named in the string;
        // getIdentifier returns 0 when no such resource exists.
        int imageResource = holder.img.getContext().getResources().getIdentifier("com.esim.numero:mipmap/" + text, null, null);
        holder.img.setImageResource(imageResource);
        // The tapped Country travels whole as a Parcelable extra under ARG_CountryItem, with
        // ARG_Type set to Numbers.
        holder.root.setOnClickListener(view -> {
            Intent intent = new Intent(view.getContext(), DataPackageDetailsActivity.class);
            intent.putExtra(DataPackageDetailsActivity.ARG_Type, DataPackageDetailsActivity.Numbers);
            intent.putExtra(DataPackageDetailsActivity.ARG_CountryItem, dataItem);
            view.getContext().startActivity(intent);
        });


    }

    @Override
    public int getItemCount() {
        return dataPackageCountryItems != null ? dataPackageCountryItems.size() : 0;
    }

    @Override
    public Filter getFilter() {
        // Created once and reused, so every search edit goes through the same filter instance.
        if (filter == null) {
            filter = new CustomFilter();
        }
        return filter;
    }


    class CustomFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Upper-cases both sides so matching ignores case, and matches anywhere in the name;
            // for example, "an" finds "Japan".
            if (constraint != null && constraint.length() > 0) {
                constraint = constraint.toString().toUpperCase();
                ArrayList<Country> filters = new ArrayList<>();
                for (int i = 0; i < filterList.size(); i++) {
                    Country item = filterList.get(i);
                    if (item.getCountryName().toUpperCase().contains(constraint))
                        filters.add(item);
                }
                results.count = filters.size();
                results.values = filters;
            } else {
                // A null or empty search returns the full list, restoring every item.
                results.count = filterList.size();
                results.values = filterList;
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Called on the main thread after filtering; swaps the shown list and redraws.
            dataPackageCountryItems = (ArrayList<Country>) results.values;
            notifyDataSetChanged();
        }
    }
}
