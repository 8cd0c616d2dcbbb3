/*
 * Builds the local eSIM purchase from the screen's selections once a payment method is picked,
 * posts it off the main thread and routes the reply back to the screen. onPurchase treats the
 * target as a LocalESimCountriesActivity, shows its loading dialog and runs the HTTP call on an
 * ApiRequest2 executor. The parsed result comes back through that request's handler to
 * onPaymentOpened. onPaymentOpened closes the dialog and picks its path by the type of
 * response.data: a PaymentIntent opens the Stripe sheet, a URL string opens the web payment page,
 * and anything else shows an alert.
 */
package options;

import android.content.Intent;

import app.model.BaseResponse2;
import app.paymentoptions.PaymentMethod2;
import app.paymentoptions.PaymentOption;
import app.paymentoptions.PurchaseListener;

import esim.purchase.PaymentIntent;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import numero.api.ApiRequest2;
import numero.api.data_packages.promo.PromoCodeDetails;
import numero.local_esim.LocalESimCountriesActivity;
import numero.velnovan.pakcages.details.PaymentWebActivity;
import numero.velnovan.pakcages.details.options.PaymentUserData;

import org.json.JSONException;
import org.json.JSONObject;
import org.linphone.R;

/**
 * The payment method chosen in a checkout sheet. Kind 24: the local eSIM screen's purchase, made
 * of the chosen country, plans, number, extra amount and document; the server opens a Stripe
 * payment (paid in the payment sheet) or a card payment page (opened for its result).
 */
public final class OptionListener implements PurchaseListener {
    public final Object target;
    public final int kind;

    public OptionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onPurchase(PaymentMethod2 paymentMethod, PaymentUserData data, PromoCodeDetails details) {
        // target has to be a LocalESimCountriesActivity; any other object fails this cast before
        // anything is shown.
        LocalESimCountriesActivity activity = (LocalESimCountriesActivity) target;
        // Every method other than Strip is sent as "card".
        boolean stripe = paymentMethod == PaymentMethod2.Strip;
        HashMap<String, String> params = new HashMap<>();
        // A missing selection sends an empty value instead of dereferencing null.
        params.put("country_iso", activity.bundleCountry == null ? "" : activity.bundleCountry.countryCode);
        params.put("calling_plan_id", activity.selectedCallingPlan == null ? "" : activity.selectedCallingPlan.id);
        params.put("data_plan_id", activity.selectedDataPlan == null ? "" : activity.selectedDataPlan.id);
        params.put("number", activity.selectedPhoneNumber == null ? "" : activity.selectedPhoneNumber.number);
        // extraAmount and documentNumber go in exactly as the activity holds them, with no
        // empty-value fallback.
        params.put("extra_amount", activity.extraAmount);
        params.put("document_id", activity.documentNumber);
        params.put("payment_method", stripe ? "stripe" : "card");
        // onPaymentOpened dismisses this dialog on every path, success or not.
        activity.showLoadingDialog();
        ApiRequest2 request = new ApiRequest2(activity);
        request.executor.execute(() -> {
            // The response starts empty, so a non-200 status or an IO or JSON error still reaches
            // onPaymentOpened with no data and ends in the alert.
            BaseResponse2 response = new BaseResponse2();
            try {
                HttpURLConnection conn = request.postURLConnection(
                        new URL("https://new-api.numeroesim.com/api/v2/local-esim/client/buy"), params);
                // Only a 200 reply is read; any other status leaves the response empty, so the
                // alert shows whatever getMessage returns for it.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    JSONObject root = new JSONObject(ApiRequest2.readBody(conn));
                    // getString throws when response_code is missing, which lands in the catch
                    // with response.data unset.
                    response.responseCode = root.getString("response_code");
                    response.message = root.optString("response_message");
                    JSONObject payment = root.optJSONObject("data");
                    // Payment data is kept only when the code counts as success; a failed code
                    // keeps response_message for the alert.
                    if (response.isSuccess() && payment != null) {
                        if (stripe) {
                            PaymentIntent intent = new PaymentIntent();
                            intent.parse(payment);
                            response.data = intent;
                        } else {
                            // Card payments expect a "url" field; a missing one throws, and the
                            // flow falls through to the alert.
                            response.data = payment.getString("url");
                        }
                    }
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            // Posting through the request's handler moves onPaymentOpened off the executor and
            // onto that handler's thread, where the dialog and launches run.
            request.handler.post(() -> onPaymentOpened(activity, response));
        });
    }

    static void onPaymentOpened(LocalESimCountriesActivity activity, BaseResponse2 response) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        if (response.data instanceof PaymentIntent) {
            // paymentClient runs the sheet itself, and this class never sees the payment's
            // outcome.
            activity.paymentClient.pay((PaymentIntent) response.data);
        } else if (response.data instanceof String) {
            Intent intent = new Intent(activity, PaymentWebActivity.class);
            intent.putExtra("content", (String) response.data);
            intent.putExtra("title", activity.getString(R.string.pay_with) + " " + activity.getString(R.string.visa_card));
            // The page opens through the activity's resultLauncher, so its outcome returns to that
            // launcher's callback.
            activity.resultLauncher.launch(intent);
        } else {
            activity.alertDialog(response.getMessage());
        }
    }

    @Override
    public void onPackageSelected(PaymentOption option) {
    }
}
