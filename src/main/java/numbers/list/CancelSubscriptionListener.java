package numbers.list;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import app.cyvaria.BundleActionCallback;
import app.model.BaseResponse2;
import numero.api.ApiRequest2;
import numero.util.UrlConstant;
import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumber;

/**
 * The confirm of the cancel-subscription dialog in the my-numbers list: the number's renewal is
 * switched off on the server (the auto-renew request of the list's renew box); on success its
 * details read as cancelled and the row shows the gray "subscription canceled" link, otherwise the
 * server's message is shown.
 */
public final class CancelSubscriptionListener implements BundleActionCallback {
    public final NumberListAdapter adapter;
    public final MyNumber number;

    public CancelSubscriptionListener(NumberListAdapter adapter, MyNumber number) {
        this.adapter = adapter;
        this.number = number;
    }

    @Override
    public void onAction() {
        final ApiRequest2 request = new ApiRequest2(adapter.hostActivity);
        final HashMap<String, String> params = new HashMap<>();
        params.put("number", number.number);
        params.put("auto_renew", "0");
        request.executor.execute(() -> {
            BaseResponse2 response = null;
            try {
                HttpURLConnection connection = request.postURLConnection(new URL(UrlConstant.UPDATE_AUTO_RENEW), params);
                if (connection.getResponseCode() == 200) {
                    StringBuilder body = new StringBuilder();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    for (String line; (line = reader.readLine()) != null; ) {
                        body.append(line);
                    }
                    org.json.JSONObject json = new org.json.JSONObject(body.toString());
                    response = new BaseResponse2();
                    response.responseCode = json.optString("response_code");
                    response.message = json.optString("response_message");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            final BaseResponse2 result = response;
            request.handler.post(() -> {
                if (result != null && result.isSuccess()) {
                    if (number.details != null) {
                        number.details.autoRenewEnabled = false;
                        number.details.subscriptionCanceled = "1";
                    }
                    adapter.notifyDataSetChanged();
                } else if (result != null) {
                    adapter.baseActivity.alertDialog(result.getMessage());
                }
            });
        });
    }
}
