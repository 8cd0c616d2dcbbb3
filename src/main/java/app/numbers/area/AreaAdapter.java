/*
 * Shows a flat, searchable list of areas for one country in a RecyclerView: each non-null entry is
 * an area row and each null entry is a loading row. The areas field holds what is on screen, while
 * the filter always reads from filteredAreas; a search replaces areas with the matches and redraws
 * everything. Binding picks an icon or a dialing prefix from the area code and shows the monthly
 * price. When a positive yearly monthly price exists, it shows that offer beside the
 * struck-through monthly price. Row taps go to SearchItemClickListener with code 13.
 */
package app.numbers.area;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.SearchItemClickListener;

import app.core3.ArabicTextUtils;
import app.core3.FontManager;

import area.loader.AreaResultHandler;

import java.util.ArrayList;

import numero.bean.Area;
import numero.bean.numbers.PhoneNumbersCountry;

import org.linphone.R;

public final class AreaAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * Rows currently shown; a search replaces this list as a whole in publishResults.
     */
    public ArrayList areas;
    /**
     * View type for real area rows; every other type inflates the loading layout. It must differ
     * from 0, the type that null entries report, or a null entry would be bound as an area.
     */
    public int cellViewType;
    /**
     * Source list for searches: filtering scans this list, never areas, so each query starts from
     * the full set rather than from the previous matches.
     */
    public ArrayList filteredAreas;
    public Filter filter;
    public AreaResultHandler listener;
    public PhoneNumbersCountry country;

    @Override
    public final Filter getFilter() {
        // The filter is created once and reused by later calls.
        if (this.filter == null) {
            this.filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    ArrayList matches = new ArrayList();
                    // A null constraint becomes the empty string, which every string contains, so
                    // all non-null areas match.
                    String query = constraint == null ? "" : constraint.toString().toUpperCase();
                    for (Object o : filteredAreas) {
                        Area area = (Area) o;
                        // Null placeholders never match. Names are upper-cased before the test,
                        // but area codes are compared as stored against the upper-cased query, so
                        // a code with lower-case letters cannot match.
                        if (area != null && (area.getName().toUpperCase().contains(query) || area.areaCode.contains(query))) {
                            matches.add(area);
                        }
                    }
                    results.count = matches.size();
                    results.values = matches;
                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Filter delivers results on the UI thread, so the list can be swapped and the
                    // full refresh requested here.
                    areas = (ArrayList) results.values;
                    notifyDataSetChanged();
                }
            };
        }
        return this.filter;
    }

    @Override
    public final int getItemCount() {
        ArrayList items = this.areas;
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public final long getItemId(int position) {
        long id = 0;
        try {
            // Area ids are strings; a non-numeric id is logged and the row reports 0.
            id = Long.parseLong(((Area) this.areas.get(position)).getId());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return id;
    }


    @Override
    public final int getItemViewType(int position) {
        // Null entries report type 0, so onCreateViewHolder gives them the loading layout.
        if (this.areas.get(position) != null) {
            return this.cellViewType;
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading rows have nothing to bind.
        if (holder instanceof AreaViewHolder) {
            AreaViewHolder areaViewHolder = (AreaViewHolder) holder;
            Area area = (Area) this.areas.get(position);
            areaViewHolder.areaName.setText(area.getDisplayName());
            String areaType = area.areaCode;
            // Area code "M" and "T", in either case, hide the prefix and show the mobile or
            // toll-free icon with a bold name.
            if (areaType.equalsIgnoreCase("M")) {
                areaViewHolder.areaCode.setVisibility(View.GONE);
                areaViewHolder.image.setVisibility(View.VISIBLE);
                areaViewHolder.areaName.setTypeface(FontManager.getInstance().getBoldTypeface());
                areaViewHolder.image.setImageResource(R.drawable.ic_mobile_numbers);
            } else if (areaType.equalsIgnoreCase("T")) {
                areaViewHolder.areaCode.setVisibility(View.GONE);
                areaViewHolder.image.setImageResource(R.drawable.ic_toll_free_2);
                areaViewHolder.areaName.setTypeface(FontManager.getInstance().getBoldTypeface());
                areaViewHolder.image.setVisibility(View.VISIBLE);
            } else {
                // Other codes show as a dialing prefix; for example, phone code 44 with area code
                // 20 gives "(+4420) ".
                String areaCodeText = "(+" + areaViewHolder.adapter.country.phoneCode + areaType + ") ";
                areaViewHolder.areaCode.setText(areaCodeText);
                areaViewHolder.areaName.setTypeface(FontManager.getInstance().getRegularTypeface());
                areaViewHolder.areaCode.setVisibility(View.VISIBLE);
                areaViewHolder.image.setVisibility(View.GONE);
            }
            String priceText = area.monthlyPrice;
            areaViewHolder.price.setText(priceText);


            // The yearly views are hidden first on every bind, so a recycled row never keeps the
            // offer of a previous area.
            areaViewHolder.yearlyPriceContainer.setVisibility(View.GONE);
            areaViewHolder.localMonthlyPerMonth.setVisibility(View.GONE);
            // monthlyPrice must hold a number: Double.parseDouble throws on null or on text, and
            // nothing here catches it.
            String monthlyPrice = ArabicTextUtils.formatPrice(Double.parseDouble(priceText));
            String finalMonthlyPrice = "€"+monthlyPrice;
            areaViewHolder.localMonthlyPrice.setText(finalMonthlyPrice);

            // An offer shows only when the yearly monthly price parses to a value above 0. A parse
            // failure leaves price_y at 0 and keeps the plain monthly layout.
            if (area.subscriptionPriceAnnually != null && area.subscriptionPriceAnnually.yearlySubscriptionMonthlyPrice != null) {

                double price_y=0;
                try {
                    price_y = Double.parseDouble(area.subscriptionPriceAnnually.yearlySubscriptionMonthlyPrice);
                }catch (Exception ignored){}


                if (price_y>0){
                    areaViewHolder.yearlyPriceContainer.setVisibility(View.VISIBLE);
                    areaViewHolder.localMonthlyPerMonth.setVisibility(View.VISIBLE);
                    // The trailing spaces do not disturb parsing, because parseDouble trims
                    // whitespace, so "9.99  " reads as 9.99 and is then struck through.
                    String monthlyPriceLocal = priceText+"  ";
                    String originalPrice = "€ " + ArabicTextUtils.formatPrice(Double.parseDouble(monthlyPriceLocal));
                    areaViewHolder.localMonthlyPerMonth.setText(originalPrice);
                    areaViewHolder.localMonthlyPerMonth.setPaintFlags(areaViewHolder.localMonthlyPerMonth.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    try {
                        // The yearly price is shown through Java's default double-to-string
                        // conversion, so 4.5 becomes "€4.5". It also replaces the main monthly
                        // price.
                        String title = "€"+price_y;
                        areaViewHolder.yearlyPrice.setText(title);
                        areaViewHolder.localMonthlyPrice.setText(title);
                        areaViewHolder.yearlyDiscount.setText(area.subscriptionPriceAnnually.yearlySubscriptionDiscount+"%");
                    }catch (Exception e){

                    }

                }


            }


            try {
                if (area.highDemand.equals("true")) {
                    areaViewHolder.highDemand.setVisibility(View.GONE);
                } else {
                    areaViewHolder.highDemand.setVisibility(View.GONE);
                }
            } catch (Exception unused) {

            }
            LinearLayout root = areaViewHolder.root;
            // The tap is handed over with code 13, this adapter and the bound area.
            root.setOnClickListener(new SearchItemClickListener(13, this, area));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only cellViewType gets the area layout; any other type, including 0 for null entries,
        // gets the loading row.
        if (viewType == this.cellViewType) {
            View view = inflater.inflate(R.layout.sim_area_cell, parent, false);
            return new AreaViewHolder(this, view);
        }
        View loadingView = inflater.inflate(R.layout.notifications_item_loading, parent, false);
        return new LoadingViewHolder(loadingView);
    }
}
