/*
 * Lists regions as clickable cards with a name and an image, and filters them by name. Two
 * references start on the same list: filterList stays as the full source for every search, while
 * regionList is what the adapter displays and is replaced by each filter result. Tapping a card
 * opens the package details screen for that region as a regional entry.
 */
package numero.velnovan.pakcages.regional;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import numero.bean.data_packages.v2.Region;
import numero.velnovan.pakcages.details.DataPackageDetailsActivity;

import org.linphone.R;

public class CalveTroRegionalAdapter extends RecyclerView.Adapter<CalveTroRegionalAdapter.MyViewHolder> implements Filterable {

    private List<Region> regionList;
    /**
     * Never reassigned, so every filter pass searches the full list rather than the previous
     * result.
     */
    private List<Region> filterList;
    CustomFilter filter ;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView country;
        public CardView root;
        public ImageView img;

        private void initView(View view) {
            root = view.findViewById(R.id.root);
            img = view.findViewById(R.id.img);
            country = view.findViewById(R.id.country);
        }

        public MyViewHolder(View view) {
            super(view);
            initView(view);
        }
    }


    public CalveTroRegionalAdapter(List<Region> galleyList) {
        this.regionList = galleyList;
        this.filterList=galleyList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vh_regional_data_package, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Region item = regionList.get(position);
        String name = "" + item.getName();
        holder.country.setText(name);
        String image = item.getImage();

        // Only an empty, non-null URL takes the local fallback. A null URL goes to Picasso.
        if (image != null && image.isEmpty()) {
            // No image URL: fall back to a bundled mipmap named after the region
            String countryName = name.split("-")[0].toLowerCase(Locale.ENGLISH).replace(" ", "_");
            // Looks the name up as a mipmap in that package. getIdentifier returns 0 when no such
            // resource exists.
            int resID = holder.img.getContext().getResources().getIdentifier("com.esim.numero:mipmap/" + countryName, null, null);
            holder.img.setImageResource(resID);
        } else {
            Picasso.get().load(image).fit().into(holder.img);
        }

        holder.root.setOnClickListener((v) -> {
            Context ctx = v.getContext();
            Intent i = new Intent(ctx, DataPackageDetailsActivity.class);
            i.putExtra(DataPackageDetailsActivity.ARG_Type, DataPackageDetailsActivity.Regional);
            // Passes the bound region item itself as an extra, so Region has to be storable in an
            // Intent.
            i.putExtra(DataPackageDetailsActivity.ARG_ContinentItem, item);
            ctx.startActivity(i);
        });

    }

    @Override
    public int getItemCount() {
        return regionList != null ? regionList.size() : 0;
    }

    @Override
    public Filter getFilter() {
        // Created on first use and reused on later calls.
        if(filter==null){
            filter=new CustomFilter();
        }
        return filter;
    }

    class CustomFilter extends  Filter{
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results=new FilterResults();
            // Matching is case-insensitive because both sides are uppercased. For example, "eu"
            // becomes "EU" and matches "Europe" through "EUROPE".
            if (constraint != null && constraint.length()>0){
                constraint=constraint.toString().toUpperCase();
                ArrayList<Region> filters=new ArrayList<>();
                for (int i=0;i<filterList.size();i++){
                    Region country = filterList.get(i);
                    if (country.getName().toUpperCase().contains(constraint)){
                        filters.add(country);
                    }
                }
                results.count=filters.size();
                results.values=filters;
            } else {
                results.count=filterList.size();
                results.values=filterList;
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread with the result of performFiltering, swapping the displayed
            // list and redrawing every row.
            regionList=(ArrayList<Region>)results.values;
            notifyDataSetChanged();
        }
    }
}
