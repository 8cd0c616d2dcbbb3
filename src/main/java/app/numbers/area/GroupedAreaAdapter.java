/*
 * Shows areas in collapsible groups, split by whether documents are required, and flattens each
 * group into a header row followed by its area rows when the group is expanded. allGroups is the
 * master data, groups is a cloned working copy, and visibleItems is the flat list the RecyclerView
 * reads. rebuildVisibleItems must run after groups changes, or adapter positions go stale. A
 * search copies allGroups, keeps only the matching items in each group, then rebuilds. addAreas
 * appends areas to both the master and the working group and inserts rows with single-item
 * notifications, while ActionClickListener code 0 passes a tapped area to the listener.
 */
package app.numbers.area;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import click.HolderClickListener;
import app.ui.click.SearchItemClickListener;

import app.core3.ArabicTextUtils;
import app.core3.FontManager;

import java.util.ArrayList;

import numero.bean.Area;
import numero.bean.numbers.PhoneNumbersCountry;

import org.linphone.R;

import app.offers.view.ComposeUtils;

public final class GroupedAreaAdapter extends RecyclerView.Adapter implements Filterable {
    public final PhoneNumbersCountry country;
    /**
     * Receives area taps; it may stay null, and then taps do nothing.
     */
    public AreaSelectionListener listener;
    /**
     * Working groups on screen; after a search they hold only the matching items.
     */
    public ArrayList groups;
    public Filter filter;

    /**
     * Master groups from the caller. Searches always start from these, and addAreas appends to
     * this same list object, so the caller's list grows too.
     */
    public final ArrayList allGroups;

    /**
     * Flattened rows in display order: each group, then its items if it is expanded. Indices here
     * are adapter positions.
     */
    public ArrayList visibleItems;

    public GroupedAreaAdapter(ArrayList groups, PhoneNumbersCountry country2) {
        this.allGroups = groups;
        // Working copy, so changes to a displayed group's fields or item list leave the master
        // group untouched.
        this.groups = copyGroups(groups);
        this.country = country2;


        // Builds the flat rows before the RecyclerView first asks for a count.
        rebuildVisibleItems();
    }

    /**
     * Clones each group and each of its visible items. A collapsed group's copy gets an empty
     * list, because getVisibleItems returns nothing for it. If a clone fails, the error is logged
     * and that group or item is left out.
     */
    public static ArrayList copyGroups(ArrayList groups) {
        ArrayList copies = new ArrayList(groups.size());
        for (Object o : groups) {
            try {
                AreaGroup areaGroup = (AreaGroup) ((AreaGroup) o).clone();
                ArrayList visibleItems = ((AreaGroup) o).getVisibleItems();
                ArrayList itemCopies = new ArrayList(visibleItems.size());
                for (Object o2 : visibleItems) {
                    try {
                        itemCopies.add((AreaItem) ((AreaItem) o2).clone());
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
                // The copy gets its own list, so filtering the copy's items leaves the source
                // group's list intact.
                areaGroup.items = itemCopies;
                copies.add(areaGroup);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return copies;
    }

    /**
     * Appends to the first group whose requiredDocs matches, and creates that group with a header
     * at the end of the list if none exists. The areas also go to the matching group of allGroups,
     * which the search filters from.
     */
    public final void addAreas(ArrayList incoming, boolean requiredDocs) {
        AreaGroup targetGroup = null;
        AreaGroup originalGroup = null;

        // Groups are matched by requiredDocs alone, and the first match wins.
        for (Object g : this.groups) {
            if (((AreaGroup) g).requiredDocs == requiredDocs) {
                targetGroup = (AreaGroup) g;
                break;
            }
        }
        for (Object g : this.allGroups) {
            if (((AreaGroup) g).requiredDocs == requiredDocs) {
                originalGroup = (AreaGroup) g;
                break;
            }
        }
        // A missing master group is added at the end of allGroups, with its index as its position.
        if (originalGroup == null) {
            originalGroup = new AreaGroup();
            originalGroup.items = new ArrayList();
            originalGroup.requiredDocs = requiredDocs;
            originalGroup.position = this.allGroups.size();
            this.allGroups.add(originalGroup);
        }

        // A missing working group goes at the end. Its header row is appended and announced before
        // any area row is inserted under it.
        if (targetGroup == null) {
            targetGroup = new AreaGroup();
            targetGroup.items = new ArrayList();
            targetGroup.requiredDocs = requiredDocs;
            targetGroup.position = this.groups.size();
            this.groups.add(targetGroup);

            this.visibleItems.add(targetGroup);
            int headerIndex = this.visibleItems.size() - 1;
            notifyItemInserted(headerIndex);
        }

        // New rows start right after the header and the group's current rows; for example, a
        // header at 4 with 2 rows gives insertStart 7.
        int headerIndex = this.visibleItems.indexOf(targetGroup);
        int insertStart = headerIndex + 1 + targetGroup.getVisibleItems().size();

        for (Object a : incoming) {

            AreaItem areaItem = new AreaItem();
            areaItem.area = (Area) a;

            // A collapsed group keeps the area in its items; rows are shown only under an expanded one.
            targetGroup.items.add(areaItem);
            // The same AreaItem instance also goes into the master group, so later searches can
            // find it.
            originalGroup.items.add(areaItem);
            if (targetGroup.expanded) {
                // Each row is inserted at the running position and announced on its own, which
                // keeps arrival order; for example, two areas starting at 7 land at 7 and 8.
                this.visibleItems.add(insertStart, areaItem);
                notifyItemInserted(insertStart);
                insertStart++;
            }
        }
    }



    @Override
    public final Filter getFilter() {
        if (this.filter == null) {
            this.filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    // Each search starts from fresh copies of the master groups, so an earlier
                    // query never narrows the next one.
                    ArrayList filtered = copyGroups(allGroups);
                    // A null or empty query keeps every copied item, which restores the full
                    // grouped list.
                    if (constraint != null && constraint.length() > 0) {
                        String query = constraint.toString().toUpperCase();
                        for (Object g : filtered) {
                            ArrayList matches = new ArrayList();
                            for (Object o : ((AreaGroup) g).items) {
                                Area area = ((AreaItem) o).area;
                                // Names are matched case-insensitively by upper-casing both sides,
                                // while the area code is compared as stored against the
                                // upper-cased query.
                                if (area.getName().toUpperCase().contains(query) || area.areaCode.contains(query)) {
                                    matches.add(o);
                                }
                            }
                            ((AreaGroup) g).items = matches;
                        }
                    }
                    // count is the number of groups, not the number of matching areas.
                    results.count = filtered.size();
                    results.values = filtered;
                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // This runs on the UI thread. The flat rows are rebuilt before the full
                    // refresh, so positions refer to the new groups.
                    groups = (ArrayList) results.values;
                    rebuildVisibleItems();
                    notifyDataSetChanged();
                }
            };
        }
        return this.filter;
    }

    @Override
    public final int getItemCount() {
        ArrayList items = this.visibleItems;
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0.
        return 0L;
    }

    // 1: group header, 3: loading row, 2: area cell
    @Override
    public final int getItemViewType(int position) {
        if (visibleItems.get(position) instanceof AreaGroup) {
            return 1;
        }
        return visibleItems.get(position) == null ? 3 : 2;
    }

    public final void rebuildVisibleItems() {
        // Starts from an empty list each time, so it must be called after any change to groups or
        // to a group's expanded flag.
        visibleItems = new ArrayList();

        for (int i = 0; i < groups.size(); i++) {
            AreaGroup group = (AreaGroup) groups.get(i);
            // Positions are reset to each group's current index in groups.
            group.position = i;

            visibleItems.add(group);

            // A collapsed group contributes only its header row.
            ArrayList items = group.getVisibleItems();
            if (!items.isEmpty()) {
                visibleItems.addAll(items);
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof GroupHeaderViewHolder) {
            GroupHeaderViewHolder groupHeaderViewHolder = (GroupHeaderViewHolder) viewHolder;
            AreaGroup areaGroup = (AreaGroup) this.visibleItems.get(i);
            TextView titleView = groupHeaderViewHolder.title;
            titleView.setText("null");
            // The arrow shows the close image while the group is expanded and the plain arrow
            // while it is collapsed.
            if (areaGroup.expanded) {
                groupHeaderViewHolder.openIcon.setImageResource(R.drawable.pink_arrow_close);
            } else {
                groupHeaderViewHolder.openIcon.setImageResource(R.drawable.pink_arrow);
            }
            // A tap on the title bar passes this header and its group to SearchItemClickListener
            // with code 14.
            groupHeaderViewHolder.tabButton.setOnClickListener(new SearchItemClickListener(14, groupHeaderViewHolder, areaGroup));

            // The title text depends only on requiredDocs, and the documents box shows only for
            // groups that need documents.
            if (areaGroup.requiredDocs) {
                groupHeaderViewHolder.title.setText(R.string.required_documents);
                groupHeaderViewHolder.docRequiredContainer.setVisibility(View.VISIBLE);
            }else {
                groupHeaderViewHolder.title.setText(R.string.no_documents_required);
                groupHeaderViewHolder.docRequiredContainer.setVisibility(View.GONE);
            }

            // A tap on the documents box goes to HolderClickListener with this holder and code 20.
            groupHeaderViewHolder.docRequiredContainer.setOnClickListener(new HolderClickListener(groupHeaderViewHolder, 20));
        } else if (viewHolder instanceof GroupedAreaViewHolder) {
            AreaItem areaItem = (AreaItem) visibleItems.get(i);
            GroupedAreaViewHolder areaViewHolder = (GroupedAreaViewHolder) viewHolder;
            Area area = areaItem.area;
            areaViewHolder.areaName.setText(area.getDisplayName());
            String areaType = area.areaCode;
            // As in AreaAdapter, "M" and "T" in either case show an icon with a bold name, and
            // other codes show a "(+phone code + area code) " prefix.
            if (areaType.equalsIgnoreCase("M")) {
                areaViewHolder.areaCode.setVisibility(View.GONE);
                areaViewHolder.image.setVisibility(View.VISIBLE);
                areaViewHolder.areaName.setTypeface(FontManager.getInstance().getBoldTypeface());
                areaViewHolder.image.setImageResource(R.drawable.ic_mobile_numbers);
            } else if (areaType.equalsIgnoreCase("T")) {
                areaViewHolder.areaCode.setVisibility(View.GONE);
                areaViewHolder.areaName.setTypeface(FontManager.getInstance().getBoldTypeface());
                areaViewHolder.image.setImageResource(R.drawable.ic_toll_free_2);
                areaViewHolder.image.setVisibility(View.VISIBLE);
            } else {
                String areaCodeText = "(+" + areaViewHolder.adapter.country.phoneCode + areaType + ") ";
                areaViewHolder.areaCode.setText(areaCodeText);
                areaViewHolder.areaName.setTypeface(FontManager.getInstance().getRegularTypeface());
                areaViewHolder.areaCode.setVisibility(View.VISIBLE);
                areaViewHolder.image.setVisibility(View.GONE);
            }
            double monthlyPrice = 0.0;
            String amount = area.setupFee;
            try {
                Double.parseDouble(amount);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            try {
                // An unparsable monthly price is logged, and the row shows the formatted value of
                // 0.
                monthlyPrice = Double.parseDouble(area.monthlyPrice);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The euro-prefixed price fills the price view and the main monthly view; a yearly
            // offer may replace the latter below.
            String priceText = "€" + ArabicTextUtils.formatPrice(monthlyPrice);
            areaViewHolder.price.setText(priceText);


            // Reset on every bind, so a recycled row never keeps a previous area's yearly offer.
            areaViewHolder.yearlyPriceContainer.setVisibility(View.GONE);
            areaViewHolder.localMonthlyPerMonth.setVisibility(View.GONE);
            areaViewHolder.localMonthlyPrice.setText(priceText);

            if (area.subscriptionPriceAnnually != null && area.subscriptionPriceAnnually.yearlySubscriptionMonthlyPrice != null) {

                double price_y=0;
                try {
                    price_y = Double.parseDouble(area.subscriptionPriceAnnually.yearlySubscriptionMonthlyPrice);
                }catch (Exception ignored){}


                // An offer shows only for a yearly monthly price above 0; a null, unparsable or
                // zero value keeps the plain layout.
                if (price_y>0){
                    areaViewHolder.yearlyPriceContainer.setVisibility(View.VISIBLE);
                    areaViewHolder.localMonthlyPerMonth.setVisibility(View.VISIBLE);
                    // The formatted monthly price is padded with two spaces on each side and
                    // struck through.
                    String monthlyPriceLocal = "  "+priceText+"  ";
                    areaViewHolder.localMonthlyPerMonth.setText(monthlyPriceLocal);
                    areaViewHolder.localMonthlyPerMonth.setPaintFlags(areaViewHolder.localMonthlyPerMonth.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    try {
                        // The yearly price is formatted like the monthly one and then replaces the
                        // main price, and the discount gets a percent sign.
                        String title = "€"+ArabicTextUtils.formatPrice(price_y);
                        areaViewHolder.yearlyPrice.setText(title);
                        areaViewHolder.localMonthlyPrice.setText(title);
                        areaViewHolder.yearlyDiscount.setText(area.subscriptionPriceAnnually.yearlySubscriptionDiscount+"%");
                    }catch (Exception e){

                    }

                }

            }


            if (area.highDemand.equals("true")) {
                areaViewHolder.highDemand.setVisibility(View.GONE);
            } else {
                areaViewHolder.highDemand.setVisibility(View.GONE);
            }
            // Code 0 makes ActionClickListener pass this area to the adapter's listener.
            areaViewHolder.root.setOnClickListener(new ActionClickListener(0, areaViewHolder, area));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 gets a header, type 3 a loading row, and any other type an area cell, which
        // matches getItemViewType.
        if (viewType == 1) {
            return new GroupHeaderViewHolder(this, ComposeUtils.inflateLayout(parent, R.layout.sim_area_cell_header, parent, false));
        } else if (viewType == 3) {
            return new LoadingViewHolder(ComposeUtils.inflateLayout(parent, R.layout.notifications_item_loading, parent, false));
        } else {
            return new GroupedAreaViewHolder(this, ComposeUtils.inflateLayout(parent, R.layout.sim_area_cell, parent, false));
        }
    }
}
