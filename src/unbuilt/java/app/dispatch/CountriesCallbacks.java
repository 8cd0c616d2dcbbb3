/*
 * Routes callbacks from many UI and network sources back into one LocalESimCountriesActivity. One
 * class implements all the listener interfaces, and the mode fixed at construction picks the
 * branch inside onTickSelected, onCountrySelected, onDismiss and onResponse. openTaldaVex,
 * onComplete and onBackClick ignore the mode. A mode number has its own case in only one method: 0
 * in onDismiss, 6 in onTickSelected, 13 in onCountrySelected, and 1, 2, 5, 9 and 11 in onResponse.
 * Every other value takes each method's default. The branches read and write the activity's public
 * fields directly.
 */
package app.dispatch;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.Locale;

import numero.bean.local_esim.CalveTroPlan;
import numero.bean.local_esim.LocalEsimProducts;
import numero.bean.travel.BundleCountry;
import numero.local_esim.LocalESimCountriesActivity;
import numero.local_esim.my.MyLocalEsimActivity;
import numero.velnovan.pakcages.details.PaymentWebActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

import app.model.BaseResponse2;
import app.country2.DismissListener;
import app.country2.CountrySelectListener;
import app.cyvaria.BundleActionCallback;
import app.clicks.TickSelectionListener;
import clicks.ResponseCallback;
import plans.PlanActionListener;
import numero.api.NumbersCallback;
import esim.purchase.PaymentIntent;
import velnovan.rates.RatesPayload;
import numero.ui.rates.RatesDialog;
import imageoptions.ImageOptions;

public final class CountriesCallbacks implements TickSelectionListener, ResponseCallback, NumbersCallback, CountrySelectListener, BundleActionCallback, DismissListener, TopActionBarFragment.OnBackClickListener, PlanActionListener {

    public final int mode;
    public final LocalESimCountriesActivity activity;

    public CountriesCallbacks(LocalESimCountriesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onTickSelected(int i) {
        switch (mode) {
            case 6: {
                LocalESimCountriesActivity activity = this.activity;
                activity.selectedDataPlan = (CalveTroPlan) activity.dataPlans.get(i);
                activity.updateBuyButtonPrice();
                break;
            }
            default: {
                LocalESimCountriesActivity activity = this.activity;
                activity.extraAmount = (String) activity.dataPriceList.get(i);
                activity.updateBuyButtonPrice();
                break;
            }
        }
    }

    @Override
    public void openTaldaVex() {
        int DEFAULT_FLAG = LocalESimCountriesActivity.DEFAULT_FLAG;
        LocalESimCountriesActivity activity = this.activity;
        Intent intent = new Intent(activity, MyLocalEsimActivity.class);
        // Tags where MyLocalEsimActivity was opened from; finish removes this screen, so back does
        // not return to it.
        intent.putExtra("comfrom", "BuySCreen");
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onCountrySelected(BundleCountry data) {
        LocalESimCountriesActivity activity = this.activity;
        switch (mode) {
            case 13: {
                int DEFAULT_FLAG = LocalESimCountriesActivity.DEFAULT_FLAG;
                // Turns the display name into a resource name, so " United Kingdom" becomes
                // "united_kingdom"; Locale.ENGLISH keeps the lowercasing the same under every
                // device locale.
                String countryName = data.name.trim().toLowerCase(Locale.ENGLISH).replace(" ", "_");
                // Looks up a mipmap in the package written in the string; getIdentifier returns 0
                // when no such resource exists.
                int identifier = activity.getResources().getIdentifier("com.esim.numero:mipmap/" + countryName, null, null);
                // Loads that resource into countryRatesFlag through Glide, using the flag image
                // options.
                com.bumptech.glide.b_2.b(activity).c(activity).l(identifier).a(ImageOptions.flagOptions()).E(activity.countryRatesFlag);
                activity.countryRatesText.setText(data.name);
                activity.countryRatesCode = data.countryCode;
                // Drops the rates sheet reference after a pick, the same field that onDismiss
                // clears in its default branch.
                activity.countryRatesSheet = null;
                break;
            }
            default: {
                activity.bundleCountry = data;
                // Clears the number, calling plan and data plan chosen for the previous country
                // before the new one is shown and loaded.
                activity.selectedPhoneNumber = null;
                activity.selectedCallingPlan = null;
                activity.selectedDataPlan = null;
                activity.showCountry(data);
                activity.loadCountryDetails(data.countryCode);
                activity.countrySheet = null;
                break;
            }
        }
    }

    @Override
    public void onDismiss() {
        switch (mode) {
            // Mode 0 clears the country sheet reference; every other mode clears the rates sheet
            // reference.
            case 0: {
                activity.countrySheet = null;
                break;
            }
            default: {
                activity.countryRatesSheet = null;
                break;
            }
        }
    }

    @Override
    public void onResponse(BaseResponse2 response) {
        LocalESimCountriesActivity activity = this.activity;
        switch (mode) {
            case 1: {
                int DEFAULT_FLAG = LocalESimCountriesActivity.DEFAULT_FLAG;
                // Every step sits inside the try, so a failed cast of response.data or any other
                // exception is printed and the handler returns quietly.
                try {
                    Dialog dialog = activity.loadingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // On success response.data is cast to String and passed as the "content" extra
                    // to PaymentWebActivity, launched through resultLauncher; a null response only
                    // dismisses the loading dialog.
                    if (response != null && response.isSuccess()) {
                        String title = activity.getString(R.string.pay_with) + " " + activity.getString(R.string.others_option);
                        String url = (String) response.data;
                        Intent intent = new Intent(activity, PaymentWebActivity.class);
                        intent.putExtra("content", url);
                        intent.putExtra("title", title);
                        activity.resultLauncher.b(intent, null);
                    } else if (response != null) {
                        activity.alertDialog(response.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 2: {
                int DEFAULT_FLAG = LocalESimCountriesActivity.DEFAULT_FLAG;
                try {
                    // Progress is hidden first, so it goes away whatever the outcome.
                    activity.noDataFragment.hideProgress();
                    if (response != null && response.isSuccess()) {
                        activity.container.setVisibility(View.VISIBLE);
                        activity.buyButton.setVisibility(View.VISIBLE);
                        // Stores the list, then loads details for the bundleCountry already
                        // chosen, which must be non-null here.
                        activity.countryList = (ArrayList) response.data;
                        activity.loadCountryDetails(activity.bundleCountry.countryCode);
                    } else if (response != null && response.getMessage() != null) {
                        activity.noDataFragment.showMessage(0, response.getMessage());
                    } else {
                        activity.noDataFragment.showMessage(0, activity.getString(R.string.something_went_wrong));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 5: {
                // In this case hideProgress runs outside the try, and a null response does nothing
                // more.
                activity.noDataFragment.hideProgress();
                try {
                    if (response != null && response.isSuccess()) {
                        activity.noDataFragment.hideMessage();
                        activity.containerSecondary.setVisibility(View.VISIBLE);
                        activity.applyProducts((LocalEsimProducts) response.data);
                    } else if (response != null) {
                        activity.noDataFragment.showMessage(0, response.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 9: {
                int DEFAULT_FLAG = LocalESimCountriesActivity.DEFAULT_FLAG;
                // Case 9 has no try, so exceptions from the cast or the client call reach the
                // caller.
                Dialog dialog = activity.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (response != null && response.isSuccess()) {
                    // Hands the client secret of the returned PaymentIntent to
                    // activity.paymentClient.
                    activity.paymentClient.a(((PaymentIntent) response.data).clientSecret);
                } else if (response != null) {
                    activity.alertDialog(response.getMessage());
                }
                break;
            }
            case 11: {
                int DEFAULT_FLAG = LocalESimCountriesActivity.DEFAULT_FLAG;
                Dialog dialog = activity.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Only success opens the rates dialog; a failed response is dropped once the
                // loading dialog closes.
                if (response != null && response.isSuccess()) {
                    ArrayList tariffs = ((RatesPayload) response.data).tariffs;
                    RatesDialog ratesDialog = new RatesDialog();
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("tariffArrayList", tariffs);
                    ratesDialog.setArguments(bundle);
                    ratesDialog.show(activity.getSupportFragmentManager());
                }
                break;
            }
            default: {
                // Behaves like case 1 and is reached by every mode without its own case, including
                // 4 from ActivityResultHandler.
                int DEFAULT_FLAG = LocalESimCountriesActivity.DEFAULT_FLAG;
                try {
                    Dialog dialog = activity.loadingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (response != null) {
                        if (response.isSuccess()) {
                            String title2 = activity.getString(R.string.pay_with) + " " + activity.getString(R.string.others_option);
                            String url2 = (String) response.data;
                            Intent intent2 = new Intent(activity, PaymentWebActivity.class);
                            intent2.putExtra("content", url2);
                            intent2.putExtra("title", title2);
                            activity.resultLauncher.b(intent2, null);
                        } else {
                            activity.alertDialog(response.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public void onComplete() {
        int DEFAULT_FLAG = LocalESimCountriesActivity.DEFAULT_FLAG;
        // Reloads the product list whatever the mode.
        activity.loadProducts();
    }

    @Override
    public void onBackClick() {
        // The toolbar back button acts the same as the activity's back press.
        activity.onBackPressed();
    }

}
