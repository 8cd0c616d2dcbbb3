/*
 * Binds a list of supported-country items into rows that each show a flag image and the country
 * name. The adapter keeps the caller's list by reference and reads it on every bind and count, so
 * after setSupportedCountries the caller must notify the adapter before the view changes. A flag
 * comes from its remote URL through Picasso when one is set; otherwise it comes from a bundled
 * mipmap whose name is built from the country name.
 */
package numero.velnovan.pakcages.my_pkgs.covarage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

import numero.bean.data_packages.SupportedCountryItem;
import numero.coins.options.ActionClickedListener;

import org.linphone.R;

public class CountriesDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private ArrayList<SupportedCountryItem> supportedCountries;
    private ActionClickedListener actionClickedListener;

    public ArrayList<SupportedCountryItem> getSupportedCountries() {
        return supportedCountries;
    }

    public void setSupportedCountries(ArrayList<SupportedCountryItem> supportedCountries) {
        this.supportedCountries = supportedCountries;
    }

    public CountriesDetailsAdapter(ArrayList<SupportedCountryItem> supportedCountries) {

        this.supportedCountries = supportedCountries;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params from the
        // RecyclerView and leaves attaching the row to the adapter machinery.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_my_data_supported_country, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SupportedCountryItem supportedCountry = getSupportedCountries().get(position);
        // The cast holds because onCreateViewHolder only creates MyHolder and getItemViewType
        // always returns 0.
        final MyHolder mHolder = (MyHolder) holder;

        Context context = mHolder.name.getContext();

        String flag = supportedCountry.getFlag();
        // A null flag URL and an empty one both fall through to the local resource lookup.
        if (flag != null && !flag.equals("")) {
            Picasso.get().load(flag).into(mHolder.img);
        } else {
            // Fall back to a bundled mipmap named after the country
            String name = supportedCountry.getName().split("-")[0].toLowerCase(Locale.ENGLISH).replace(" ", "_");
            // The name is cut at the first hyphen, lowercased with an English locale so the result
            // does not change with the device language, and spaces become underscores: "Saint
            // Lucia-North" gives "saint_lucia". getIdentifier returns 0 when no mipmap has that
            // name.
            int flagId = context.getResources().getIdentifier("com.esim.numero:mipmap/" + name, null, null);
            mHolder.img.setImageResource(flagId);
        }
        // Appending an empty string turns a null name into the text "null" instead of passing null
        // to setText.
        mHolder.name.setText(supportedCountry.getName() + "");

    }

    public ActionClickedListener getActionClickedListener() {
        return actionClickedListener;
    }

    public void setActionClickedListener(ActionClickedListener actionClickedListener) {
        this.actionClickedListener = actionClickedListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can exist before any data arrives.
        return (getSupportedCountries() != null) ? getSupportedCountries().size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With a single view type, every row uses the one layout inflated in onCreateViewHolder.
        return 0;
    }

    /**
     * Looks up the flag and name views once per row, so binding does not repeat findViewById.
     */
    public class MyHolder extends RecyclerView.ViewHolder {


        private ImageView img;
        private TextView name;


        public MyHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            img = itemView.findViewById(R.id.img);
            name = itemView.findViewById(R.id.name);


        }
    }
}
