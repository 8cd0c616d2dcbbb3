/*
 * Binds countries to rows that show a flag, a name, a dialing code and a local badge, and lets a
 * search narrow the rows by name. onBindViewHolder reads the current list in countries and gives
 * each row a click listener bound to its country. CustomFilter builds matches from filterList off
 * the UI thread, and publishResults replaces countries and redraws. With no query, the caller's
 * original list comes back unchanged.
 */
package numero.velnovan.numbers.countries;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import numero.bean.numbers.PhoneNumbersCountry;

import org.linphone.R;

/**
 * RecyclerView adapter for the country list, with filtering by name. It keeps the current filter
 * result in countries and the unfiltered source in filterList.
 */
public class PhoneNumbersCountryListAdapter extends RecyclerView.Adapter<PhoneNumbersCountryListAdapter.CountryViewHolder> implements Filterable {

    private List<PhoneNumbersCountry> countries;
    /**
     * Used only to find the bundled mipmap when a country has no icon URL.
     */
    private Context context;
    private List<PhoneNumbersCountry> filterList;
    private CustomFilter filter;
    /**
     * Null until set; while it is null, taps are ignored.
     */
    private OnCountryClickListener onCountryClickListener;

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new CustomFilter();
        }
        return filter;
    }

    /**
     * Both lists start as the same caller-owned list. Filtering replaces countries and never
     * changes filterList.
     */
    public PhoneNumbersCountryListAdapter(Context context, List<PhoneNumbersCountry> countries) {
        this.context = context;
        this.countries = countries;
        this.filterList = countries;
    }

    public OnCountryClickListener getOnCountryClickListener() {
        return onCountryClickListener;
    }

    public void setOnCountryClickListener(OnCountryClickListener onCountryClickListener) {
        this.onCountryClickListener = onCountryClickListener;
    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row uses country_sim_cell_2, whose root view must be a LinearLayout because
        // initView casts it.
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_sim_cell_2, parent, false);

        return new CountryViewHolder(item);
    }

    @Override
    public void onBindViewHolder(CountryViewHolder holder, int position) {
        // Captured by the lambda below, so a click reports this object; after a search, it is the
        // filtered copy and not the caller's item.
        PhoneNumbersCountry country = countries.get(position);
        holder.setData(country);
        // A new listener is set on every bind, so clicks always report the country currently shown
        // in that row.
        View.OnClickListener listener = v -> {
            if (getOnCountryClickListener() != null) {
                getOnCountryClickListener().onCountryClicked(country);

            }
        };

        holder.root.setOnClickListener(listener);
    }

    /**
     * Ids that do not parse as a long map to 0, so several items can share an id.
     */
    @Override
    public long getItemId(int position) {
        long p = 0;
        try {
            // For example, "44" gives 44, while "uk" throws and leaves 0.
            p = Long.parseLong(countries.get(position).getId());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return p;
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    public interface OnCountryClickListener {
        void onCountryClicked(PhoneNumbersCountry country);
    }

    /**
     * Keeps the row's views, found once in initView; setData refills all of them on every bind.
     */
    public class CountryViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout root;
        public TextView localBtn;
        public TextView nameTxt;
        public TextView codeTxt;
        public ImageView circularImageView;

        public CountryViewHolder(View itemView) {
            super(itemView);
            initView(itemView);

        }

        void setData(PhoneNumbersCountry country) {
            String name = country.getName();
            nameTxt.setText(name);

            // The plus sign is added here. The activity strips it again when building the Area.
            String code = "+" + country.getPhoneCode();
            // For example, a phone code of 44 is shown as "+44".
            codeTxt.setText(code);

            String imageUrl = country.getIcon();
            // The local badge is reset on every bind so a recycled row does not keep the previous
            // country's badge.
            localBtn.setVisibility(View.GONE);

            if (country.hasLocal()) {
                // Countries without local numbers keep the badge hidden by the reset above.
                showLocalMinutsDialog(name);
            }
            // With no icon URL, a bundled mipmap is looked up from the part of the name before the
            // first "-", in lowercase with spaces turned into underscores. For example "United
            // Kingdom-London" becomes "united_kingdom". A missing resource gives id 0.
            if (imageUrl == null || imageUrl.equals("")) {
                try {
                    String[] imageName = name.split("-");
                    String imagePath = imageName[0].toLowerCase(Locale.ENGLISH).replace(" ", "_");

                    int imageResID = context.getResources().getIdentifier("com.esim.numero:" + "mipmap/" + imagePath, null, null);
                    // An exception in the name lookup is only logged, so the recycled view keeps
                    // whatever image it held before.
                    circularImageView.setImageResource(imageResID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else
                Picasso.get()
                        .load(imageUrl)
                        .fit()
                        .into(circularImageView);

        }

        /**
         * Only shows the badge. The country name is not used.
         */
        private void showLocalMinutsDialog(String countryName) {

            localBtn.setVisibility(View.VISIBLE);
        }

        void initView(View view) {
            // Each cast fixes the view type the layout must use; any other type throws
            // ClassCastException here.
            root = (LinearLayout) view.findViewById(R.id.root);
            localBtn = (TextView) view.findViewById(R.id.local_btn);
            nameTxt = (TextView) view.findViewById(R.id.name);
            codeTxt = (TextView) view.findViewById(R.id.code);
            circularImageView = (ImageView) view.findViewById(R.id.circleview);
        }
    }

    class CustomFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            if (constraint != null && constraint.length() > 0) {
                // Upper-casing both sides makes the match case-insensitive. This uses the default
                // locale, unlike the English locale used for icon names.
                constraint = constraint.toString().toUpperCase();

                ArrayList<PhoneNumbersCountry> filters = new ArrayList<PhoneNumbersCountry>();

                // The search always scans filterList, so each query starts from the full list and
                // not from the previous result.
                for (int i = 0; i < filterList.size(); i++) {
                    PhoneNumbersCountry count = filterList.get(i);

                    if (count.getName().toUpperCase().contains(constraint)) {
                        // Matches are copied field by field, so any field missing from this list
                        // is lost on filtered items.
                        PhoneNumbersCountry Countries = new PhoneNumbersCountry();
                        Countries.setId(count.getId());
                        Countries.setName(count.getName());
                        Countries.setIcon(count.getIcon());
                        Countries.setHasLocal(count.getHasLocal());
                        Countries.setPhoneCode(count.getPhoneCode());
                        Countries.setIsoCode(count.getIsoCode());
                        Countries.setReachableLocallyOnly(count.getReachableLocallyOnly());
                        Countries.setPromoText(count.getPromoText());
                        Countries.setSetupFee(count.getSetupFee());
                        Countries.setMonthlyFee(count.getMonthlyFee());
                        Countries.setRateToDisplay(count.getRateToDisplay());
                        Countries.setHasAreas(count.hasAreas());
                        Countries.setDocumentsRequired(count.isDocumentsRequired());
                        Countries.setSubscriptionPriceAnnually(count.getSubscriptionPriceAnnually());
                        Countries.subscriptionPriceMonthly = count.subscriptionPriceMonthly;
                        Countries.setPricesList(count.getPricesList());
                        filters.add(Countries);
                    }
                }

                // For example, "ind" becomes "IND" and matches both "India" and "Indonesia".
                results.count = filters.size();
                results.values = filters;

            } else {
                results.count = filterList.size();
                // An empty constraint publishes the original list object itself, not a copy.
                results.values = filterList;

            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // This runs on the UI thread. It replaces the whole list and redraws it without item
            // animations.
            countries = (ArrayList<PhoneNumbersCountry>) results.values;
            notifyDataSetChanged();
        }

    }
}
