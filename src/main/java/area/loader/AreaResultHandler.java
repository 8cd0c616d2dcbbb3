/*
 * Receives area results for SimCountryAreasActivity and updates its lists; it also serves as the
 * selection, retry and back-button listener for that screen. Mode 1 handles the first page: it
 * sets the page count and banners, then shows an empty message, a flat list, or a grouped adapter
 * with a paging scroll listener. Any other mode appends a later page to whichever adapter the
 * first page created. Before appending, it removes the loading row and clears isLoading so
 * scrolling can request again. The selection, retry and back methods behave the same in every
 * mode.
 */
package area.loader;

import app.core3.ResultListener;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.numbers.area.AreaGroup;
import app.numbers.area.AreaItem;
import app.numbers.area.AreaSelectionListener;
import app.numbers.area.GroupedAreaAdapter;

import java.util.ArrayList;

import app.model.BaseResponse2;

import numero.api.ActivityCallback;
import numero.bean.Area;
import numero.velnovan.numbers.areas.SimCountryAreasActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

public final class AreaResultHandler
    implements AreaSelectionListener, ActivityCallback, TopActionBarFragment.OnBackClickListener, ResultListener {

  public final SimCountryAreasActivity activity;
  public final int mode;

  public AreaResultHandler(final SimCountryAreasActivity activity, final int mode) {
    this.activity = activity;
    this.mode = mode;
  }

  @Override
  public void onResponse(final BaseResponse2 response) {

    final SimCountryAreasActivity activity = this.activity;
    switch (this.mode) {
      default:
        try {
          // isLoading is cleared first, so the scroll listeners can request the next page even if
          // appending below fails.
          activity.isLoading = false;
          // The flat adapter takes precedence. When it exists, only secondaryAreas are appended
          // and the grouped adapter is left alone.
          if (activity.countryAdapter != null) {
            // drop the trailing loading row before appending the next page
            try {
              // With an empty list, last is -1 and remove throws; the catch lets appending go on.
              int last = activity.countryAdapter.areas.size() - 1;
              activity.countryAdapter.areas.remove(last);
              activity.countryAdapter.notifyItemRemoved(last);
            } catch (Exception e) {
              e.printStackTrace();
            }
            // A null response or page on the flat path ends here, with the loading row already
            // removed.
            if (response == null || ((AreaPage) response.data) == null) {
              return;
            }
            final ArrayList secondaryAreas =
                ((AreaPage) response.data).secondaryAreas;
            if (secondaryAreas.isEmpty()) {
              return;
            }
            activity.countryAdapter.areas.addAll(secondaryAreas);
            activity.countryAdapter.filteredAreas.addAll(secondaryAreas);
            // Every row is rebound because both backing lists changed.
            activity.countryAdapter.notifyDataSetChanged();
            return;
          }
          // On the grouped list, areas without documents are added with flag false and those
          // needing documents with true, in that order.
          if (activity.areaAdapter != null) {
            try {
              int last = activity.areaAdapter.visibleItems.size() - 1;
              activity.areaAdapter.visibleItems.remove(last);
              activity.areaAdapter.notifyItemRemoved(last);
            } catch (Exception e) {
              e.printStackTrace();
            }
            ArrayList secondaryAreas =
                ((AreaPage) response.data).secondaryAreas;
            ArrayList primaryAreas =
                ((AreaPage) response.data).primaryAreas;
            // Empty lists are skipped, so addAreas is called only when there are new rows.
            if (!secondaryAreas.isEmpty()) {
              activity.areaAdapter.addAreas(secondaryAreas, false);
            }
            if (!primaryAreas.isEmpty()) {
              activity.areaAdapter.addAreas(primaryAreas, true);
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        return;
      case 1:
        // The placeholder is hidden and the content shown before parsing, so a failure inside the
        // try leaves the content area showing rather than the placeholder.
        activity.placeholderFragment.hideViews();
        activity.contentContainer.setVisibility(View.VISIBLE);
        if (response != null && response.data != null) {
          try {
            ArrayList primaryAreas =
                ((AreaPage) response.data).primaryAreas;
            ArrayList secondaryAreas =
                ((AreaPage) response.data).secondaryAreas;

            try {
              // maxPages becomes 0 when the reply had no pagination or a non-numeric total_pages.
              activity.maxPages = ((AreaPage) response.data).totalPages;
            } catch (Exception e) {
              e.printStackTrace();
            }
            try {
              activity.bannerItems = ((AreaPage) response.data).adsSlider;
              activity.showBannerOffers(activity.bannerItems);
            } catch (Exception e) {
              e.printStackTrace();
            }
            // With no areas at all, the message replaces both the content and the search bar.
            if (secondaryAreas.isEmpty() && primaryAreas.isEmpty()) {
              activity.placeholderFragment.showImageAndText(0, activity.getString(R.string.no_areas_available));
              activity.contentContainer.setVisibility(View.GONE);
              activity.searchContainer.setVisibility(View.GONE);
            } else {
              activity.contentContainer.setVisibility(View.VISIBLE);
              activity.searchContainer.setVisibility(View.VISIBLE);
              activity.countryList.setVisibility(View.GONE);
              // When both kinds are present there are two groups: the no-documents group at
              // position 0 and the documents group at position 1.
              if (!secondaryAreas.isEmpty() && !primaryAreas.isEmpty()) {
                // The discount shown comes from the first no-documents area when there is one, and
                // otherwise from the first documents area.
                activity.updateDiscount((Area) secondaryAreas.get(0));
                activity.countryList.setVisibility(View.VISIBLE);
                // Each Area is wrapped in an AreaItem, keeping the server order.
                ArrayList secondaryItems = new ArrayList();
                for (int i = 0; i < secondaryAreas.size(); i++) {
                  AreaItem areaItem = new AreaItem();
                  areaItem.area = (Area) secondaryAreas.get(i);
                  secondaryItems.add(areaItem);
                }
                AreaGroup requiredGroup = new AreaGroup();
                requiredGroup.items = secondaryItems;
                requiredGroup.requiredDocs = false;
                requiredGroup.position = 0;
                AreaGroup primaryGroup = new AreaGroup();
                ArrayList primaryItems = new ArrayList();
                for (int i = 0; i < primaryAreas.size(); i++) {
                  AreaItem areaItem = new AreaItem();
                  areaItem.area = (Area) primaryAreas.get(i);
                  primaryItems.add(areaItem);
                }
                primaryGroup.items = primaryItems;
                primaryGroup.requiredDocs = true;
                primaryGroup.position = 1;
                // pendingItems is replaced rather than appended to, so a retry builds a fresh list
                // of groups.
                activity.pendingItems = new ArrayList();
                activity.pendingItems.add(requiredGroup);
                activity.pendingItems.add(primaryGroup);
                // The scroll listener added in this branch loads further pages.
                activity.areaAdapter = new GroupedAreaAdapter(activity.pendingItems, activity.country);
                // The adapter's listener gets a mode 3 handler, used through onAreaSelected, which
                // ignores the mode.
                activity.areaAdapter.listener = new AreaResultHandler(activity, 3);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                activity.countryList.setLayoutManager(linearLayoutManager);
                activity.countryList.setAdapter(activity.areaAdapter);
                activity.countryList.addOnScrollListener(new LoggingEndlessScrollListener(activity));
                activity.countryList.setAnimation(null);
                // With a deep link, the first visible item of the first group opens at once; an
                // empty group opens nothing.
                if (activity.deepLink != null && activity.pendingItems != null && !activity.pendingItems.isEmpty()) {
                  ArrayList areas = ((AreaGroup) activity.pendingItems.get(0)).getVisibleItems();
                  if (areas != null && !areas.isEmpty()) {
                    AreaItem item = (AreaItem) areas.get(0);
                    activity.openArea(item.area);
                  }
                }
              } else if (!secondaryAreas.isEmpty()) {
                activity.updateDiscount((Area) secondaryAreas.get(0));
                activity.countryList.setVisibility(View.VISIBLE);
                activity.showAreaList(secondaryAreas);
              } else if (!primaryAreas.isEmpty()) {
                activity.updateDiscount((Area) primaryAreas.get(0));
                activity.countryList.setVisibility(View.VISIBLE);
                AreaGroup primaryGroup = new AreaGroup();
                ArrayList listForPrimary = new ArrayList();
                for (int i = 0; i < primaryAreas.size(); i++) {
                  AreaItem areaItem = new AreaItem();
                  areaItem.area = (Area) primaryAreas.get(i);
                  listForPrimary.add(areaItem);
                }
                primaryGroup.items = listForPrimary;
                primaryGroup.requiredDocs = true;
                primaryGroup.position = 1;
                activity.pendingItems = new ArrayList();
                activity.pendingItems.add(primaryGroup);
                activity.areaAdapter = new GroupedAreaAdapter(activity.pendingItems, activity.country);
                activity.areaAdapter.listener = new AreaResultHandler(activity, 3);
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                activity.countryList.setLayoutManager(layoutManager);
                activity.countryList.setAdapter(activity.areaAdapter);
                // This branch also adds the paging listener.
                activity.countryList.addOnScrollListener(new LoggingEndlessScrollListener(activity));
                activity.countryList.setAnimation(null);
                if (activity.deepLink != null && activity.pendingItems != null && !activity.pendingItems.isEmpty()) {
                  ArrayList items = ((AreaGroup) activity.pendingItems.get(0)).getVisibleItems();
                  if (items != null && !items.isEmpty()) {
                    AreaItem item = (AreaItem) items.get(0);
                    activity.openArea(item.area);
                  }
                }
              }
            }
            // This runs for every non-null page, including the empty case, after the list has been
            // set up.
            activity.updatePromo(((AreaPage) response.data).promotionalText);
          } catch (Exception e) {
            e.printStackTrace();
          }
        } else {
          // A null response or page shows the message but leaves content visible.
          activity.placeholderFragment.showImageAndText(0, activity.getString(R.string.no_areas_available));
        }
        break;
    }
  }

  @Override
  public void onAreaSelected(final Area area) {
    // A tapped row of the grouped list opens the area as a row of the flat list does (SearchItemClickListener
    // kind 13); openArea serves only the deep links and fails without one.
    this.activity.openAreaWithoutCalls(area);
  }

  @Override
  public void onRetry() {
    // Asks the activity to fetch the areas again for its current country.
    this.activity.fetchAreas(this.activity.country);
  }

  @Override
  public void onComplete() {
    // The placeholder's retry loads the areas again.
    onRetry();
  }

  @Override
  public void onBackClick() {
    // Back in the toolbar acts like the system back action.
    activity.onBackPressed();
  }
}
