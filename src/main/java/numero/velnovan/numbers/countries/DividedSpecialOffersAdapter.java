/*
 * Binds phone-number country offers to rows that show a name, a flag image, a local badge and a
 * monthly price. When an annual-plan monthly price applies, the regular fee is also shown struck
 * through. Rows are bound from countries. The CustomFilter searches filterList off the UI thread,
 * and publishResults swaps countries and rebinds every row. A tap passes the country at the tapped
 * position to OnCountryClickListener.
 */
package numero.velnovan.numbers.countries;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import numero.bean.SubscriptionPriceAnnually;
import numero.bean.numbers.PhoneNumbersCountry;

import org.linphone.R;

/**
 * Adapter for country offer rows. It keeps two lists: filterList is the full list given to the
 * constructor, and countries is the list currently shown, which the filter replaces.
 */
public class DividedSpecialOffersAdapter extends RecyclerView.Adapter<DividedSpecialOffersAdapter.CountryViewHolder> implements Filterable {
    /**
     * Null until set; while it is null, taps on rows do nothing.
     */
    private OnCountryClickListener onCountryClickListener;
    /**
     * Used only to look up the bundled flag resources by name.
     */
    private Context context;
    private List<PhoneNumbersCountry> countries;
    private CustomFilter filter;
    /**
     * Only read by the filter and never reassigned, so every search runs against the full list.
     */
    private List<PhoneNumbersCountry> filterList;

    public DividedSpecialOffersAdapter(Context context, List<PhoneNumbersCountry> countries) {
        this.context = context;
        this.countries = countries;
        // Both fields start as the same list, so an empty search restores the full list.
        this.filterList = countries;
    }

    public OnCountryClickListener getOnCountryClickListener() {
        return onCountryClickListener;
    }

    public void setOnCountryClickListener(OnCountryClickListener onCountryClickListener) {
        this.onCountryClickListener = onCountryClickListener;
    }

    @NonNull
    @Override
    public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_special_phone_numbers_4, parent, false);
        CountryViewHolder vh = new CountryViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull CountryViewHolder holder, int position) {
        // Binding reads from countries, the shown list, so positions refer to the filtered result
        // after a search.
        holder.setData(countries.get(position));
        // The lambda captures the bind-time position. It stays correct only because a filter
        // change calls notifyDataSetChanged, which rebinds every row.
        holder.root.setOnClickListener(v -> {
            // The listener is read at tap time, so a listener set after binding still receives
            // clicks.
            if (getOnCountryClickListener() != null) {
                getOnCountryClickListener().onCountryClicked(countries.get(position));
            }
        });
        // The last row hides the divider; every other row shows it. This is set on each bind
        // because recycled holders keep the previous visibility.
        if (position == getItemCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public long getItemId(int position) {
        // An id that is not a plain number returns 0, so several rows can share id 0.
        long id = 0;
        try {
            // getId is a string: for example "42" gives 42, while "de" throws and leaves 0.
            id = Long.parseLong(countries.get(position).getId());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return id;
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    /**
     * Holds the row's views, found once in initView, and fills them from one country in setData on
     * every bind.
     */
    public class CountryViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public TextView nameTxt;
        public TextView localBtn;
        public ImageView icon;
        public LinearLayout priceContainer;
        private TextView title_2;
        /**
         * The row separator, which onBindViewHolder hides on the last row.
         */
        private FrameLayout divider;
        /**
         * Shows the price the row offers: the annual-plan monthly price when both prices parse as
         * positive, otherwise the raw monthly fee.
         */
        private TextView localMonthlyPrice;
        /**
         * Shows the regular monthly fee struck through. It is visible only when both prices are
         * positive and is hidden otherwise.
         */
        private TextView localMonthlyPerMonth;

        public CountryViewHolder(View v) {
            super(v);
            initView(v);
        }

        void initView(View v) {
            root = v.findViewById(R.id.root);
            priceContainer = v.findViewById(R.id.price);
            nameTxt = v.findViewById(R.id.sub_title);
            title_2 = v.findViewById(R.id.title_2);
            localBtn = v.findViewById(R.id.local_btn);
            icon = v.findViewById(R.id.icon);
            divider = v.findViewById(R.id.frameLayout5);
            localMonthlyPrice = v.findViewById(R.id.local_monthly_price);
            localMonthlyPerMonth = v.findViewById(R.id.local_monthly_per_month);
        }

        void setData(PhoneNumbersCountry phoneNumbersCountry) {
            title_2.setText(phoneNumbersCountry.getName());
            String imageUrl = phoneNumbersCountry.getIcon();
            // The sub_title view is always hidden here, so the country name appears only in
            // title_2.
            nameTxt.setVisibility(View.GONE);
            // A null or empty icon URL loads a bundled mipmap. Otherwise the image comes from the
            // URL through Picasso.
            if (imageUrl == null || imageUrl.equals("")) {
                // Fall back to a bundled flag resource named after the country
                try {
                    // The name is cut at the first "-", lower-cased with the English locale, and
                    // spaces become underscores. For example, "United Kingdom-London" gives
                    // "united_kingdom".
                    String code = phoneNumbersCountry.getName().split("-")[0].toLowerCase(Locale.ENGLISH);
                    code = code.replace(" ", "_");
                    // getIdentifier returns 0 when no resource has that name. Any exception is
                    // only logged, so the icon keeps whatever it showed before.
                    int resourceId = context.getResources().getIdentifier("com.esim.numero:mipmap/" + code, null, null);
                    icon.setImageResource(resourceId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Picasso loads the image asynchronously and sets it on icon when the load
                // completes.
                Picasso.get().load(imageUrl).into(icon);
            }
            // Countries with areas hide the price block.
            if (phoneNumbersCountry.hasAreas()) {
                priceContainer.setVisibility(View.GONE);
            } else {
                priceContainer.setVisibility(View.VISIBLE);
            }
            // The badge is set on every bind and shown only when hasLocal is true, so a recycled
            // row never keeps the previous country's badge.
            if (!phoneNumbersCountry.hasLocal()) {
                localBtn.setVisibility(View.GONE);
            } else {
                localBtn.setVisibility(View.VISIBLE);
            }
            // The price block is filled even when it was just hidden for a country with areas.
            initPride(phoneNumbersCountry);
        }

        private void initPride(PhoneNumbersCountry phoneNumbersCountry) {
            // Chooses between the plain-fee layout and the struck-through layout, based on the
            // country's annual subscription price.
            SubscriptionPriceAnnually subscriptionPrice = phoneNumbersCountry.getSubscriptionPriceAnnually();
            // The string "null" is treated like a missing value, the same as a Java null.
            if (subscriptionPrice == null || subscriptionPrice.yearlySubscriptionMonthlyPrice == null || subscriptionPrice.yearlySubscriptionMonthlyPrice.equals("null")) {
                localMonthlyPerMonth.setVisibility(View.GONE);
                // Without an annual price the plain monthly fee is shown as text, even if it is
                // not numeric.
                localMonthlyPrice.setText("€" + phoneNumbersCountry.getMonthlyFee());
            } else {
                // A value that is not a number, such as "abc", is swallowed and leaves 0, which
                // sends the row to the plain-fee branch below.
                double annuallySubscriptionFees = 0;
                try {
                    annuallySubscriptionFees = Double.parseDouble(subscriptionPrice.yearlySubscriptionMonthlyPrice);
                } catch (Exception e) {
                }

                // Likewise, a monthly fee such as "n/a" leaves 0 here, so the struck-through
                // layout is skipped.
                double monthlySubscriptionFees = 0;
                try {
                    monthlySubscriptionFees = Double.parseDouble(phoneNumbersCountry.getMonthlyFee());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // Both prices must be positive. Then the monthly fee is shown struck through and
                // the annual-plan monthly price is shown as the price. For example, fees of 5 and
                // 4 show "€5.0" crossed out and "€4.0". If either price is missing, the plain
                // monthly fee is shown alone.
                if (annuallySubscriptionFees > 0 && monthlySubscriptionFees > 0) {
                    localMonthlyPerMonth.setVisibility(View.VISIBLE);
                    // The two trailing spaces pad the struck-through text.
                    localMonthlyPerMonth.setText("€" + monthlySubscriptionFees + "  ");
                    // The strike flag is only ever added, never cleared, so a recycled view keeps
                    // it.
                    localMonthlyPerMonth.setPaintFlags(localMonthlyPerMonth.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    // A double always prints with a decimal part, so 9.99 gives "€9.99".
                    String price = "€" + annuallySubscriptionFees;
                    localMonthlyPrice.setText(price);
                } else {
                    localMonthlyPerMonth.setVisibility(View.GONE);
                    // Here the fee string is used as given, so "5" shows "€5", unlike the "€5.0"
                    // produced by the parsed branch.
                    localMonthlyPrice.setText("€" + phoneNumbersCountry.getMonthlyFee());
                }
            }
        }
    }

    @Override
    public Filter getFilter() {
        // One filter instance is created lazily and reused.
        if (filter == null) {
            filter = new CustomFilter();
        }
        return filter;
    }

    /**
     * Matches country names by substring. performFiltering runs off the UI thread and only reads
     * filterList, which nothing on the UI side changes.
     */
    class CustomFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (constraint != null && constraint.length() > 0) {
                // Matching is a case-insensitive substring test on the name. It uses the default
                // locale to upper-case.
                constraint = constraint.toString().toUpperCase();

                ArrayList<PhoneNumbersCountry> filteredPhoneNumbersCountry = new ArrayList<PhoneNumbersCountry>();
                for (int i = 0; i < filterList.size(); i++) {
                    if (filterList.get(i).getName().toUpperCase().contains(constraint)) {
                        // Each match is copied field by field into a new object, so any field not
                        // copied here is lost in filtered results.
                        PhoneNumbersCountry obj = new PhoneNumbersCountry();
                        PhoneNumbersCountry phoneNumbersCountry = filterList.get(i);
                        obj.setId(phoneNumbersCountry.getId());
                        obj.setName(phoneNumbersCountry.getName());
                        obj.setIcon(phoneNumbersCountry.getIcon());
                        obj.setHasLocal(phoneNumbersCountry.getHasLocal());
                        obj.setPhoneCode(phoneNumbersCountry.getPhoneCode());
                        obj.setIsoCode(phoneNumbersCountry.getIsoCode());
                        obj.setReachableLocallyOnly(phoneNumbersCountry.getReachableLocallyOnly());
                        obj.setPromoText(phoneNumbersCountry.getPromoText());
                        obj.setSetupFee(phoneNumbersCountry.getSetupFee());
                        obj.setMonthlyFee(phoneNumbersCountry.getMonthlyFee());
                        obj.setHasAreas(phoneNumbersCountry.hasAreas());
                        obj.setDocumentsRequired(phoneNumbersCountry.isDocumentsRequired());
                        obj.setRateToDisplay(phoneNumbersCountry.getRateToDisplay());
                        obj.setSubscriptionPriceAnnually(phoneNumbersCountry.getSubscriptionPriceAnnually());
                        obj.subscriptionPriceMonthly = phoneNumbersCountry.subscriptionPriceMonthly;
                        obj.setPricesList(phoneNumbersCountry.getPricesList());
                        filteredPhoneNumbersCountry.add(obj);
                    }
                }
                // For example, "ger" becomes "GER" and matches both "Germany" and "Nigeria".
                results.count = filteredPhoneNumbersCountry.size();
                results.values = filteredPhoneNumbersCountry;
            } else {
                // An empty or null query returns the original full list itself, not a copy.
                results.count = filterList.size();
                results.values = filterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // This runs on the UI thread and swaps the shown list before the full refresh.
            countries = (ArrayList<PhoneNumbersCountry>) results.values;
            // Every row is rebound, which also refreshes the captured click positions and the
            // last-row divider.
            notifyDataSetChanged();
        }
    }

    /**
     * Receives the country from the shown list at the tapped row. After a search, that is a
     * filtered copy rather than the caller's own object.
     */
    public interface OnCountryClickListener {
        public void onCountryClicked(PhoneNumbersCountry mPhoneNumbersCountry);
    }
}
