/*
 * Adapter for a searchable list of country offers. Each row shows the name, an icon from a URL or
 * a bundled mipmap and, for countries with local numbers, a euro monthly price that may show an
 * annual discount. Filtering always runs against filterList, the list given to the constructor.
 * publishResults swaps the displayed countries list and redraws, so binding, counts, ids and taps
 * all follow the current filter result. Taps go to an optional OnCountryClickListener.
 */
package numero.velnovan.numbers.countries;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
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

public class SpecialOffersAdapte extends RecyclerView.Adapter<SpecialOffersAdapte.CountryViewHolder> implements Filterable {
    private Context context;
    /**
     * Rows currently displayed; this starts as the constructor list and is replaced by each filter
     * result.
     */
    private List<PhoneNumbersCountry> countries;
    private CustomFilter filter;
    /**
     * Unfiltered source list that every search runs against.
     */
    private List<PhoneNumbersCountry> filterList;

    public SpecialOffersAdapte(Context context, List<PhoneNumbersCountry> countries) {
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

    private OnCountryClickListener onCountryClickListener;

    @NonNull
    @Override
    public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.vh_special_phone_numbers_3, viewGroup, false);
        return new CountryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CountryViewHolder holder, final int position) {
        holder.setData(countries.get(position));
        // The tapped item is read from the displayed list at the position bound earlier; no call
        // is made while the listener is null.
        View.OnClickListener onClickListener = view -> {
            if (getOnCountryClickListener() != null) {
                getOnCountryClickListener().onCountryClicked(countries.get(position));
            }
        };
        holder.root.setOnClickListener(onClickListener);
    }

    @Override
    public long getItemId(int position) {

        long id = 0;
        try {
            // A non-numeric id is printed and gives 0.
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

    @Override
    public Filter getFilter() {
        // Created lazily on first use and reused for every later search.
        if (filter == null) {
            filter = new CustomFilter();
        }
        return filter;
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder {

        public TextView nameTxt;
        public TextView localBtn;
        public ImageView icon;
        public LinearLayout priceContainer;
        private TextView title_2;
        private TextView localMonthlyPrice;
        private TextView localMonthlyPerMonth;
        public View root;

        /**
         * Fills the price labels for a country with local numbers. The discount view is used only
         * when the yearly monthly price is present and not the text "null", and both that price
         * and the monthly fee parse above zero. Example: a yearly price of "8.5" and a fee of "10"
         * show "€10.0  " struck through and "€8.5". In every other case the raw fee text is shown
         * after "€".
         */
        private void initPride(PhoneNumbersCountry item) {
            SubscriptionPriceAnnually subscriptionPriceAnnually = item.getSubscriptionPriceAnnually();

            if (subscriptionPriceAnnually != null && subscriptionPriceAnnually.yearlySubscriptionMonthlyPrice != null
                    && !subscriptionPriceAnnually.yearlySubscriptionMonthlyPrice.equals("null")
            ) {
                double yearlySubscriptionMonthlyPrice = 0;
                try {
                    yearlySubscriptionMonthlyPrice =
                            Double.parseDouble(subscriptionPriceAnnually.yearlySubscriptionMonthlyPrice);
                } catch (Exception e) {
                }
                double monthlyFee = 0;
                try {
                    monthlyFee = Double.parseDouble(item.getMonthlyFee());
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }


                // If either price is 0 or fails to parse, the plain monthly fee is shown alone.
                if (yearlySubscriptionMonthlyPrice > 0 && monthlyFee > 0) {
                    localMonthlyPerMonth.setVisibility(View.VISIBLE);
                    localMonthlyPerMonth.setText("€" + monthlyFee + "  ");
                    // The strike-through flag is added to the existing paint flags; the other
                    // branches only hide this label and leave the flag set.
                    localMonthlyPerMonth.setPaintFlags(localMonthlyPerMonth.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    try {
                        String monthlyFeeAnnualDiscount = "€" + yearlySubscriptionMonthlyPrice;
                        localMonthlyPrice.setText(monthlyFeeAnnualDiscount);
                    } catch (Exception e) {
                    }
                } else {
                    localMonthlyPerMonth.setVisibility(View.GONE);
                    localMonthlyPrice.setText("€" + item.getMonthlyFee());
                }

            } else {
                localMonthlyPerMonth.setVisibility(View.GONE);
                String monthlyFee = "€" + item.getMonthlyFee();
                localMonthlyPrice.setText(monthlyFee);
            }
        }

        public CountryViewHolder(View view) {
            super(view);
            initView(view);
        }

        void initView(View v) {

            root = v.findViewById(R.id.root);
            priceContainer = v.findViewById(R.id.price);
            nameTxt = v.findViewById(R.id.sub_title);
            title_2 = v.findViewById(R.id.title_2);
            localBtn = v.findViewById(R.id.local_btn);
            icon = v.findViewById(R.id.icon);
            localMonthlyPrice = v.findViewById(R.id.local_monthly_price);
            localMonthlyPerMonth = v.findViewById(R.id.local_monthly_per_month);
        }


        /**
         * Binds one row: the name goes to title_2, and the sub_title view is always hidden.
         */
        void setData(PhoneNumbersCountry bean) {
            title_2.setText(bean.getName());
            String iconPath = bean.icon;
            nameTxt.setVisibility(View.GONE);
            if (iconPath != null && !iconPath.equals("")) {
                Picasso.get().load(iconPath).into(icon);

            } else {
                try {
                    // Fall back to a bundled mipmap named after the country
                    String iconId = bean.getName().split("-")[0].toLowerCase(Locale.ENGLISH).replace(" ", "_");
                    int resID = context.getResources().getIdentifier("com.esim.numero:mipmap/" + iconId, null, null);

                    icon.setImageResource(resID);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Countries with areas hide the price block. The local button is shown, and the prices
            // filled, only when the country has local numbers.
            if (bean.hasAreas()) {
                priceContainer.setVisibility(View.GONE);

            } else {
                priceContainer.setVisibility(View.VISIBLE);

            }
            if (!bean.hasLocal()) {
                localBtn.setVisibility(View.GONE);
            } else {
                localBtn.setVisibility(View.VISIBLE);
                initPride(bean);
            }
        }
    }

    /**
     * Matches names case-insensitively by uppercasing both the query and each name; a null or
     * empty query returns filterList itself. Example: "ger" becomes "GER" and keeps every item
     * whose uppercased name contains it. Each match is copied field by field into a new
     * PhoneNumbersCountry.
     */
    class CustomFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (constraint != null && constraint.length() > 0) {
                constraint = constraint.toString().toUpperCase();
                ArrayList<PhoneNumbersCountry> filter_countries = new ArrayList<>();
                for (int i = 0; i < filterList.size(); i++) {

                    PhoneNumbersCountry item = filterList.get(i);

                    if (item.getName().toUpperCase().contains(constraint)) {

                        PhoneNumbersCountry countryContaner = new PhoneNumbersCountry();
                        countryContaner.setId(item.getId());
                        countryContaner.setName(item.getName());
                        countryContaner.setIcon(item.getIcon());
                        countryContaner.setHasLocal(item.getHasLocal());
                        countryContaner.setPhoneCode(item.getPhoneCode());
                        countryContaner.setIsoCode(item.getIsoCode());
                        countryContaner.setReachableLocallyOnly(item.getReachableLocallyOnly());
                        countryContaner.setPromoText(item.getPromoText());
                        countryContaner.setSetupFee(item.getSetupFee());
                        countryContaner.setMonthlyFee(item.getMonthlyFee());
                        countryContaner.setHasAreas(item.hasAreas());
                        countryContaner.setDocumentsRequired(item.isDocumentsRequired());
                        countryContaner.setRateToDisplay(item.getRateToDisplay());
                        countryContaner.setSubscriptionPriceAnnually(item.getSubscriptionPriceAnnually());
                        countryContaner.subscriptionPriceMonthly = item.subscriptionPriceMonthly;
                        countryContaner.setPricesList(item.getPricesList());
                        filter_countries.add(countryContaner);
                    }
                }
                results.count = filter_countries.size();
                results.values = filter_countries;
            } else {
                results.count = filterList.size();
                results.values = filterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread, as Filter guarantees; it replaces the displayed list and
            // redraws every row.
            countries = (ArrayList<PhoneNumbersCountry>) results.values;
            notifyDataSetChanged();
        }
    }

    /**
     * Receives the country of the tapped row, taken from the currently displayed list.
     */
    public interface OnCountryClickListener {
        void onCountryClicked(PhoneNumbersCountry bean);
    }
}
