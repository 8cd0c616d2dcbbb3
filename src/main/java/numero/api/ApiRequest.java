/*
 * Extends ApiRequest2 and, only when the object is exactly an ApiRequest, fetches the coins
 * centre. loadCoinsCenter runs on the executor, copies each field of the reply's data object into
 * a CoinCenter and posts an ApiResponse to the main thread. callback and listener receive the same
 * response object, callback first. Subclasses inherit the Callback interface and the two fields
 * without starting this fetch.
 */
package numero.api;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import model.ApiResponse;

import numero.bean.coins.CoinCenter;
import numero.util.UrlConstant;

import org.json.JSONObject;

/**
 * The first form of the app's API request base; it opens its connections as {@link ApiRequest2} does.
 * Made as itself (not a subclass), it is the coins screens' load of the user's coins centre: the answer,
 * its data a {@link CoinCenter}, goes to the callback or listener that the screen sets.
 */
public class ApiRequest extends ApiRequest2 {
    /** Hears the coins centre's answer on the main thread. */
    public interface Callback {
        void onResponse(ApiResponse response);
    }

    /**
     * Both hooks receive the same response, so two observers can follow one request; either hook
     * may stay null.
     */
    public Callback callback;
    public Callback listener;

    public ApiRequest(Context context) {
        super(context);
        // The exact-class check stops subclasses from starting the coins-centre load when they
        // call this constructor.
        if (getClass() == ApiRequest.class) {
            executor.execute(this::loadCoinsCenter);
        }
    }

    private void loadCoinsCenter() {
        // The response is created before the try, so one is always posted, with default fields
        // after a failure.
        ApiResponse response = new ApiResponse();
        try {
            HttpURLConnection connection = postURLConnection(new URL(UrlConstant.GET_COINS_CENTER), new HashMap<>());
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                StringBuilder body = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                for (String line; (line = reader.readLine()) != null; ) {
                    body.append(line);
                }
                JSONObject root = new JSONObject(body.toString());
                // getString throws when response_code is absent; that skips the data parse and
                // leaves the response empty.
                response.responseCode = root.getString("response_code");
                response.message = root.optString("response_message");
                JSONObject data = root.optJSONObject("data");
                if (data != null) {
                    CoinCenter coinCenter = new CoinCenter();
                    // A missing key gives an empty string from optString and 0 from optInt, so
                    // absent fields never throw.
                    coinCenter.coinsPerNumber = data.optString("coins_per_number");
                    coinCenter.coinsPerNumberOld = data.optString("coins_per_number_old");
                    coinCenter.termsLink = data.optString("terms_link");
                    // eligible is true only for the integer 1: a value of 1 gives true, while 0 or
                    // a missing key gives false.
                    coinCenter.eligible = data.optInt("eligible") == 1;
                    coinCenter.coins = data.optString("coins");
                    coinCenter.todayCheckedIn = data.optString("today_checked_in");
                    coinCenter.dailyCheckinReward = data.optString("daily_checkin_reward");
                    coinCenter.luckyWheelEnabled = data.optString("lucky_wheel_enabled");
                    coinCenter.maxLuckyWheelSpins = data.optInt("max_lucky_wheel_spins");
                    coinCenter.availableSpins = data.optInt("available_spins");
                    coinCenter.unreadNotificationsCount = data.optInt("unread_notifications_count");
                    coinCenter.luckyWheelMaxRewardedSpins = data.optInt("lucky_wheel_max_rewarded_spins");
                    coinCenter.gainedSpinsCount = data.optInt("gained_spins_count");
                    coinCenter.gainedUsedSpins = data.optInt("gained_used_spins");
                    coinCenter.maxLuckyWheelCoins = data.optString("max_lucky_wheel_coins");
                    coinCenter.fbShareReward = data.optString("fb_share_reward");
                    coinCenter.fbCanShare = data.optString("fb_can_share");
                    coinCenter.coinsFromInvitation = data.optString("coins_from_invitation");
                    coinCenter.androidMediator = data.optString("android_mediator");
                    coinCenter.surpriseBoxTarget = data.optString("surprise_box_target");
                    // The server's integer is used as an ordinal of SurpriseBoxStatus, and a
                    // missing key maps to ordinal 0. An index outside the enum throws, and the
                    // catch below absorbs it. In that case data stays unset, while responseCode
                    // and message keep the values already read.
                    coinCenter.surpriseBoxStatus = CoinCenter.SurpriseBoxStatus.values()[data.optInt("surprise_box_status")];
                    response.data = coinCenter;
                }
            }
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler.post(() -> {
            // A cancelled request delivers to neither hook.
            if (executor.isShutdown()) return;
            if (callback != null) callback.onResponse(response);
            if (listener != null) listener.onResponse(response);
        });
    }
}
