package handlers;

import android.view.View;
import android.widget.CheckBox;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.function.Consumer;

import app.model.BaseResponse2;

import numbers.list.NumberListAdapter;

import numero.api.ApiRequest2;
import numero.util.UrlConstant;
import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumber;

import org.json.JSONObject;

/**
 * The auto-renew box of a number in the my-numbers list: a tap sends the new state to the server;
 * on success the number's details keep it, otherwise the box goes back and the reason is shown.
 */
public final class CheckClickListener implements View.OnClickListener {
    public final NumberListAdapter adapter;
    public final MyNumber number;
    public final CheckBox checkBox;
    public final int kind;

    public CheckClickListener(NumberListAdapter adapter, MyNumber number, CheckBox checkBox, int kind) {
        this.adapter = adapter;
        this.number = number;
        this.checkBox = checkBox;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        final boolean enabled = checkBox.isChecked();
        sendAutoRenew(adapter, number, enabled, result -> {
            if (result != null && result.isSuccess()) {
                if (number.details != null) {
                    number.details.autoRenewEnabled = enabled;
                }
            } else {
                checkBox.setChecked(!enabled);
                if (result != null) {
                    adapter.baseActivity.alertDialog(result.getMessage());
                }
            }
        });
    }

    /** Sends the number's auto-renew state; the answer (null when the request fails) reaches then on the main thread. */
    public static void sendAutoRenew(NumberListAdapter adapter, MyNumber number, boolean enabled, Consumer<BaseResponse2> then) {
        final ApiRequest2 request = new ApiRequest2(adapter.hostActivity);
        final HashMap<String, String> params = new HashMap<>();
        params.put("number", number.number);
        params.put("auto_renew", enabled ? "1" : "0");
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
                    JSONObject json = new JSONObject(body.toString());
                    response = new BaseResponse2();
                    response.responseCode = json.optString("response_code");
                    response.message = json.optString("response_message");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            final BaseResponse2 result = response;
            request.handler.post(() -> then.accept(result));
        });
    }
}
