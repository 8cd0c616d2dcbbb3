/*
 * Fetches the status of an expired number from the API on a background thread and copies the JSON
 * reply into fields of the ExpiredEsimFragment. Back on the main thread, it dismisses the
 * fragment's progress dialog and picks the next step from those fields. The constructor starts the
 * task itself, so creating a PlansLoadTask is the only call a caller makes. The two phases pass no
 * value between them: they communicate only through the fragment's fields. responseCode,
 * responseMessage, pendingPrice and docsRequiredCount decide the branch, and everything else stays
 * on the fragment.
 */
package app.esim;

import android.app.Dialog;
import android.os.Bundle;

import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import numero.api.NumeroRequestTask;
import numero.api.v2.social.NumberLocalPrice;
import numero.bean.Area;
import numero.bean.SubscriptionPriceAnnually;
import numero.bean.SubscriptionPriceMonthly;
import numero.bean.TollFreePrice;
import numero.bean.local_esim.PaymentMethods;
import numero.velnovan.numbers.details.prices.DalreMexForNumber;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlansLoadTask extends NumeroRequestTask {
    /**
     * Receives every parsed value. It is written on the background thread and read later in
     * onPostExecute.
     */
    public final ExpiredEsimFragment fragment;
    /**
     * The number whose status is requested. String.valueOf turns a null into the text "null" in
     * the query.
     */
    public final String number;

    public PlansLoadTask(ExpiredEsimFragment fragment, String number) {
        // The superclass receives the fragment's activity, which is null when the fragment is not
        // attached.
        super(fragment.getActivity());
        this.fragment = fragment;
        this.number = number;
        // AsyncTask.execute runs doInBackground on a worker thread and onPostExecute on the main
        // thread. Because execute is called here, construction alone starts the request, and any
        // field assigned after the constructor returns may be too late.
        execute(new Void[0]);
    }

    @Override
    public final Object doInBackground(Object... params) {
        Void[] voids = (Void[]) params;
        ExpiredEsimFragment expiredEsimFragment = this.fragment;
        // Collects the reply body line by line. readLine drops the line breaks, which JSON parsing
        // does not need.
        StringBuilder recordBuilder = new StringBuilder();
        try {
            // URLEncoder turns "+" into "%2B" and spaces into "+". A number such as "+44 20" is
            // therefore sent as "%2B44+20".
            URL url = new URL("https://api.provider.example/api/v2/phone-number/client/expired-number-status?number="
                    + URLEncoder.encode(String.valueOf(this.number), "UTF-8"));
            try {
                // Setting up the connection and reading the body both sit inside this inner try,
                // so either failure reaches the handler that stores exception.toString().
                HttpURLConnection httpConnection = createGetConnection(url);
                // Any status other than 200, or a failed connection, clears responseCode and puts
                // the reason in responseMessage, so onPostExecute shows it as an alert.
                if (httpConnection.getResponseCode() == 200) {
                    // InputStreamReader uses the platform default charset, which is UTF-8 on
                    // Android.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(httpConnection.getInputStream()));
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) {
                            break;
                        }
                        recordBuilder.append(line);
                    }
                    try {
                        // Invalid JSON, or a missing data, response_code or response_message,
                        // jumps to the JSONException handler. Fields already set keep their
                        // values, and onPostExecute still runs on whatever responseCode held
                        // before.
                        JSONObject jsonResult = new JSONObject(recordBuilder.toString());
                        JSONObject dataObject = jsonResult.getJSONObject("data");
                        // response_code and response_message land in responseCode and
                        // responseMessage; onPostExecute branches on them.
                        expiredEsimFragment.responseCode = jsonResult.getString("response_code");
                        expiredEsimFragment.responseMessage = jsonResult.getString("response_message");
                        // Without local_plans, dalreMex keeps its previous value.
                        if (dataObject.has("local_plans")) {
                            JSONArray dalreMex = dataObject.getJSONArray("local_plans");
                            // A new list replaces the old one, so plans from an earlier reply
                            // never mix with these.
                            expiredEsimFragment.dalreMex = new ArrayList();
                            for (int i = 0; i < dalreMex.length(); i++) {
                                DalreMexForNumber oDalreMexForNumber = new DalreMexForNumber();
                                oDalreMexForNumber.fromJson(dalreMex.getJSONObject(i));
                                expiredEsimFragment.dalreMex.add(oDalreMexForNumber);
                            }
                        }
                        // These keys are required and read outside any local try: number,
                        // country_id, iso_code, number, free_minutes, sms_enabled, voice_enabled,
                        // both product ids, is_available, country, area, area_id, area_code,
                        // setup_fee and monthly_fee. If any one is missing, the rest of the parse
                        // is abandoned.
                        JSONObject numberObject = dataObject.getJSONObject("number");
                        expiredEsimFragment.countryId = numberObject.getString("country_id");
                        expiredEsimFragment.countryIso = numberObject.getString("iso_code");
                        try {
                            // Optional values are read inside their own try. A missing one only
                            // logs the error, and the field keeps its previous value.
                            expiredEsimFragment.credit = numberObject.getString("monthly_credit");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        expiredEsimFragment.didNumber = numberObject.getString("number");
                        // When a has() check fails, such as for coins_per_number, coins or
                        // local_currency, the field is left with its previous value instead of
                        // being cleared.
                        if (numberObject.has("coins_per_number")) {
                            expiredEsimFragment.coinsPerNumber = numberObject.getString("coins_per_number");
                        }
                        expiredEsimFragment.freeMinutes = numberObject.getString("free_minutes");
                        expiredEsimFragment.smsEnabled = numberObject.getString("sms_enabled");
                        expiredEsimFragment.voiceEnabled = numberObject.getString("voice_enabled");
                        try {
                            expiredEsimFragment.supplier = numberObject.getString("supplier");
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                        expiredEsimFragment.productId = numberObject.getString("android_product_id");
                        expiredEsimFragment.yearlyProductId = numberObject.getString("android_product_id_yearly");
                        try {
                            if (numberObject.has("channels_included_count")) {
                                expiredEsimFragment.numberLines = numberObject.getString("channels_included_count");
                            }
                        } catch (JSONException e3) {
                            e3.printStackTrace();
                        }
                        try {
                            // tollFreePrices always ends up as a list. It holds the parsed prices,
                            // or is empty when the key is absent or any entry lacks name or price,
                            // since prices is assigned only after the whole loop succeeds.
                            if (numberObject.has("toll_free_prices")) {
                                JSONArray tollFreePrices = numberObject.getJSONArray("toll_free_prices");
                                ArrayList prices = new ArrayList();
                                for (int i = 0; i < tollFreePrices.length(); i++) {
                                    JSONObject tollFreeObject = tollFreePrices.getJSONObject(i);
                                    prices.add(new TollFreePrice(tollFreeObject.getString("name"), tollFreeObject.getString("price")));
                                }
                                expiredEsimFragment.tollFreePrices = prices;
                            } else {
                                expiredEsimFragment.tollFreePrices = new ArrayList();
                            }
                        } catch (JSONException e4) {
                            expiredEsimFragment.tollFreePrices = new ArrayList();
                            e4.printStackTrace();
                        }
                        if (numberObject.has("whatsapp_enabled")) {
                            try {
                                expiredEsimFragment.whatsapp = numberObject.getString("whatsapp_enabled");
                            } catch (JSONException e5) {
                                e5.printStackTrace();
                            }
                        }
                        try {
                            expiredEsimFragment.personalSms = numberObject.getString("PerSMSAfterFreeSMS");
                        } catch (JSONException e6) {
                            e6.printStackTrace();
                        }
                        try {
                            expiredEsimFragment.additionalData = numberObject.getString("aditional_data");
                        } catch (JSONException e7) {
                            e7.printStackTrace();
                        }
                        // The fully qualified name is needed because plain Number resolves to
                        // java.lang.Number.
                        expiredEsimFragment.number = new numero.bean.Number();
                        expiredEsimFragment.number.fromJson(numberObject);
                        // Android's getString converts non-string values to text. is_available
                        // sent as 1 or as "1" both give "1", which is the value onPostExecute
                        // tests.
                        expiredEsimFragment.pendingPrice = numberObject.getString("is_available");
                        expiredEsimFragment.countryName = numberObject.getString("country");
                        if (numberObject.has("coins")) {
                            expiredEsimFragment.coins = numberObject.getString("coins");
                        }
                        expiredEsimFragment.areaName = numberObject.getString("area");
                        expiredEsimFragment.areaId = numberObject.getString("area_id");
                        expiredEsimFragment.areaCode = numberObject.getString("area_code");
                        expiredEsimFragment.setupFee = numberObject.getString("setup_fee");
                        expiredEsimFragment.monthlyFee = numberObject.getString("monthly_fee");
                        // Both fields get the same docs_required value. onPostExecute compares
                        // docsRequiredCount with "1".
                        try {
                            expiredEsimFragment.documentsRequired = numberObject.getString("docs_required");
                            expiredEsimFragment.docsRequiredCount = numberObject.getString("docs_required");
                        } catch (JSONException e8) {
                            e8.printStackTrace();
                        }
                        try {
                            expiredEsimFragment.paypalEnabled = numberObject.getString("is_paypal_enabled");
                        } catch (JSONException e9) {
                            e9.printStackTrace();
                        }
                        // Reset to an empty object before the check, so a reply without
                        // subscription_price leaves no stale prices. All five strings are read
                        // before any is stored, so a missing key leaves the object empty rather
                        // than half-filled.
                        expiredEsimFragment.annualPrice = new SubscriptionPriceAnnually();
                        if (numberObject.has("subscription_price")) {
                            JSONObject subscriptionPrice = numberObject.getJSONObject("subscription_price");
                            String monthlyMonthlyPrice = subscriptionPrice.getString("monthly_subscription_monthly_price");
                            String monthlyYearlyPrice = subscriptionPrice.getString("monthly_subscription_yearly_price");
                            String yearlyMonthlyPrice = subscriptionPrice.getString("yearly_subscription_monthly_price");
                            String yearlyYearlyPrice = subscriptionPrice.getString("yearly_subscription_yearly_price");
                            // JSON keys are case-sensitive, so the capital D must match the reply
                            // exactly.
                            String yearlyDiscount = subscriptionPrice.getString("yearly_subscription_Discount");
                            SubscriptionPriceAnnually subscriptionAnnually = expiredEsimFragment.annualPrice;
                            subscriptionAnnually.monthlySubscriptionMonthlyPrice = monthlyMonthlyPrice;
                            subscriptionAnnually.monthlySubscriptionYearlyPrice = monthlyYearlyPrice;
                            subscriptionAnnually.yearlySubscriptionMonthlyPrice = yearlyMonthlyPrice;
                            subscriptionAnnually.yearlySubscriptionYearlyPrice = yearlyYearlyPrice;
                            subscriptionAnnually.yearlySubscriptionDiscount = yearlyDiscount;
                        }
                        if (numberObject.has("local_currency")) {
                            expiredEsimFragment.localCurrency = numberObject.getString("local_currency");
                        }
                        if (numberObject.has("local_currency_price")) {
                            JSONObject localPriceObject = numberObject.getJSONObject("local_currency_price");
                            // local_currency_price and discount_rates are both parsed into the
                            // same NumberLocalPrice shape.
                            expiredEsimFragment.numberLocalPrice = NumberLocalPrice.fromJson(localPriceObject);
                        }
                        if (numberObject.has("discount_rates")) {
                            JSONObject oJsonDiscount = numberObject.getJSONObject("discount_rates");
                            NumberLocalPrice oNumberLocalPriceFromJson = NumberLocalPrice.fromJson(oJsonDiscount);
                            expiredEsimFragment.discountPrice = oNumberLocalPriceFromJson;
                        }
                        expiredEsimFragment.number.getClass();
                        if (dataObject.has("payment_methods")) {
                            JSONObject paymentMethods = dataObject.getJSONObject("payment_methods");
                            expiredEsimFragment.paymentMethods = new PaymentMethods(paymentMethods);
                        }
                        // monthlyPrice is reset the same way as annualPrice. Its four strings are
                        // likewise all read before any is stored.
                        expiredEsimFragment.monthlyPrice = new SubscriptionPriceMonthly();
                        if (numberObject.has("subscription_price_monthly")) {
                            JSONObject monthlyPrice = numberObject.getJSONObject("subscription_price_monthly");
                            String originalPrice = monthlyPrice.getString("monthly_subscription_monthly_original_price");
                            String discount = monthlyPrice.getString("monthly_subscription_discount");
                            String discountPrice = monthlyPrice.getString("monthly_subscription_monthly_discount_price");
                            String yearlyPrice = monthlyPrice.getString("monthly_subscription_yearly_price");
                            SubscriptionPriceMonthly subPriceMonthly = expiredEsimFragment.monthlyPrice;
                            subPriceMonthly.monthlySubscriptionMonthlyOriginalPrice = originalPrice;
                            subPriceMonthly.monthlySubscriptionDiscount = discount;
                            subPriceMonthly.monthlySubscriptionMonthlyDiscountPrice = discountPrice;
                            subPriceMonthly.monthlySubscriptionYearlyPrice = yearlyPrice;
                        }
                        Area area = new Area();
                        expiredEsimFragment.area = area;
                        // discountPrice must be set before this line. Without discount_rates in
                        // this reply, the area receives whatever discountPrice held from an
                        // earlier reply.
                        area.localPrice = expiredEsimFragment.discountPrice;
                        // The number object names its area by area_id, area, monthly_fee and docs_required,
                        // which fromJson reads (parseJson wants an area list's id and name).
                        area.fromJson(numberObject);
                        // id and name are assigned after fromJson, so they always end as the
                        // area_id and area values read above, whatever fromJson stored.
                        Area oArea = expiredEsimFragment.area;
                        oArea.id = expiredEsimFragment.areaId;
                        oArea.name = expiredEsimFragment.areaName;
                        return null;
                    } catch (JSONException e18) {
                        e18.printStackTrace();
                        return null;
                    }
                }
                // String.valueOf turns a null status message into the text "null".
                expiredEsimFragment.responseCode = null;
                expiredEsimFragment.responseMessage = String.valueOf(httpConnection.getResponseMessage());
                return null;
            } catch (IOException exception) {
                exception.printStackTrace();
                expiredEsimFragment.responseCode = null;
                // toString gives the exception's class name followed by its message.
                expiredEsimFragment.responseMessage = exception.toString();
                return null;
            }
        } catch (IOException exception) {
            // Only a bad URL or an encoding failure reaches this point. No fragment field is
            // changed, so onPostExecute acts on the responseCode left from before.
            exception.printStackTrace();
            return null;
        }
    }

    @Override // android.os.AsyncTask
    public final void onCancelled(Object obj) {
        super.onCancelled((Void) obj);
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        // doInBackground returns null on every path, so result carries nothing.
        Void result = (Void) obj;
        ExpiredEsimFragment expiredEsimFragment = this.fragment;
        super.onPostExecute(result);
        try {
            expiredEsimFragment.getClass();
            try {
                // A failure while dismissing is logged and does not stop the branching below.
                Dialog dialog = expiredEsimFragment.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Code "1" with availability "1" opens documents or SIM details; code "1" otherwise
            // offers the availability dialog; "-2" and any other code, including one never set,
            // show responseMessage as the alert text.
            if ("1".equals(expiredEsimFragment.responseCode)) {
                if ("1".equals(expiredEsimFragment.pendingPrice)) {
                    if ("1".equals(expiredEsimFragment.docsRequiredCount)) {
                        ExpiredEsimFragment.openDocumentActivity(expiredEsimFragment);
                    } else {
                        ExpiredEsimFragment.openGalteNia(expiredEsimFragment);
                    }
                } else {
                    CleverTapEventLogHelper.getInstance().clickRebuyPhoneNumberAvailabilityPopup("not_available");
                    // category is the fragment's selected expired number. Its number goes to the
                    // dialog under the key "selected".
                    String selectedNumber = expiredEsimFragment.category.number;
                    EsimAvailabilityDialog esimAvailabilityDialog = new EsimAvailabilityDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("selected", selectedNumber);
                    esimAvailabilityDialog.setArguments(bundle);
                    // Gives the dialog a ConfirmCallback on the same fragment; its onNotifyMeClick
                    // starts the notify-me request.
                    esimAvailabilityDialog.callback = new ConfirmCallback(expiredEsimFragment);
                    esimAvailabilityDialog.show(expiredEsimFragment.getChildFragmentManager());
                }
            } else if ("-2".equals(expiredEsimFragment.responseCode)) {
                try {
                    CleverTapEventLogHelper.getInstance().clickRebuyPhoneNumberAvailabilityPopup("available_need_support");
                    // Prefixing "" turns a null message into the text "null" before it is passed
                    // on.
                    expiredEsimFragment.alertDialog("" + expiredEsimFragment.responseMessage);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else {
                expiredEsimFragment.alertDialog(expiredEsimFragment.responseMessage);
            }
        } catch (Exception e3) {
        }
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        super.onPreExecute();
    }
}
