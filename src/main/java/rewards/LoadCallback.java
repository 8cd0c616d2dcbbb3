/*
 * Passes the screen's rewarded-video events on to the daily check-in request. A finished video
 * always triggers checkIn, while a failed load does so only when the screen is waiting on action
 * 2. checkIn then posts to the server on a fresh request's executor and parses the coins and the
 * week's days. It updates the screen on the handler's thread.
 */
package rewards;


import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import model.CoinDay;

import numero.ads.AdsCallback;
import numero.api.ApiRequest2;
import numero.coins.DailyCheckIn;
import numero.util.AppPreferences;
import numero.util.UrlConstant;

import org.json.JSONArray;
import org.json.JSONObject;
import org.linphone.R;

/**
 * The daily check-in's rewarded video: once the bonus is claimed (pendingAction 2), a watched video,
 * or none to be had, leads to the check-in on the server; its answer updates the screen.
 */
public final class LoadCallback implements AdsCallback {
    public final DailyCheckIn activity;

    public LoadCallback(DailyCheckIn activity) {
        this.activity = activity;
    }

    @Override
    public void onRewardedAdLoaded(boolean fromSermonSettings) {
    }

    @Override
    public void onInterstitialClosed() {
    }

    @Override
    public void onRewardedVideoShown() {
    }

    @Override
    public void onRewardedVideoFinished(double amount, String name) {
        checkIn();
    }

    @Override
    public void onRewardedAdFailedToLoad() {
        if (activity.pendingAction == 2) checkIn();
    }

    @Override
    public void onRewardedVideoClosed(boolean finished) {
    }

    public void checkIn() {
        // This is cleared first, so a later failed-load event does not start a second check-in for
        // the same claim.
        activity.pendingAction = 0;
        ApiRequest2 request = new ApiRequest2(activity);
        request.executor.execute(() -> {
            // With these defaults, every failure path ends in the error dialog. The code stays "0"
            // unless the server answered, so a non-200 status or an exception shows the message,
            // which may be null.
            String code = "0", message = null, coins = null, added = null;
            ArrayList<CoinDay> days = new ArrayList<>();
            try {
                HttpURLConnection connection = request.postURLConnection(new URL(UrlConstant.CHECK_IN), new HashMap<>());
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    StringBuilder body = new StringBuilder();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    // Lines are joined without separators, which does not change how the JSON
                    // parses.
                    for (String line; (line = reader.readLine()) != null; ) body.append(line);
                    JSONObject root = new JSONObject(body.toString());
                    code = root.getString("response_code");
                    message = root.optString("response_message");
                    JSONObject data = root.optJSONObject("data");
                    if (data != null) {
                        coins = data.optString("total_coins");
                        added = data.optString("coins_added");
                        JSONArray list = data.optJSONArray("days");
                        for (int i = 0; list != null && i < list.length(); i++) days.add(CoinDay.fromJson(list.getJSONObject(i)));
                    }
                }
                connection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
            final boolean done = "1".equals(code);
            final String text = message, total = coins, gift = added;
            request.handler.post(() -> {
                // Nothing happens once the screen is destroyed, because the answer can arrive
                // after the screen is gone.
                if (activity.isDestroyed()) return;
                if (!done) {
                    activity.showMessageDialog("", text);
                    return;
                }
                activity.canCheckIn = false;
                activity.totalCoinsText.setText(total);
                // The new total is also saved in preferences, so it persists beyond this screen.
                AppPreferences.getInstance().setCoins(total);
                activity.checkInButton.setEnabled(false);
                activity.checkInButton.setText(R.string.already_check);
                // With fewer than seven days, the week view is left untouched.
                if (days.size() >= 7) activity.bindWeekStatus(days);
                activity.showGiftDialog(Integer.parseInt(gift));
            });
        });
    }
}
