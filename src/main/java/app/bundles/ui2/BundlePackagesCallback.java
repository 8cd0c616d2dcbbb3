/*
 * Routes several asynchronous callbacks into one BundleCountryPackagesActivity, writing its shared
 * fields currentBalance, country and countryPickerDialog, and driving its package list and
 * placeholder. A loaded balance and a newly picked country both end in loadPackagesForCountry. Its
 * answer comes back through onResponse, which hides the loading state and shows either the
 * packages or a no-bundles message. onComplete starts fetchPackages, a back click is passed on to
 * the activity, and dismissing the picker clears the stored dialog.
 */
package app.bundles.ui2;

import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import numero.api.ActivityCallback;
import numero.api.BalanceCallback;
import numero.bean.balance.BalanceResponse;
import numero.bean.travel.BundleCountry;
import numero.bean.travel.BundleCountryPackage;
import numero.virtualmobile.bundles.packages.BundleCountryPackagesActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

import app.core3.ResultListener;
import app.country2.CountrySelectListener;
import app.country2.DismissListener;
import app.model.BaseResponse2;

public final class BundlePackagesCallback implements ResultListener, CountrySelectListener, DismissListener, TopActionBarFragment.OnBackClickListener, BalanceCallback, ActivityCallback {

    public final BundleCountryPackagesActivity activity;

    public BundlePackagesCallback(BundleCountryPackagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBalanceLoaded(BalanceResponse balanceData) {

        try {
            String balance = balanceData.balance;
            // A null or empty balance counts as 0.0. A non-numeric string such as "abc" throws
            // NumberFormatException, which the catch logs, so the packages are then not loaded.
            activity.currentBalance = Double.parseDouble(balance == null || balance.isEmpty() ? "0.0" : balance);
            // Reads activity.country, so the country must already be set before the balance
            // arrives, or the NullPointerException is only logged.
            activity.loadPackagesForCountry(activity.country.packageId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCountrySelected(BundleCountry country) {

        activity.country = country;
        activity.showCountryHeader(country);
        // The loading state shown here is hidden again in onResponse when the package request
        // answers.
        activity.placeholderFragment.showLoading();
        activity.loadPackagesForCountry(activity.country.packageId);

        // Clears the stored picker once a country is chosen, the same as onDismiss does.
        activity.countryPickerDialog = null;
    }

    @Override
    public void onResponse(@Nullable BaseResponse2 response) {

        // The list is made visible for every response, whether it succeeded or not, so only the
        // placeholder message tells a failure apart from a success.
        activity.placeholderFragment.hideLoading();
        activity.packagesList.setVisibility(View.VISIBLE);

        if(response != null) {

            if (response.isSuccess()) {

                ArrayList<BundleCountryPackage> packages = (ArrayList<BundleCountryPackage>)response.data;
                // Only an empty list takes this branch. A null data list goes to the else branch
                // and is passed to showPackages unchanged.
                if(packages != null && packages.isEmpty()) {

                    activity.showPackages(new ArrayList<>());

                    String msg = activity.getString(R.string.no_bundles_available);
                    activity.placeholderFragment.showImageAndText(R.drawable.ic_no_bundle, msg);

                }else{
                    activity.showPackages(packages);
                }

            } else {

                // A failed response clears the list and shows the server's message in place of the
                // default no-bundles text.
                activity.showPackages(new ArrayList<>());

                activity.placeholderFragment.showImageAndText(R.drawable.ic_no_bundle, response.getMessage());
            }

        }else{

            // A null response does not touch the list contents and shows only the default
            // no-bundles message.
            String msg = activity.getString(R.string.no_bundles_available);
            activity.placeholderFragment.showImageAndText(R.drawable.ic_no_bundle, msg);
        }

    }

    @Override
    public void onComplete() {
        activity.fetchPackages();
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }

    @Override
    public void onDismiss() {
        activity.countryPickerDialog = null;
    }


}
