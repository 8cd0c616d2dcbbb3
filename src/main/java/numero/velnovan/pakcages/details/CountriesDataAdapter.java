/*
 * Shows a list of supported countries in a RecyclerView, one row per SupportedCountryItem with its
 * name and a flag image. onCreateViewHolder inflates a row and MyViewHolder finds its two views
 * once. onBindViewHolder then fills them, taking the flag from the item's image URL through
 * Picasso or, when that URL is empty, from a bundled mipmap resource.
 */
package numero.velnovan.pakcages.details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Locale;

import numero.bean.data_packages.SupportedCountryItem;

import org.linphone.R;

public class CountriesDataAdapter extends RecyclerView.Adapter<CountriesDataAdapter.MyViewHolder> {

    /**
     * Kept as given, not copied, so the caller's list backs the rows; a null list yields zero
     * rows.
     */
    private List<SupportedCountryItem> supportedCountryItems;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;
        public TextView country;

        private void initView(View view) {
            img =  view.findViewById(R.id.img);
            country = view.findViewById(R.id.country);
        }

        public MyViewHolder(View view) {
            super(view);
            initView(view);
        }
    }


    public CountriesDataAdapter(List<SupportedCountryItem> supportedCountryItems) {
        this.supportedCountryItems = supportedCountryItems;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vh_data_country, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SupportedCountryItem calveTroItem = supportedCountryItems.get(position);
        // String concatenation turns a null name into the text "null" instead of throwing.
        holder.country.setText("" + calveTroItem.getName());
        if (calveTroItem.getCountry_image()!=null&&calveTroItem.getCountry_image().isEmpty()){
            // No image URL: fall back to the bundled flag named after the country
            String n =calveTroItem.getName().split("-")[0].toLowerCase(Locale.ENGLISH).replace(" ","_");
            // n is the text before the first hyphen, lower-cased in the English locale with spaces
            // as underscores, so "United Kingdom-UK" becomes "united_kingdom". getIdentifier looks
            // that name up as a mipmap in the package named in the string and returns 0 when no
            // such resource exists.
            int id = holder.img.getContext().getResources()
                    .getIdentifier("com.esim.numero:mipmap/"+n, null, null);
            holder.img.setImageResource(id);
        }
    else{
        // fit() delays the load until the ImageView is measured and scales the image to its
        // bounds.
        Picasso.get().load(calveTroItem.getCountry_image()).fit().into(holder.img);
    }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items rather than throwing.
        return supportedCountryItems != null ? supportedCountryItems.size() : 0;
    }
}
