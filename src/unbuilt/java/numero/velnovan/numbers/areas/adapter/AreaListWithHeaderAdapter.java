/*
 * Shows areas grouped under expandable headers in a RecyclerView by flattening headers and their
 * visible children into one list that drives view types and binding. The constructor keeps the
 * caller's header list as the unfiltered source and works on a deep copy. initHeadersAndChildren
 * rebuilds the flat list and stamps each header's index, and it has to run after any change to
 * headersList or to a header's open state, before notifyDataSetChanged. Header taps toggle open
 * state, child and document taps go to the OnAreaClickListener, and CustomFilter2 swaps in
 * filtered copies built from the original headers.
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

/**
 * Flattens headers and their children into one list of Items; collapsed headers contribute no
 * child rows because Header.getChides returns an empty list when closed.
 */
public class AreaListWithHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Working copy that header taps index by their stamped position and that the filter replaces
     * wholesale; initHeadersAndChildren reads it to build the flat list.
     */
    private ArrayList<Header> headersList;
    /**
     * Kept unfiltered; a cleared query rebuilds headersList by cloning it again.
     */
    private ArrayList<Header> headersListOrginal;
    /**
     * Mixed list of Header and Chide objects in display order; every position passed in by
     * RecyclerView indexes into it.
     */
    private ArrayList<Item> listWithHeaders;
    /**
     * Only the header value is tested in onCreateViewHolder, so any other view type is inflated as
     * a child row.
     */
    private final int headerViewType = 1;
    private final int childViewType = 2;
    private Context context;
    private CustomFilter2 filter;
    /**
     * Supplies the phone code that child rows put in front of each area code.
     */
    private final PhoneNumbersCountry country;

    /**
     * headersListOrginal keeps a reference to the caller's list itself, not a copy, so every later
     * filter clones from whatever that list holds at the time.
     */
    public AreaListWithHeaderAdapter(Context context, ArrayList<Header> headersList, PhoneNumbersCountry country) {
        this.context = context;
        this.headersListOrginal = headersList;
        // Works on a copy so filtering, which overwrites each header's child list, does not change
        // the caller's headers.
        this.headersList = cloneList(headersList);
        this.country = country;
        // Until this runs listWithHeaders is null, and getItemCount reports 0.
        initHeadersAndChildren();
    }

    /**
     * A child that cannot be cloned is printed and left out of the copy.
     */
    public static ArrayList<Chide> cloneChideList(ArrayList<Chide> list) {
        ArrayList<Chide> clone = new ArrayList<Chide>(list.size());
        for (Chide item : list) {
            try {
                // The cast relies on Chide.clone returning a Chide; what the copy shares with the
                // source depends on that clone method.
                clone.add((Chide) item.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return clone;
    }

    /**
     * Each header is cloned and given cloned children; the clone of Header alone would share the
     * child list.
     */
    public static ArrayList<Header> cloneList(ArrayList<Header> list) {
        // Headers that fail to clone are left out, so the copy can be shorter than the source.
        ArrayList<Header> clone = new ArrayList<Header>(list.size());
        for (Header item : list) {
            try {
                Header header = (Header) item.clone();
                // getChides returns an empty list for a closed header, so the header is opened
                // while its children are copied and then set back.
                boolean opened = item.isOpened();
                item.setOpened(true);
                header.setChides((ArrayList<Chide>) cloneChideList(item.getChides()));
                // Putting the flag back leaves the source header's expanded state as the caller
                // had it.
                item.setOpened(opened);
                clone.add(header);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return clone;
    }

    /**
     * Rebuilds the flat list and stamps each header with its index so click handlers can find it
     * in headersList.
     */
    private void initHeadersAndChildren() {
        listWithHeaders = new ArrayList<>();
        // Each header goes in before its own children, so for example open header A with children
        // a1 and a2 plus closed header B gives [A, a1, a2, B] and B is stamped 1.
        for (int i = 0; i < headersList.size(); i++) {
            Header header = headersList.get(i);
            header.setHeaderOriginalPosition(i);
            listWithHeaders.add(header);

            ArrayList<Chide> childList = header.getChides();
            if (!childList.isEmpty())
                listWithHeaders.addAll(childList);
        }
    }


    /**
     * May be null; every call site checks for that before forwarding a tap.
     */
    private OnAreaClickListener onAreaClickListener;

    public OnAreaClickListener getOnAreaClickListener() {
        return onAreaClickListener;
    }

    public void setOnAreaClickListener(OnAreaClickListener onAreaClickListener) {
        this.onAreaClickListener = onAreaClickListener;
    }

    public interface OnAreaClickListener {
        void onAreaClicked(Area area);

        /**
         * Fired from a header's documents container rather than from an area row.
         */
        void onDocClicked();
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a Header is treated as a child, and onBindViewHolder then casts it
        // to Chide.
        if (listWithHeaders.get(position) instanceof Header) {
            return headerViewType;
        } else {
            return childViewType;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == headerViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sim_area_cell_header, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sim_area_cell, parent, false);
            return new ChildViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {

        // The casts below depend on getItemViewType and onCreateViewHolder agreeing on which
        // positions hold headers.
        if (holder1 instanceof HeaderViewHolder) {
            HeaderViewHolder holder = (HeaderViewHolder) holder1;
            Header header = (Header) listWithHeaders.get(position);
            holder.initData(header);
        } else {
            Chide childItem = (Chide) listWithHeaders.get(position);
            ChildViewHolder holder = (ChildViewHolder) holder1;
            holder.initData(childItem.getArea());
        }

    }

    @Override
    public int getItemCount() {
        // Guards the window before the constructor has built the flat list.
        return listWithHeaders != null ? listWithHeaders.size() : 0;
    }

    @Override
    public Filter getFilter() {
        // Reusing one instance lets the Filter base class handle overlapping filter requests on a
        // single object.
        if (filter == null) {
            filter = new CustomFilter2();
        }
        return filter;
    }

    /**
     * All items report id 0.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        public LinearLayout tabBtn;
        private TextView docAddressType;
        private LinearLayout docRequiredContainer;
        private ImageView openIc;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            initVeiw(itemView);
        }

        private void initVeiw(View view) {
            tabBtn = view.findViewById(R.id.tab_btn);
            title = view.findViewById(R.id.title);
            docRequiredContainer = view.findViewById(R.id.doc_required_container);
            docAddressType = view.findViewById(R.id.doc_address_type);
            openIc = view.findViewById(R.id.open_ic);
        }

        private void initData(final Header header) {
            title.setText("" + header.getTitle());
            if (header.isOpened()) {
                openIc.setImageResource(R.drawable.pink_arrow_close);
            } else {
                openIc.setImageResource(R.drawable.pink_arrow);
            }
            // Looks the header up by its stamped index, which is valid because
            // initHeadersAndChildren renumbers after every rebuild.
            tabBtn.setOnClickListener(v -> {
                // The lambda reads headersList when tapped, not when bound, so after a filter it
                // toggles the header at that index in the current list.
                Header item = headersList.get(header.getHeaderOriginalPosition());
                if (item.isOpened()) {
                    item.setOpened(false);
                    // The icon is updated right away; the rebind triggered below sets it again
                    // from the new state.
                    openIc.setImageResource(R.drawable.pink_arrow);
                } else {
                    openIc.setImageResource(R.drawable.pink_arrow_close);
                    item.setOpened(true);
                }
                // The flat list must be rebuilt before notifying, otherwise the children of the
                // toggled header would not appear or vanish.
                initHeadersAndChildren();
                notifyDataSetChanged();
            });
            // This overrides the title set above, so the header's own title is never what ends up
            // shown.
            if (header.hasDocument()) {
                title.setText(R.string.required_documents);
                docRequiredContainer.setVisibility(View.VISIBLE);
            } else {
                title.setText(R.string.no_documents_required);
                docRequiredContainer.setVisibility(View.GONE);
            }
            // A new listener replaces the previous one on every bind, so a recycled header view
            // forwards to the listener present at bind time.
            docRequiredContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getOnAreaClickListener() != null) {
                        getOnAreaClickListener().onDocClicked();
                    }
                }
            });
        }
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {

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

        public ChildViewHolder(View itemView) {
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

        private void initData(final Area currentArea) {
            nameTxt.setText(currentArea.getName());
            String code = currentArea.getCode();
            // Codes are compared ignoring case, so "m" and "t" get the icon layout too.
            if (code.equalsIgnoreCase("M")) {
                codeTxt.setVisibility(View.GONE);
                img.setVisibility(View.VISIBLE);
                nameTxt.setTypeface(FontManager.getInstance().getDefaultFontBold());
                img.setImageResource(R.drawable.ic_mobile_numbers);
            } else if (code.equalsIgnoreCase("T")) {
                codeTxt.setVisibility(View.GONE);
                nameTxt.setTypeface(FontManager.getInstance().getDefaultFontBold());
                img.setImageResource(R.drawable.ic_toll_free_2);
                img.setVisibility(View.VISIBLE);
            } else {
                // For example phone code 1 and area code 212 give "(+1212) ".
                String code2 = "(+" + country.getPhoneCode() + code + ") ";
                codeTxt.setText(code2);
                nameTxt.setTypeface(FontManager.getInstance().getDefaultFont());
                codeTxt.setVisibility(View.VISIBLE);
                img.setVisibility(View.GONE);
            }
            // The parse result is discarded; this only prints the error for a non-numeric setup
            // fee.
            String setupFee = currentArea.getSetupFee();
            try {
                Double.parseDouble(setupFee);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            String monthlyFee = currentArea.getMonthlyFee();
            double monthlyFeeD = 0;
            try {
                // A non-numeric fee shows as 0.0, and a valid one prints as a double, e.g. "9.9"
                // becomes "€9.9".
                monthlyFeeD = Double.parseDouble(monthlyFee);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            String fee = "\u20ac" + monthlyFeeD;
            monthlyFeeTxt.setText(fee);
            // Both yearly views are hidden on each bind before deciding, since a recycled view may
            // still show them from an earlier area.
            yearlyPriceContainer.setVisibility(View.GONE);
            localMonthlyPerMonth.setVisibility(View.GONE);
            localMonthlyPrice.setText(fee);
            // Defaults to the plain fee layout; only a positive yearly monthly price turns the
            // discount views on.
            if (currentArea.getSubscriptionPriceAnnually() != null && currentArea.getSubscriptionPriceAnnually().getYearlySubscriptionMonthlyPrice() != null) {
                double yearlySubscriptionMonthlyPrice = 0;
                String d = currentArea.getSubscriptionPriceAnnually().getYearlySubscriptionMonthlyPrice();
                try {
                    yearlySubscriptionMonthlyPrice = Double.parseDouble(d);
                } catch (Exception e) {

                }
                if (yearlySubscriptionMonthlyPrice > 0) {
                    yearlyPriceContainer.setVisibility(View.VISIBLE);
                    localMonthlyPerMonth.setVisibility(View.VISIBLE);
                    // The regular monthly fee is shown struck through next to the cheaper yearly
                    // rate.
                    localMonthlyPerMonth.setText("  " + fee + "  ");
                    localMonthlyPerMonth.setPaintFlags(localMonthlyPerMonth.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    try {
                        // The parsed double is printed back, so "5" becomes "€5.0" and "4.50"
                        // becomes "€4.5".
                        String y = "\u20ac" + yearlySubscriptionMonthlyPrice;
                        yearlyPrice.setText(y);
                        localMonthlyPrice.setText(y);
                        yearly_discount.setText(currentArea.getSubscriptionPriceAnnually().getYearlySubscriptionDiscount() + "%");
                    } catch (Exception e) {

                    }

                }
            }
            // Both branches hide the badge; a null high-demand value would throw here.
            if (currentArea.getHighDemand().equals("true")) {
                demand.setVisibility(View.GONE);
            } else {
                demand.setVisibility(View.GONE);
            }
            // The anonymous listener captures this bind's area, so a recycled row reports its
            // current area when tapped.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getOnAreaClickListener() != null) {
                        getOnAreaClickListener().onAreaClicked(currentArea);
                    }
                }
            });
        }
    }

    /**
     * Keeps every header, even with no matching children, and narrows each one's child list.
     */
    public class CustomFilter2 extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // A null or empty query takes the reset branch and restores every header with all its
            // children.
            if (constraint != null && constraint.length() > 0) {
                // The query is upper-cased once here; area names are upper-cased per row below,
                // but codes are compared as stored.
                constraint = constraint.toString().toUpperCase();
                ArrayList<Header> headersFilter = new ArrayList<>();
                // Cloning the original on every query means each search starts from the full set
                // of children, not from the previous result.
                ArrayList<Header> source = cloneList(headersListOrginal);
                for (int i = 0; i < source.size(); i++) {
                    Header header = source.get(i);
                    // Takes the open state from the current list at the same index, which relies
                    // on headersList holding headers in the same order and count as
                    // headersListOrginal, so a user's expand or collapse carries over into the
                    // filtered copy.
                    boolean opened = headersList.get(i).isOpened();
                    // Opening the copy first makes getChides return its full child list for
                    // matching.
                    header.setOpened(true);
                    ArrayList<Chide> chides = header.getChides();
                    ArrayList<Chide> filterChils = new ArrayList<>();
                    for (int j = 0; j < chides.size(); j++) {
                        Chide chide = chides.get(j);
                        Area area = chide.getArea();
                        String areaName = area.getName();
                        String areaCode = area.getCode();
                        // For example "lon" is upper-cased to "LON" and matches the name "London",
                        // while "20" matches the code "20".
                        if (areaName.toUpperCase().contains(constraint) || areaCode.contains(constraint)) {
                            filterChils.add(chide);
                        }
                    }
                    // This overwrites the child list of a fresh copy of headersListOrginal, so each
                    // query filters the full set.
                    header.setChides(filterChils);
                    // The saved state is put back only after the filtered children are in place,
                    // so a collapsed header stays collapsed but still holds its matches.
                    header.setOpened(opened);
                    headersFilter.add(header);
                }
                // Counts headers, not matching areas, so it equals the header count whether or not
                // anything matched.
                filterResults.count = headersFilter.size();
                filterResults.values = headersFilter;
            } else {
                // An empty query reassigns headersList from the background filtering thread before
                // publishResults runs.
                headersList = cloneList(headersListOrginal);
                filterResults.count = headersList.size();
                filterResults.values = headersList;
            }

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread after filtering; headersList must be replaced and the flat
            // list rebuilt before notifying, or stale positions would be bound.
            headersList = (ArrayList<Header>) results.values;
            initHeadersAndChildren();
            notifyDataSetChanged();
        }
    }
}
