/*
 * onClick reads the box after the tap has toggled it and sends that state through sendAutoRenew,
 * which posts number and auto_renew ("1" or "0") to UPDATE_AUTO_RENEW with ApiRequest2. The reply
 * decides whether the local MyNumber details keep the new flag or the box is toggled back.
 */
package handlers;

import android.view.View;
import android.widget.CheckBox;

import java.util.HashMap;
import java.util.function.Consumer;

import app.model.BaseResponse2;

import numbers.list.NumberListAdapter;

import numero.api.ApiRequest2;
import numero.util.UrlConstant;
import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumber;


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
        // Read once before the request so the reply handler works with the state the user chose,
        // even if the box changes meanwhile.
        final boolean enabled = checkBox.isChecked();
        sendAutoRenew(adapter, number, enabled, result -> {
            if (result != null && result.isSuccess()) {
                // Details may be null; then only the box holds the new state.
                if (number.details != null) {
                    number.details.autoRenewEnabled = enabled;
                }
            } else {
                // Reverting the box alone covers a null result; only a non-null failed result also
                // shows its message.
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
        request.post(UrlConstant.UPDATE_AUTO_RENEW, params, null, then);
    }
}
