/*
 * Fetches one of two referral resources over HTTP GET and hands the parsed result to a listener.
 * taskType picks the endpoint, the parser and the listener type: 0 reads the history list with a
 * balance, and any other value reads the referral info and also saves its raw JSON in the
 * preferences manager. doInBackground reads the whole body, logs it in chunks and fills a
 * BaseResponse2 with the response code, message and parsed model. onPostExecute then passes that
 * result, possibly null, to the listener, so the listener field must be set before that step runs.
 */
package referral;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.zensavan.common.utils.NumeroPrefsManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import app.model.BaseResponse2;

import numero.api.ActivityCallback;
import numero.api.ApiRequestTask;
import numero.api.referral.ReferralHistoryInfo;
import numero.api.referral.ReferralHistoryItem;
import numero.api.referral.ReferralInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import referral.ui.ReferralAndEarnCallbacks;
import referral.ui.ReferralHistoryCallbacks;

/**
 * Loads the referral history (task type 0) or the referral info (any other task type).
 */
public final class ReferralTask extends ApiRequestTask {
    /**
     * Fixed at construction and read by every lifecycle step: 0 selects history, and any other
     * value, negative ones included, selects info.
     */
    public final int taskType;
    /**
     * Read only in onPostExecute and cast there. It must implement ReferralHistoryCallbacks when
     * taskType is 0 and ReferralAndEarnCallbacks otherwise, or the cast throws ClassCastException.
     * A null listener only skips the notification.
     */
    public ActivityCallback listener;

    public ReferralTask(FragmentActivity context, int taskType) {
        super(context);
        this.taskType = taskType;
    }

    @Override
    public final void onPreExecute() {
        // Both task types behave the same here and defer to the superclass.
        switch (this.taskType) {
            case 0:
                super.onPreExecute();
                return;
            default:
                super.onPreExecute();
        }
    }

    @Override
    public final void onPostExecute(BaseResponse2 result) {
        // The superclass handler runs before the listener is told, and the listener receives the
        // result unchanged, even when it is null.
        switch (taskType) {
            case 0: {
                BaseResponse2 response = result;
                super.onPostExecute(response);
                ReferralHistoryCallbacks callback = (ReferralHistoryCallbacks) listener;
                if (callback != null) {
                    callback.onResponse(response);
                }
                break;
            }
            default: {
                BaseResponse2 response = result;
                super.onPostExecute(response);
                ReferralAndEarnCallbacks callback = (ReferralAndEarnCallbacks) listener;
                if (callback != null) {
                    callback.onResponse(response);
                }
            }
        }
    }

    @Override
    public final void onCancelled(BaseResponse2 result) {
        // Both task types defer to the superclass with the same result.
        switch (taskType) {
            case 0: {
                super.onCancelled(result);
                break;
            }
            default:
                super.onCancelled(result);
        }
    }

    @Override
    public final BaseResponse2 doInBackground(Void[] params) {
        // Three outcomes: null on IOException or a non-200 status; a BaseResponse2 with no fields
        // set when the body does not parse as expected; otherwise a filled response whose data is
        // the parsed model.
        switch (taskType) {
            case 0: {
                Void[] key = params;
                StringBuilder sb = new StringBuilder();
                BaseResponse2 response = null;
                try {
                    HttpURLConnection connection = createGetConnection(
                            new URL("https://api.service.example/api/v2/referral/history"));
                    // Any status other than 200 skips reading entirely, so response stays null.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        BufferedReader reader = new BufferedReader(
                                new InputStreamReader(connection.getInputStream()));
                        String line = "";
                        // Lines are joined without their line breaks, which the JSON parser does
                        // not need.
                        while ((line = reader.readLine()) != null) {
                            sb.append(line);
                        }
                        logHistoryBody(sb.toString());
                        // Created before parsing, so a JSONException still returns this empty
                        // object rather than null.
                        response = new BaseResponse2();
                        try {
                            JSONObject data = new JSONObject(sb.toString());
                            // Each getter throws JSONException on a missing or mistyped key, and
                            // the response fields are only assigned after all reads succeed, so
                            // one bad field leaves all of them unset.
                            String rc = data.getString("response_code");
                            String message = data.getString("response_message");
                            JSONObject jobject = data.getJSONObject("data");
                            JSONArray jarray = jobject.getJSONArray("referral_history");
                            double balance = jobject.getDouble("NumeroMoney_balance");
                            ArrayList<ReferralHistoryItem> items = new ArrayList<>();
                            // Each array entry parses itself into a ReferralHistoryItem, keeping
                            // the server's order.
                            for (int i = 0; i < jarray.length(); i++) {
                                ReferralHistoryItem item = new ReferralHistoryItem();
                                item.parseJson(jarray.getJSONObject(i));
                                items.add(item);
                            }
                            ReferralHistoryInfo info = new ReferralHistoryInfo();
                            info.items = items;
                            // The balance read from the data object becomes the total reward.
                            info.totalReward = balance;
                            response.responseCode = rc;
                            response.message = message;
                            response.data = info;
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }
                } catch (IOException e3) {
                    // A network failure returns null whether or not any body was read.
                    e3.printStackTrace();
                    response = null;
                }
                return response;
            }
            default: {
                Void[] key = params;
                StringBuilder sb = new StringBuilder();
                BaseResponse2 response = null;
                try {
                    HttpURLConnection connection = createGetConnection(
                            new URL("https://api.service.example/api/v2/referral/info"));
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        BufferedReader reader = new BufferedReader(
                                new InputStreamReader(connection.getInputStream()));
                        String line = "";
                        while ((line = reader.readLine()) != null) {
                            sb.append(line);
                        }
                        logInfoBody(sb.toString());
                        response = new BaseResponse2();
                        try {
                            JSONObject data = new JSONObject(sb.toString());
                            String rc = data.getString("response_code");
                            String message = data.getString("response_message");
                            JSONObject jobject = data.getJSONObject("data");
                            // The raw data object is stored as a JSON string before it is parsed
                            // into ReferralInfo.
                            NumeroPrefsManager.getInstance().saveReferralInfo(jobject.toString());
                            ReferralInfo info = new ReferralInfo();
                            info.parseJson(jobject);
                            response.responseCode = rc;
                            response.message = message;
                            response.data = info;
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }
                } catch (IOException e3) {
                    e3.printStackTrace();
                    response = null;
                }
                return response;
            }
        }
    }

    /** Logs the body in chunks of at most 4000 characters. */
    public static void logInfoBody(String body) {
        // Recurses on the remainder. For example, a 9000-character body logs 4000, then 4000, then
        // 1000 characters as three entries, and an empty body logs one empty entry.
        int maxLogSize = 4000;
        if (body.length() > maxLogSize) {
            Log.d("Get_all_platforms", body.substring(0, maxLogSize));
            logInfoBody(body.substring(maxLogSize));
        } else {
            Log.d("Get_all_platforms", body);
        }
    }

    /** Logs the body in chunks of at most 4000 characters. */
    public static void logHistoryBody(String body) {
        // Same chunking and tag as logInfoBody, so history and info bodies look alike in the log.
        int maxLogSize = 4000;
        if (body.length() > maxLogSize) {
            Log.d("Get_all_platforms", body.substring(0, maxLogSize));
            logHistoryBody(body.substring(maxLogSize));
        } else {
            Log.d("Get_all_platforms", body);
        }
    }
}
