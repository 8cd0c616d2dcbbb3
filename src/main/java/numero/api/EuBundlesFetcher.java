package numero.api;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.BaseResponse2;
import numero.bean.balance.creditbundle.SupportedCountry;
import numero.bean.local_esim.PaymentMethods;
import numero.virtualsim.recharge.eu.model.EUBundle;
import numero.virtualsim.recharge.eu.model.EUBundleResponse;

/**
 * Kind 0 loads the Europe bundles on the task's executor and posts kind 1, which hands the result
 * to the task's listener on the main thread.
 */
public final class EuBundlesFetcher implements Runnable {
    public final EuBundlesTask task;
    public final int kind;

    public EuBundlesFetcher(EuBundlesTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            try {
                HashMap<String, String> params = task.requestBody != null ? task.requestBody : new HashMap<>();
                HttpURLConnection connection = task.postURLConnection(new URL("https://api.mobile-carrier.example/api/v2/eu-calling-plan/bundles"), params);
                if (connection.getResponseCode() == 200) {
                    JSONObject json = new JSONObject(ApiRequest2.readBody(connection));
                    BaseResponse2 response = new BaseResponse2();
                    response.responseCode = json.getString("response_code");
                    response.message = json.optString("response_message");
                    JSONObject data = json.optJSONObject("data");
                    if (data != null) {
                        response.data = parse(data);
                    }
                    task.result = response;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            task.handler.post(new EuBundlesFetcher(task, 1));
        } else if (!task.executor.isShutdown() && task.listener != null) {
            task.listener.onResponse(task.result);
        }
    }

    private static EUBundleResponse parse(JSONObject data) throws Exception {
        EUBundleResponse result = new EUBundleResponse();
        result.euBundles = new ArrayList<>();
        JSONArray bundles = data.optJSONArray("eu_bundles");
        for (int i = 0; bundles != null && i < bundles.length(); i++) {
            JSONObject item = bundles.getJSONObject(i);
            EUBundle bundle = new EUBundle();
            bundle.bundleId = item.optString("id");
            bundle.title = item.optString("title");
            bundle.description = item.optString("description");
            bundle.note = item.optString("note");
            bundle.phoneCode = item.optString("phone_code");
            bundle.withNumber = item.optString("with_number").equals("1");
            bundle.price = item.optString("price");
            bundle.identifier = item.optString("android_identifier");
            bundle.localCurrencyPrice = item.optString("local_currency_price");
            bundle.localCurrency = item.optString("local_currency");
            JSONArray countries = item.optJSONArray("supported_countries");
            bundle.supportedCountries = countries != null ? SupportedCountry.parseList(countries) : new ArrayList<>();
            result.euBundles.add(bundle);
        }
        if (data.has("payment_methods")) {
            result.paymentMethods = new PaymentMethods(data.getJSONObject("payment_methods"));
        }
        return result;
    }
}
