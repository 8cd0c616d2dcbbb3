/*
 * Handles the buy-data screen's events for BuyDataActivity, reading and changing its public fields
 * directly. A loaded country/region response reveals the content and publishes the
 * supported-device list. It also builds the countries and regions fragments once and reuses them
 * on later responses. Search picks open DataPackageDetailsActivity for a country or a region.
 * onComplete restarts loading, and back clicks go through the back dispatcher. The dataFilter and
 * dataProvider fields also act as flags that the fragments exist, and they gate search navigation.
 */
package app.buydata;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;

import java.util.ArrayList;

import app.calvetro.ui.CalveTroFragment;
import app.model.BaseResponse2;
import app.core3.ResultListener;
import formatting.OfferFormatter;
import numero.data.CountryData;
import numero.api.ActivityCallback;
import numero.bean.data_packages.v2.Country;
import numero.bean.data_packages.v2.Region;
import numero.velnovan.BaseSIMActivity;
import numero.velnovan.mobile_data.BuyDataActivity;
import numero.velnovan.mobile_data.search.SearchItem;
import numero.velnovan.pakcages.details.details2.DataPackageDetailsActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

import app.regions.ui.DataFilterState;

import search.ui.OnSearchItemClickListener;
import search.ui.SearchType;

public final class BuyDataCallbacks implements ResultListener, TopActionBarFragment.OnBackClickListener,
        ActivityCallback, OnSearchItemClickListener {

    /**
     * The screen whose views, adapters and fragment fields every callback here reads and changes.
     */
    public final BuyDataActivity activity;

    public BuyDataCallbacks(BuyDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(SearchItem item) {
        int i = BuyDataActivity.DEFAULT_FILTER;
        // The overlay is hidden for every pick, even when the guard below then blocks navigation.
        activity.hideSearchOverlay();

        if (item.itemType == SearchType.COUNTRY) {
            // Navigation waits until a response has built the countries fragment, so a pick made
            // before data loads only closes the overlay.
            if (activity.dataFilter != null) {
                activity.searchInput.setText("");
                // Country items carry their model in payload, whereas region items below use
                // extraPayload.
                Country country = (Country) item.payload;
                CleverTapEventLogHelper.getInstance()
                        .selectDataEsimCountry(country.name);
                Intent intent = new Intent(activity, DataPackageDetailsActivity.class);
                intent.putExtra("type", "ARA_Numbers");
                intent.putExtra("country_item", country);
                activity.startActivity(intent);
            }
        } else if (item.itemType == SearchType.REGION) {
            // Region picks are gated by the regions fragment instead of the countries one.
            if (activity.dataProvider != null) {
                activity.searchInput.setText("");
                Region region = (Region) item.extraPayload;
                CleverTapEventLogHelper.getInstance()
                        .selectDataEsimCountry(region.name);
                Intent intent = new Intent(activity, DataPackageDetailsActivity.class);
                intent.putExtra("type", "Regioal");
                intent.putExtra("ContinentItem", region);
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public void onResponse(BaseResponse2 baseResponse) {
        // Content views are shown and the placeholder cleared before the result is checked; on any
        // failure the no-data placeholder is shown again afterwards.
        activity.contentFrame.setVisibility(View.VISIBLE);
        activity.searchInput.setVisibility(View.VISIBLE);
        activity.amountList.setVisibility(View.VISIBLE);
        activity.amountTitle.setVisibility(View.VISIBLE);
        activity.placeholder.hideViews();
        if (baseResponse != null && baseResponse.data != null) {
            if (baseResponse.isSuccess()) {
                CountryData countryData = (CountryData) baseResponse.data;
                if (countryData != null) {
                    // Static field, so the device list is shared with every BaseSIMActivity, not
                    // only this screen.
                    BaseSIMActivity.simList = countryData.supportedDevices;
                    activity.dataSource = countryData;

                    TextView textView6 = activity.allCountries;
                    OfferFormatter.setPrefixedText(new StringBuilder(""), countryData.countryLabel, textView6);

                    textView6 = activity.allRegions;
                    OfferFormatter.setPrefixedText(new StringBuilder(""), countryData.regionLabel, textView6);

                    if (activity.dataSource != null) {
                        // The fragment is created only on the first successful response; later
                        // responses re-attach the existing one, which keeps its original region
                        // list and deep link.
                        if (activity.dataProvider == null) {
                            ArrayList regions = activity.dataSource.regions;
                            DataFilterState regionsFragment = new DataFilterState();
                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList("Region", regions);
                            bundle.putString("deepLink", activity.deepLink);
                            regionsFragment.setArguments(bundle);
                            activity.dataProvider = regionsFragment;
                        }
                        activity.switchContent(activity.dataProvider, R.id.regions_list_container, false);
                    }

                    if (activity.dataSource != null) {
                        ArrayList devices = activity.dataSource.supportedDevices;
                        if (activity.dataFilter == null) {
                            ArrayList countries = activity.dataSource.countries;
                            CalveTroFragment countriesFragment = new CalveTroFragment();
                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList("dataItems", countries);
                            bundle.putParcelableArrayList("devicesItems", devices);
                            bundle.putBoolean("HaveCountriesSupportLocalEeSim", false);
                            bundle.putString("deepLink", activity.deepLink);
                            countriesFragment.setArguments(bundle);
                            activity.dataFilter = countriesFragment;
                        }
                        activity.switchContent(activity.dataFilter, R.id.countries_list_container, false);
                    }
                } else {
                    activity.placeholder.showImageAndText(0, activity.getString(R.string.no_data));
                }
            } else {
                activity.placeholder.showImageAndText(0, activity.getString(R.string.no_data));
            }
            // The "unlimited_data" deep link toggles the first amount chip, and this also runs
            // when the response reported failure. E.g. selectedIndex 2 becomes 0 and rows 2 and 0
            // redraw; selectedIndex 0 becomes -1 and only row 0 redraws.
            if (activity.deepLink != null && activity.deepLink.equalsIgnoreCase("unlimited_data")) {
                DataAmountAdapter adapter = activity.amountAdapter;
                int pos = adapter.selectedIndex;
                if (pos == 0) {
                    adapter.selectedIndex = -1;
                } else {
                    adapter.selectedIndex = 0;
                }
                // -1 means no chip was selected, so there is no old row to refresh.
                if (pos != -1) {
                    adapter.notifyItemChanged(pos);
                }
                adapter.notifyItemChanged(0);
                // The clear button's visibility and the reload filter both come from the first
                // amount option, even when that chip was just deselected.
                activity.clearFilterView.setVisibility(activity.amountOptions.get(0) != null ? View.VISIBLE : View.GONE);
                activity.showFilterLoading((String) activity.amountOptions.get(0));
            }
        } else {
            activity.placeholder.showImageAndText(0, activity.getString(R.string.no_data));
        }
    }

    @Override
    public void onComplete() {
        int i = BuyDataActivity.DEFAULT_FILTER;
        // Restarts the activity's data load from scratch.
        activity.startDataLoad();
    }

    @Override
    public void onBackClick() {
        int i = BuyDataActivity.DEFAULT_FILTER;
        // Going through the dispatcher lets any registered back callbacks act before the default
        // back handling.
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
