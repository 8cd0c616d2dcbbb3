/*
 * Shows a list of SupportedCountry rows in a RecyclerView with one of two row layouts: one with a
 * single minutes value, and one with separate mobile and landline values. getItemViewType picks
 * the layout for each row, onCreateViewHolder inflates that layout and wraps it in the matching
 * holder, and onBindViewHolder fills the holder according to its class. The isFromBundle flag is
 * fixed at construction and changes the rule used to choose the layout. The validity checks come
 * from the static helpers in CountriesFragmentDialog.
 */
package numero.velnovan.recharge.credit_offers.countries;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import numero.bean.balance.creditbundle.SupportedCountry;
import numero.coins.options.ActionClickedListener;

import org.linphone.R;

public class CountriesDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private ArrayList<SupportedCountry> supportedCountries;
    /**
     * Set only by the constructor and read by getItemViewType.
     */
    private boolean isFromBundle;
    /**
     * View type ids returned by getItemViewType and compared in onCreateViewHolder; the two values
     * must stay different.
     */
    private int ViewWithLandLineAndMoblie = 1;
    private int ViewWithMinutes = 2;

    private ActionClickedListener actionClickedListener;

    public CountriesDetailsAdapter(ArrayList<SupportedCountry> supportedCountries, boolean isFromBundle) {
        this.supportedCountries = supportedCountries;
        this.isFromBundle = isFromBundle;
    }

    public ArrayList<SupportedCountry> getSupportedCountries() {
        return supportedCountries;
    }

    public void setSupportedCountries(ArrayList<SupportedCountry> supportedCountries) {
        this.supportedCountries = supportedCountries;
    }


    @Override
    public int getItemViewType(int position) {
        // Outside a bundle, a missing or zero minutes value means mobile/landline layout, e.g.
        // minutes "0" gives 1. Inside a bundle, both landline and mobile values must be present,
        // e.g. landline "5" with mobile null gives 2. Every other case also gives 2.
        SupportedCountry supportedCountry = supportedCountries.get(position);
        if (isFromBundle == false && !CountriesFragmentDialog.isNotNullOrZero(supportedCountry.getMinutes())){
            return ViewWithLandLineAndMoblie;
        }
        if (isFromBundle == true
                && CountriesFragmentDialog.isNotNull(supportedCountry.getLandlineMin())
                && CountriesFragmentDialog.isNotNull(supportedCountry.getMobileMin())){
            return ViewWithLandLineAndMoblie;
        }

        return ViewWithMinutes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("ItemViewType", "viewType =="+">"+viewType);
        // The layout and holder class must be chosen together, because onBindViewHolder decides
        // how to bind by the holder's class; type 1 pairs the "_2" layout with MyHolder2.
        int ItemLayout = R.layout.vh_call_credit__bundle_supported_country_detials;
        if(viewType == ViewWithLandLineAndMoblie){
            ItemLayout = R.layout.vh_call_credit__bundle_supported_country_detials_2;
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(ItemLayout, parent, false);
        if(viewType == ViewWithLandLineAndMoblie){
            return new MyHolder2(itemView);
        }
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, final int position) {
        SupportedCountry item = getSupportedCountries().get(position);
        if (vh instanceof MyHolder) {
            MyHolder holder = (MyHolder) vh;
            // Same flag loading for both holders; Picasso loads the image asynchronously into the
            // recycled ImageView.
            Picasso.get()
                    .load(item.getFlag())
                    .into(holder.img);

            Context context = holder.name.getContext();

            // The string concatenation turns a null name into the text "null" instead of throwing.
            holder.name.setText(""+item.getName());
            // Appends the localized mins string after the value, e.g. minutes "30" shows "30 "
            // followed by that string.
            holder.minit.setText(item.getMinutes() + " " + context.getString(R.string.mins));
            // Keeps the text's case as given, even if the layout styles this view in capitals.
            holder.minit.setAllCaps(false);

        }else{
            MyHolder2 holder = (MyHolder2) vh;
            Picasso.get()
                    .load(item.getFlag())
                    .into(holder.img);

            holder.name.setText(""+item.getName());
            // Mobile minutes go into mobile_mints and landline minutes into free_credit.
            holder.mobile_mints.setText(""+item.getMobileMin());
            holder.free_credit.setText(""+item.getLandlineMin());
        }

    }


    public ActionClickedListener getActionClickedListener() {
        return actionClickedListener;
    }

    public void setActionClickedListener(ActionClickedListener actionClickedListener) {
        this.actionClickedListener = actionClickedListener;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, but getItemViewType and onBindViewHolder still index the list
        // directly.
        return getSupportedCountries() != null ? getSupportedCountries().size() : 0;
    }

    private void initView(View view) {}

    /**
     * Holder for the single-minutes layout; its views are looked up once, in the constructor.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        private ImageView img;
        private TextView name;
        private TextView minit;


        public MyHolder(View itemView) {
            super(itemView);
            // Calls MyHolder's own private initView, not the adapter's method of the same name.
            initView(itemView);
        }


        private void initView(View view) {
            img = view.findViewById(R.id.img);
            name = view.findViewById(R.id.name);
            minit = view.findViewById(R.id.minit);
        }

    }


    /**
     * Holder for the mobile/landline layout, built only when the view type is 1.
     */
    public class MyHolder2 extends RecyclerView.ViewHolder {

        private ImageView img;
        private TextView name;
        private TextView mobile_mints;
        private TextView free_credit;


        public MyHolder2(View itemView) {
            super(itemView);
            initView(itemView);
        }


        private void initView(View view) {
            img = view.findViewById(R.id.img);
            name = view.findViewById(R.id.name);
            mobile_mints = view.findViewById(R.id.mobile_mints);
            free_credit = view.findViewById(R.id.free_credit);

        }

    }
}
