/*
 * onResult is the landing request's callback. It does nothing once the activity is finishing;
 * otherwise it hides the loader and chooses between showing the list and the empty message.
 */
package ui.lormetro.list;

import app.esim2.ESimLandingData;
import app.model.BaseResponse2;

import numero.velnovan.lormetro.countries.LormeTroCountriesActivity;

import org.linphone.R;

/** Takes the landing request's answer to the full-eSIM countries screen: the list, or the empty state. */
public final class LormeTroCountriesController {
    public final LormeTroCountriesActivity activity;

    public LormeTroCountriesController(LormeTroCountriesActivity activity) {
        this.activity = activity;
    }

    public void onResult(BaseResponse2 response) {
        if (activity.isFinishing()) {
            return;
        }
        activity.noDataFragment.hideLoading();
        // The request delivers null when the server could not be read.
        if (response != null && response.isSuccess() && response.data instanceof ESimLandingData
                && !((ESimLandingData) response.data).countries.isEmpty()) {
            // Reached only for a successful response whose data is ESimLandingData with at least
            // one country. A null response, a failure, another data type or an empty list all fall
            // to the empty state.
            activity.showCountries(((ESimLandingData) response.data).countries);
        } else {
            activity.noDataFragment.showMessage(R.string.no_countries_available, R.drawable.ic_no_data_pkg);
        }
    }
}
