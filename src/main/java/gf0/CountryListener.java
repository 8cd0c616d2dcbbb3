package gf0;

import app.core3.ResultListener;
import app.model.BaseResponse2;
import numero.api.ActivityCallback;
import numero.bean.numbers.CountriesForCategoryResponse;
import numero.velnovan.numbers.countries.CategoryCountriesWithDocuActivity;

import org.linphone.toolbars.TopActionBarFragment;

/**
 * Drives CategoryCountriesWithDocuActivity from three roles: applying the document filter,
 * handling the countries response and forwarding the toolbar back button. The chosen filter is
 * stored on the activity and pushed into its adapter, when one exists. Completion of another
 * operation reloads countries for the activity's current category, whose response then comes back
 * through onResponse.
 */
public final class CountryListener implements ResultListener, TopActionBarFragment.OnBackClickListener, ActivityCallback {
    public final CategoryCountriesWithDocuActivity activity;

    public CountryListener(CategoryCountriesWithDocuActivity activity) {
        this.activity = activity;
    }

    public final void applyFilter(DocumentFilterType filter) {
        // When the adapter is still null, the filter is stored as given, including null, and is
        // only normalised to All once an adapter exists.
        activity.countryFilter = filter;
        CountryAdapter countryAdapter = activity.countryAdapter;
        if (countryAdapter != null) {
            if (filter == null) {
                activity.countryFilter = DocumentFilterType.All;
            }
            countryAdapter.filterType = activity.countryFilter;
            // Re-runs the adapter's filter with an empty query so the list is rebuilt under the
            // new filter type.
            countryAdapter.getFilter().filter("");
        }
    }


    @Override
    public void onResponse(BaseResponse2 response) {
        // The no-data views are hidden before the response is checked, so a null or failed
        // response leaves nothing shown.
        activity.noDataFragment.hideViews();
        if (response != null) {
            try {
                if (response.isSuccess()) {
                    activity.showCountries(((CountriesForCategoryResponse) response.data).countries);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onComplete() {
        // Requires the activity's category to be set; its id selects which countries are reloaded.
        activity.loadCountries(activity.category.getId());
    }


    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }
}
