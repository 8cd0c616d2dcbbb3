/*
 * Feeds a RecyclerView with one country's areas, showing each as a priced row or, for a null
 * entry, a loading row. Pages of areas arrive through addAreas, which appends to both the
 * displayed list and a master list. addLoading and removeLoading push and pop a null placeholder
 * on the displayed list only. The filter searches the master list by name or code and swaps in its
 * result as the displayed list, and row taps go to the registered OnAreaClickListener.
 */
package numero.velnovan.numbers.areas.adapter;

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

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import numero.bean.Area;
import numero.bean.numbers.PhoneNumbersCountry;
import app.core3.FontManager;

import org.linphone.R;

public class AreaListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * The list the RecyclerView shows; it may hold null loading placeholders, and the filter
     * replaces it wholesale each time it publishes.
     */
    private ArrayList<Area> areas = new ArrayList<>();
    /**
     * Master list that the filter searches; only addAreas grows it, so it never holds the loading
     * null.
     */
    private ArrayList<Area> filterList = new ArrayList<>();
    private CustomFilter2 filter;
    private Context context;
    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private int ViewType_Loading = 0;
    private int ViewType_Default = 1;
    /**
     * Supplies the phone code that initData puts in front of ordinary area codes.
     */
    private PhoneNumbersCountry country;

    /**
     * Appends a null, which getItemViewType reports as a loading row; it does not notify the
     * adapter, so the caller must.
     */
    public void addLoading() {
        areas.add(null);
    }

    /**
     * Removes the last entry whatever it is, so it only pairs with a prior addLoading; on an empty
     * list the index is -1, and the thrown exception is caught and printed.
     */
    public void removeLoading() {
        try {
            areas.remove(areas.size() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<Area> getAreas() {
        return areas;
    }

    /**
     * If a loading placeholder is still at the end, the new areas land after it and the null stays
     * in the middle of the displayed list.
     */
    public void addAreas(ArrayList<Area> listItems) {
        areas.addAll(listItems);
        filterList.addAll(listItems);
        notifyDataSetChanged();
    }

    public AreaListAdapter2(Context context, PhoneNumbersCountry country) {
        this.context = context;
        this.country = country;
        areas = new ArrayList<>();
        filterList = new ArrayList<>();
    }

    private OnAreaClickListener onAreaClickListener;

    public OnAreaClickListener getOnAreaClickListener() {
        return onAreaClickListener;
    }

    public void setOnAreaClickListener(OnAreaClickListener onAreaClickListener) {
        this.onAreaClickListener = onAreaClickListener;
    }

    public interface OnAreaClickListener {
        void onAreaClicked(Area area);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any other view type, which here is the loading code, gets the loading layout.
        if (viewType == ViewType_Default) {
            View view = inflater.inflate(R.layout.sim_area_cell, parent, false);
            return new AreaViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.notifications_item_loading, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        // Loading holders have nothing to bind.
        if (holder1 instanceof AreaViewHolder) {
            AreaViewHolder holder = (AreaViewHolder) holder1;
            Area area = areas.get(position);
            holder.initData(area);
            // The listener is looked up at click time, so one set after binding still receives the
            // tap.
            holder.root.setOnClickListener(v -> {
                if (getOnAreaClickListener() != null) {
                    getOnAreaClickListener().onAreaClicked(area);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries, added by addLoading, mark the loading row.
        if (getAreas().get(position) == null) {
            return ViewType_Loading;
        } else {
            return ViewType_Default;
        }
    }

    @Override
    public long getItemId(int position) {
        long id = 0;
        try {
            // Uses the numeric area id; an id that does not parse as a long, such as "A12", yields
            // 0 after the stack trace is printed.
            id = Long.parseLong(areas.get(position).getId());
        } catch(NumberFormatException e) {
            e.printStackTrace();
        }
        return id;
    }

    @Override
    public int getItemCount() {
        return areas != null ? areas.size() : 0;
    }

    @Override
    public Filter getFilter() {
        // Created on first request and reused, so later calls share one Filter instance.
        if (filter == null) {
            filter = new CustomFilter2();
        }
        return filter;
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class AreaViewHolder extends RecyclerView.ViewHolder {

        private ImageView img;
        private TextView nameTxt;
        private TextView codeTxt;
        private TextView monthlyFeeTxt;
        private LinearLayout demand;
        private TextView yearlyPriceTitle;
        private TextView yearlyPrice;
        private LinearLayout yearlyPriceContainer;
        private TextView yearly_discount;
        private TextView localMonthlyPrice;
        public LinearLayout root;
        private TextView localMonthlyPerMonth;

        public AreaViewHolder(View itemView) {
            super(itemView);
            initVeiw(itemView);
        }

        private void initVeiw(View view) {
            img = view.findViewById(R.id.img);
            nameTxt = view.findViewById(R.id.area_name);
            codeTxt = view.findViewById(R.id.area_code);
            monthlyFeeTxt = view.findViewById(R.id.price2);
            root = view.findViewById(R.id.root);
            demand = view.findViewById(R.id.high_deman);
            yearlyPriceContainer = view.findViewById(R.id.yearly_price_container);
            yearlyPriceTitle = view.findViewById(R.id.yearly_price_title);
            yearlyPrice = view.findViewById(R.id.yearly_price);
            yearly_discount = view.findViewById(R.id.yearly_discount);
            localMonthlyPrice = view.findViewById(R.id.local_monthly_price);
            localMonthlyPerMonth = view.findViewById(R.id.local_monthly_per_month);
        }

        private void initData(final Area area) {
            nameTxt.setText(area.getName());
            String code = area.getCode();
            // Codes "M" and "T", in any case, get an icon and a bold name instead of a dialable
            // prefix. Any other code follows the country phone code: phone code 44 and code 20
            // give "(+4420) ".
            if (code.equalsIgnoreCase("M")) {
                codeTxt.setVisibility(View.GONE);
                img.setVisibility(View.VISIBLE);
                nameTxt.setTypeface(FontManager.getInstance().getDefaultFontBold());
                img.setImageResource(R.drawable.ic_mobile_numbers);
            } else if (code.equalsIgnoreCase("T")) {
                codeTxt.setVisibility(View.GONE);
                img.setImageResource(R.drawable.ic_toll_free_2);
                nameTxt.setTypeface(FontManager.getInstance().getDefaultFontBold());
                img.setVisibility(View.VISIBLE);
            } else {
                String code2 = "(+" + country.getPhoneCode() + code + ") ";
                codeTxt.setText(code2);
                nameTxt.setTypeface(FontManager.getInstance().getDefaultFont());
                codeTxt.setVisibility(View.VISIBLE);
                img.setVisibility(View.GONE);
            }
            monthlyFeeTxt.setText(area.getMonthlyFee());

            // The reset comes first because holders are recycled; without it, a row with no yearly
            // pricing would keep the yearly container and struck-through fee of the area bound
            // before it.
            yearlyPriceContainer.setVisibility(View.GONE);
            localMonthlyPerMonth.setVisibility(View.GONE);
            localMonthlyPrice.setText("\u20ac" + area.getMonthlyFee());
            if (area.getSubscriptionPriceAnnually() != null && area.getSubscriptionPriceAnnually().getYearlySubscriptionMonthlyPrice() != null) {
                double yearlySubscriptionMonthlyPrice = 0;
                String d = area.getSubscriptionPriceAnnually().getYearlySubscriptionMonthlyPrice();
                try {
                    // A value that fails to parse leaves 0, which hides the yearly block just as a
                    // real zero does.
                    yearlySubscriptionMonthlyPrice = Double.parseDouble(d);
                } catch (Exception e) {

                }
                // A positive yearly monthly price strikes through the plain monthly fee, and both
                // price fields show the parsed double. "4.5" shows as "€4.5", while "5" shows as
                // "€5.0" because a double is concatenated.
                if (yearlySubscriptionMonthlyPrice > 0) {
                    yearlyPriceContainer.setVisibility(View.VISIBLE);
                    localMonthlyPerMonth.setVisibility(View.VISIBLE);
                    localMonthlyPerMonth.setText("  " + area.getMonthlyFee() + "  ");
                    localMonthlyPerMonth.setPaintFlags(localMonthlyPerMonth.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    try {
                        String y = "\u20ac" + yearlySubscriptionMonthlyPrice;
                        yearlyPrice.setText(y);
                        localMonthlyPrice.setText(y);
                        yearly_discount.setText(area.getSubscriptionPriceAnnually().getYearlySubscriptionDiscount() + "%");
                    } catch (Exception e) {

                    }

                }
            }
            if (area.getHighDemand().equals("true")) {
                demand.setVisibility(View.GONE);
            } else {
                demand.setVisibility(View.GONE);
            }
        }
    }


    /**
     * As with any android.widget.Filter, performFiltering runs on a worker thread and
     * publishResults on the main thread.
     */
    public class CustomFilter2 extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // The query is upper-cased, so names match without regard to case, while codes are
            // tested against the upper-cased query as they stand. For the query "sa", the name
            // "Santa Ana" matches through "SA".
            if (constraint != null && constraint.length() > 0) {
                constraint = constraint.toString().toUpperCase();
                ArrayList<Area> filters = new ArrayList<>();
                for (int i = 0; i < filterList.size(); i++) {
                    Area area = filterList.get(i);
                    String areaName = area.getName();
                    String areaCode = area.getCode();
                    if (areaName.toUpperCase().contains(constraint) || areaCode.contains(constraint)) {
                        // Each match becomes a new Area built from the source's getters, so the
                        // displayed list holds different Area objects from filterList.
                        Area model = new Area();
                        model.setName(area.getName());
                        model.setCode(area.getCode());
                        model.setId(area.getId());
                        model.setSetupFee(area.getSetupFee());
                        model.setMonthlyFee(area.getMonthlyFee());
                        model.setHighDemand(area.getHighDemand());
                        model.setSubscriptionPriceAnnually(area.getSubscriptionPriceAnnually());
                        model.setSupplier(area.getSupplier());
                        model.setDocumentsRequired(area.isDocumentsRequired());
                        model.setCategoryId(area.getCategoryId());
                        model.setCountryId(area.getCountryId());
                        model.setPricesList(area.getSubscriptionPricesList());
                        filters.add(model);
                    }
                }

                filterResults.count = filters.size();
                filterResults.values = filters;
            } else {
                filterResults.count = filterList.size();
                // An empty query hands back a copy of filterList, so areas and filterList stay
                // separate lists and later addLoading/addAreas changes reach each as intended.
                filterResults.values = new ArrayList<>(filterList);
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replacing areas drops any loading placeholder that was on the displayed list.
            areas = (ArrayList<Area>) results.values;
            notifyDataSetChanged();
        }
    }


}
