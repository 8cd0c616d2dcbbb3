/*
 * Implements every callback interface the local eSIM screen registers, with the constructor's kind
 * telling apart events that share a method. Handlers write straight into the activity's public
 * fields and call its methods, so the activity's views and lists must exist before any callback
 * arrives.
 */
package dispatch;

import androidx.fragment.app.FragmentActivity;

import app.core3.ResultListener;
import app.country2.CountrySelectListener;
import app.country2.DismissListener;
import app.model.BaseResponse2;

import com.bumptech.glide.Glide;

import imaging.ImageOptions;

import infodialog.InfoDialog;

import numero.api.ActivityCallback;
import numero.bean.local_esim.CalveTroPlan;
import numero.bean.local_esim.LocalCallingPlan;
import numero.bean.local_esim.LocalEsimProducts;
import numero.bean.local_esim.PhoneNumber;
import numero.bean.travel.BundleCountry;
import numero.local_esim.LocalESimCountriesActivity;
import numero.local_esim.seekbar.SeekbarSimpleTicker;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

/**
 * The local eSIM screen's listeners, picked by kind: 0 and 14 the country sheets closed, 2 the
 * offer loaded, 3 back, 5 a country's products loaded, 6, 7 and 8 the data plan, calling plan and
 * extra amount picked on their seek bars, 10 a number picked, 11 the calling rates loaded, 13 the
 * rates country picked, 15 retry, 16 the eSIM's country picked.
 */
public final class IndexedListener implements ActivityCallback, CountrySelectListener, DismissListener,
        ResultListener, TopActionBarFragment.OnBackClickListener,
        SeekbarSimpleTicker.OnItemPositionSelectListener, RuaSheet.SelectListener {
    public final LocalESimCountriesActivity activity;
    public final int kind;

    public IndexedListener(LocalESimCountriesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResponse(BaseResponse2 response) {
        LocalESimCountriesActivity a = activity;
        // Kind 11 ends here: it closes the loading dialog, if any, and shows either the rates
        // text, response.data as a String, or the server message; the products area is left alone.
        if (kind == 11) {
            if (a.loadingDialog != null) {
                a.loadingDialog.dismiss();
            }
            if (response.isSuccess()) {
                InfoDialog.create(0, a.getString(R.string.local_rates_), "", (String) response.data)
                        .show(a.getSupportFragmentManager(), "local_rates");
            } else {
                a.alertDialog(response.getMessage());
            }
            return;
        }
        a.noDataFragment.hideLoading();
        // A failure or empty data shows the no-data image with the server message, or the no_data
        // string when the message is null or empty.
        if (!response.isSuccess() || response.data == null) {
            a.noDataFragment.showImageAndText(R.drawable.ic_unknown, response.message == null || response.message.isEmpty()
                    ? a.getString(R.string.no_data) : response.message);
            return;
        }
        // Only the first offer load also takes the loader's countries and reveals the main
        // container and buy button; later loads refresh just the secondary area.
        if (kind == 2) {
            a.countryList = a.productsLoader.countries;
            a.container.setVisibility(android.view.View.VISIBLE);
            a.buyButton.setVisibility(android.view.View.VISIBLE);
        }
        a.containerSecondary.setVisibility(android.view.View.VISIBLE);
        // data must be a LocalEsimProducts here, or the cast throws.
        a.applyProducts((LocalEsimProducts) response.data);
    }

    @Override
    public void onCountrySelected(BundleCountry country) {
        LocalESimCountriesActivity a = activity;
        // Kind 13 changes only the rates country's code, name and flag, falling back to
        // ic_unknown; other kinds replace the eSIM country and reload its details.
        if (kind == 13) {
            a.countryRatesCode = country.countryCode;
            a.countryRatesText.setText(country.name);
            Glide.with((FragmentActivity) a).load(country.flagUrl).error(R.drawable.ic_unknown)
                    .apply(ImageOptions.defaultOptions()).into(a.countryRatesFlag);
        } else {
            a.bundleCountry = country;
            a.showCountry(country);
            a.loadCountryDetails(country.countryCode);
        }
    }

    @Override
    public void onDismiss() {
        // Closing a country sheet without a pick keeps the country shown.
    }

    @Override
    public void onComplete() {
        activity.loadProducts();
    }

    @Override
    public void onBackClick() {
        activity.finish();
    }

    @Override
    public void onItemPositionSelect(int position) {
        LocalESimCountriesActivity a = activity;
        // Kind 6 indexes dataPlans, 7 zalleTo and any other kind dataPriceList, each cast to its
        // type; the buy button's price is then recomputed.
        if (kind == 6) {
            a.selectedDataPlan = (CalveTroPlan) a.dataPlans.get(position);
        } else if (kind == 7) {
            a.selectedCallingPlan = (LocalCallingPlan) a.zalleTo.get(position);
        } else {
            a.extraAmount = (String) a.dataPriceList.get(position);
        }
        a.updateBuyButtonPrice();
    }

    @Override
    public void onNumberSelected(PhoneNumber number) {
        // e.g. number "4412" shows as "+4412".
        activity.selectNumberText.setText("+" + number.number);
        activity.selectPhoneNumber(number);
    }
}
