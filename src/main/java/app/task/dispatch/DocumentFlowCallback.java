/*
 * Handles the document screen's server responses and back actions for one DocumentActivity, with
 * the mode given at construction choosing the response path. Mode 0 treats the response as the
 * list of required documents: it reveals the main content and, on success, stores and binds the
 * documents. Any other mode treats the response as an upload result. It closes the progress
 * dialog, then either returns a result to the caller named by comeFrom or starts the next purchase
 * screen with the upload's documentId. onAction calls DocumentActivity.callSuperOnBackPressed,
 * while onBackClick calls the activity's own onBackPressed.
 */
package app.task.dispatch;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.model.BaseResponse2;
import app.model.RequiredDocsHolder;

import com.zensavan.common.utils.Constants;

import app.cyvaria.BundleActionCallback;
import numero.api.ActivityCallback;
import numero.bean.Area;
import numero.bean.UploadResponse;
import numero.bean.numbers.PhoneNumbersCountry;
import numero.velnovan.numbers.details.GalteNia;
import numero.velnovan.numbers.details.GalteNiaForMobileAndTollFreeNumbersActivity;
import numero.velnovan.numbers.documents.DocumentActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

public final class DocumentFlowCallback implements ActivityCallback, BundleActionCallback, TopActionBarFragment.OnBackClickListener {
    /**
     * 0 selects the required-documents path; any other value, for example 1, selects the upload
     * path.
     */
    public final int mode;
    public final DocumentActivity activity;

    public DocumentFlowCallback(DocumentActivity documentActivity, int mode) {
        this.mode = mode;
        this.activity = documentActivity;
    }

    @Override
    public void onAction() {
        // Delegates to the static helper on DocumentActivity instead of calling onBackPressed as
        // onBackClick does.
        DocumentActivity.callSuperOnBackPressed(this.activity);
    }

    @Override
    public void onResponse(BaseResponse2 response) {
        final DocumentActivity documentActivity = this.activity;
        switch (this.mode) {
            case 0:
                // The loader is hidden and the content shown before the null and success checks,
                // so a failed or null response still leaves the screen visible, just without bound
                // documents.
                documentActivity.loadingIndicator.setVisibility(GONE);
                documentActivity.mainContainer.setVisibility(VISIBLE);
                // A null response skips binding and leaves requiredDocs as it was.
                if (response != null) {
                    try {
                        if (response.isSuccess()) {
                            // The cast expects a RequiredDocsHolder in data; any exception thrown
                            // here, including a ClassCastException, is printed and the screen
                            // stays unbound.
                            RequiredDocsHolder requiredDocsHolder = (RequiredDocsHolder) response.data;
                            if (requiredDocsHolder != null) {
                                documentActivity.requiredDocs = requiredDocsHolder.documents;
                                documentActivity.bindRequiredDocs();
                            }
                            return;
                        }
                        // A response that is not a success is dropped without any message to the
                        // user.
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            default:
                try {
                    // progressDialog may be null when no dialog was shown; the dismiss is wrapped
                    // so that an exception from it cannot stop the result handling below.
                    Dialog dialog = documentActivity.progressDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // On failure only the LocalEsim caller is finished with RESULT_CANCELED. Every
                // other caller stays on this screen.
                if (response == null || !response.isSuccess()) {
                    if ("LocalEsim".equalsIgnoreCase(documentActivity.comeFrom)) {
                        documentActivity.setResult(Activity.RESULT_CANCELED, null);
                        documentActivity.finish();
                        return;
                    }
                    return;
                }

                // BundleDetails and From_Travel are checked before response.data is read, so they
                // return RESULT_OK without needing an UploadResponse. These two matches are
                // case-sensitive, while LocalEsim matches ignoring case.
                String comeFrom = documentActivity.comeFrom;
                if (comeFrom != null && comeFrom.equals("BundleDetails")) {
                    // Both of these callers get RESULT_OK with an empty intent, so no documentId
                    // is returned to them.
                    documentActivity.setResult(Activity.RESULT_OK, new Intent());
                    documentActivity.finish();
                    return;
                }
                String travelSource = documentActivity.comeFrom;
                if (travelSource != null && travelSource.equals("From_Travel")) {
                    documentActivity.setResult(Activity.RESULT_OK, new Intent());
                    documentActivity.finish();
                    return;
                }
                // From here on, response.data must be an UploadResponse; its documentId goes to
                // whichever caller or screen comes next.
                final String documentId = ((UploadResponse) response.data).documentId;
                String esimSource = documentActivity.comeFrom;
                // The LocalEsim caller receives the documentId in the result intent under the
                // "documentId" key, and this screen closes.
                if (esimSource != null && esimSource.equalsIgnoreCase("LocalEsim")) {
                    Intent intent = new Intent();
                    intent.putExtra("documentId", documentId);
                    documentActivity.setResult(Activity.RESULT_OK, intent);
                    documentActivity.finish();
                    return;
                }
                // Both logs run for every success that is not a LocalEsim one; category must be
                // non-null here because getId is called on it next.
                Log.d("country", "goToNext category : " + documentActivity.category);
                Log.d("country", "goToNext country : " + documentActivity.country);
                // Categories other than "2500" and "2499" go to GalteNia. Those two go to the
                // mobile and toll-free details screen.
                if (!documentActivity.category.getId().equals("2500") && !documentActivity.category.getId().equals("2499")) {
                    // The details screen is started on top of this one without finishing it, so
                    // back returns here. Every extra copies an activity field, and several keys
                    // differ from the field they carry: "setup_fee" holds areaCode and "area_code"
                    // holds areaName, for example. Renaming a key or swapping a field therefore
                    // changes what the started screen receives.
                    Intent detailsIntent = new Intent(documentActivity, GalteNia.class);
                    detailsIntent.putExtra("DIDNumber", documentActivity.didNumber);
                    detailsIntent.putExtra("hiddenDIDNumber", documentActivity.hiddenDidNumber);
                    detailsIntent.putExtra("setup_fee", documentActivity.areaCode);
                    detailsIntent.putExtra("monthly_fee", documentActivity.areaGroup);
                    detailsIntent.putExtra("free_minutes", documentActivity.freeMinutes);
                    detailsIntent.putExtra("sms_enabled", documentActivity.smsEnabled);
                    detailsIntent.putExtra("voice_enabled", documentActivity.voiceEnabled);
                    detailsIntent.putExtra("product_id", documentActivity.productId);
                    detailsIntent.putExtra("product_id_yearly", documentActivity.productIdYearly);
                    detailsIntent.putExtra("area_code", documentActivity.areaName);
                    detailsIntent.putExtra("areaName", documentActivity.areaDetail);
                    detailsIntent.putExtra("areaId", documentActivity.areaId);
                    detailsIntent.putExtra("country_id", documentActivity.countryId);
                    detailsIntent.putExtra("country_name", documentActivity.countryName);
                    detailsIntent.putExtra("fromLayout", "buy");
                    detailsIntent.putExtra("country_code", documentActivity.countryPrefix);
                    detailsIntent.putExtra("country_iso", documentActivity.countryFlag);
                    detailsIntent.putExtra("fromTo", documentActivity.fromTo);
                    detailsIntent.putExtra("whatsapp", documentActivity.whatsappValue);
                    detailsIntent.putExtra("persms", documentActivity.persmsValue);
                    detailsIntent.putExtra("views", documentActivity.views);
                    detailsIntent.putExtra("documentsReq", documentActivity.areaFlag);
                    detailsIntent.putExtra("credit", documentActivity.credit);
                    detailsIntent.putExtra("promo", documentActivity.promo);
                    detailsIntent.putExtra("one_original_price", documentActivity.originalPrice);
                    detailsIntent.putExtra("coins", documentActivity.coins);
                    detailsIntent.putExtra("subscribtions", documentActivity.annualPrice);
                    detailsIntent.putExtra("subscribtionsMonthly", documentActivity.monthlyPrice);
                    detailsIntent.putExtra("supplier", documentActivity.supplier);
                    detailsIntent.putExtra("is_paypal_enabled", documentActivity.paypalEnabled);
                    detailsIntent.putExtra("aditional_data", documentActivity.additionalData);
                    detailsIntent.putExtra("Social_number", documentActivity.socialNumber);
                    detailsIntent.putExtra("coins_per_number", documentActivity.coinsPerNumber);
                    detailsIntent.putExtra("tollFreePricesList", documentActivity.tollFreePricesList);
                    detailsIntent.putExtra("numberLines", documentActivity.numberLines);
                    detailsIntent.putExtra("palce_from", documentActivity.placeFrom);
                    detailsIntent.putExtra("marketing_offer_id", documentActivity.marketingOfferId);
                    // Doc_Data_required is fixed to true on this path, unlike the other extras,
                    // which copy activity fields.
                    detailsIntent.putExtra("Doc_Data_required", true);
                    detailsIntent.putExtra("area", documentActivity.area);
                    detailsIntent.putExtra("number", documentActivity.number);
                    detailsIntent.putExtra("GoToSecondTab", documentActivity.goToSecondTab);
                    Log.d("documentId", "getIntentData: " + documentId);
                    detailsIntent.putExtra("documentId", documentId);
                    detailsIntent.putExtra("country", documentActivity.country);
                    detailsIntent.putExtra("category", documentActivity.category);
                    detailsIntent.putExtra("dalreMex", documentActivity.dalreMex);
                    detailsIntent.putExtra("localCurrency", documentActivity.localCurrency);
                    detailsIntent.putExtra("numberLocalPrice", documentActivity.localPrice);
                    detailsIntent.putExtra("paymentMethods", documentActivity.paymentMethods);
                    documentActivity.startActivity(detailsIntent);
                    return;
                }
                // Example: category id "2499" reaches this branch. The mobile and toll-free screen
                // gets only area, country, category, documentId and the WhatsApp flag, plus the
                // fixed "buy" and Come_From values.
                final PhoneNumbersCountry country = documentActivity.country;
                final Area area = documentActivity.area;
                Intent numberIntent = new Intent();
                numberIntent.putExtra("fromLayout", "buy");
                numberIntent.putExtra("fromTo", documentActivity.fromTo);
                numberIntent.putExtra("area", area);
                numberIntent.putExtra("country", country);
                numberIntent.putExtra("category", documentActivity.category);
                numberIntent.putExtra("documentId", documentId);
                numberIntent.putExtra("Come_From", Constants.Come_From_Country_list);
                numberIntent.putExtra("ARG_IsWhatsAppNumber", documentActivity.isWhatsAppNumber);
                // The fade in and fade out animations travel in the options bundle passed to
                // startActivity. This screen then finishes, so back does not return to it.
                ActivityOptions options = ActivityOptions.makeCustomAnimation(documentActivity.getApplicationContext(), R.anim.fadein, R.anim.fadeout);
                final Bundle bundle = options.toBundle();
                numberIntent.setClass(documentActivity, GalteNiaForMobileAndTollFreeNumbersActivity.class);
                documentActivity.startActivity(numberIntent, bundle);
                documentActivity.finish();
                return;
        }
    }

    @Override
    public void onBackClick() {
        this.activity.onBackPressed();
    }
}
