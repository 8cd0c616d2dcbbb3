/*
 * The constructor reads the label of wheel item index, sorts it against the activity's prize
 * labels, writes prizeName, prizeType and wonBalance on the activity, then queues spin on the
 * executor. spin posts gift_type and gift_amount, reads the reply into a SpinResult and posts it
 * to onSpinResult. The post is skipped when the executor is shut down or the activity destroyed. A
 * failed request still delivers a SpinResult, with status left null.
 */
package tasks;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import numero.api.ApiRequest2;
import numero.coins.WheelActivity;
import numero.util.UrlConstant;

import org.json.JSONObject;

import spinresults.SpinResult;

/**
 * A spin of the lucky wheel: the slice the wheel stopped on names the prize (a coins or balance
 * amount, a number gift, or no luck), which the server counts against the day's spins; the answer
 * goes to the screen on the main thread.
 */
public final class WheelApiTask extends ApiRequest2 {
    public final WheelActivity activity;

    public WheelApiTask(WheelActivity activity, int index) {
        super(activity);
        this.activity = activity;
        // index must be valid for wheelItems, or get throws in the constructor before any request
        // is made.
        String label = activity.wheelItems.get(index).topText;
        activity.prizeName = label;
        // amount starts as the label text, so coins and balance prizes send their label as the
        // amount: a slice labelled 50 sends "50".
        String type, amount = label;
        if (label.equals(activity.prizeGift)) {
            activity.prizeType = "Number";
            type = "number";
            amount = "1";
        } else if (label.equals(activity.prizeGoodLuck)) {
            activity.prizeType = "No-Luck";
            type = "no-luck";
            amount = "0";
        } else if (label.equals(activity.prizeHalfCoin) || label.equals(activity.prizeCentCoin)) {
            activity.prizeType = "Balance";
            type = "balance";
        } else {
            activity.prizeType = "Coins";
            type = "coins";
        }
        activity.wonBalance = amount;
        // Copied into final locals so the lambda can capture them.
        final String giftType = type, giftAmount = amount;
        executor.execute(() -> spin(giftType, giftAmount));
    }

    private void spin(String type, String amount) {
        SpinResult result = new SpinResult();
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("gift_type", type);
            params.put("gift_amount", amount);
            HttpURLConnection connection = postURLConnection(new URL(UrlConstant.SPIN_THE_LUCKY_WHEEL), params);
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                StringBuilder body = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                // Lines are joined without separators, which the JSON parser tolerates.
                for (String line; (line = reader.readLine()) != null; ) body.append(line);
                JSONObject root = new JSONObject(body.toString());
                result.status = root.getString("response_code");
                result.message = root.optString("response_message");
                JSONObject data = root.optJSONObject("data");
                if (data != null) {
                    result.number = data.optString("number");
                    result.coinsWon = data.optString("coins_won");
                    result.balance = data.optString("total_coins");
                    result.wheelEnabled = data.optString("lucky_wheel_enabled");
                    result.usedSpins = data.optInt("used_spins");
                    result.watchedVideos = data.optInt("watched_videos");
                    result.extraSpins = data.optInt("extra_spins");
                }
            }
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler.post(() -> {
            if (!executor.isShutdown() && !activity.isDestroyed()) activity.onSpinResult(result);
        });
    }
}
