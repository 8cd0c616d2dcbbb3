/*
 * Shows a horizontal strip of country flags, one image per SupportedCountry, loading each flag
 * with Picasso from the country's flag field. The list is held by reference and can be replaced
 * through setSupportedCountries. A null list counts as zero items.
 */
package numero.velnovan.recharge.credit_offers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import numero.bean.balance.creditbundle.SupportedCountry;

import org.linphone.R;

public class CountriesFlayAdapter extends RecyclerView.Adapter<CountriesFlayAdapter.MyHolder> {
    private ArrayList<SupportedCountry> supportedCountries;

    public ArrayList<SupportedCountry> getSupportedCountries() {
        return supportedCountries;
    }

    public void setSupportedCountries(ArrayList<SupportedCountry> supportedCountries) {
        this.supportedCountries = supportedCountries;
    }


    public CountriesFlayAdapter(ArrayList<SupportedCountry> supportedCountries) {
        this.supportedCountries = supportedCountries;
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_call_credit__bundle_supported_country, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {

        SupportedCountry country = getSupportedCountries().get(position);
        // Picasso fetches the image named by country.flag and sets it on this row's ImageView once
        // it has loaded.
        Picasso.get().load(country.flag).into(holder.img);

    }


    @Override
    public int getItemCount() {
        // Returns zero for a null list, so the RecyclerView sees an empty adapter instead of
        // throwing.
        return getSupportedCountries() != null ? getSupportedCountries().size() : 0;
    }


    /**
     * Holds the one flag ImageView, looked up once for each inflated row.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        private ImageView img;

        private void initView(View view) {
            img = (ImageView) view.findViewById(R.id.img);

        }

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }
    }
}
