/*
 * Runs one step of a network request chosen by an integer kind; the target object supplies the
 * connection factory, handler, executor and listener for that step. A fetch kind opens an HTTP
 * connection and parses the JSON envelope. It stores the outcome on the target, or on the delivery
 * runnable it builds, then posts that delivery to the target's handler. The delivery step runs
 * there and hands the stored outcome to the listener. The response field is written on the worker
 * and read on the handler thread, and a delivery is posted after each fetch whether or not it
 * succeeded.
 */
package numero.tasks;

import android.util.Log;
import numero.api.ApiRequest2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

import app.core3.AppConstantsFetcher;
import app.esim.purchase.LandingSession;
import app.esim.remote.GetAllPlatformsClient;
import app.model.BaseResponse2;
import numbers.NumbersResult;
import numbers.list.ApiCallState;
import numbertypes.NumberType;
import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumber;
import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumberDetails;
import numero.bean.app_constants.AppConstants;
import numero.bean.app_constants.AppConstantsData;
import numero.bean.numbers.Platform;
import numero.util.UrlConstant;

/**
 * The work of an API request, picked by kind: the request runs on the request's executor, and
 * its result is posted back on the request's handler as the matching delivery kind.
 * 14 loads the social-media platforms for {@link GetAllPlatformsClient}, 15 delivers them; 28 loads
 * the app constants for {@link AppConstantsFetcher}, 29 delivers them; 17 loads the user's active
 * numbers for {@link ApiCallState} (the my-numbers list), 18 delivers them as a {@link NumbersResult}; 16 sends the purchase
 * verification code of a {@link LandingSession} and delivers the answer.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Must be the class that the chosen kind casts to; a mismatched pair throws ClassCastException
     * inside run.
     */
    public final Object target;
    /**
     * Selects the switch branch; a kind with no branch only logs a warning.
     */
    public final int kind;
    /** What a delivery kind hands on. */
    public Object result;

    public TaskRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 14: {
                GetAllPlatformsClient client = (GetAllPlatformsClient) target;
                try {
                    HttpURLConnection connection = client.getURLConnection(new URL(UrlConstant.API_V2 + "/get_all_platforms"));
                    // Only HTTP 200 parses a body. Any other status leaves client.response as it
                    // was, so the delivery hands on the earlier value, or null if none was ever
                    // stored.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        String text = ApiRequest2.readBody(connection);
                        GetAllPlatformsClient.logLongMessage(text);
                        JSONObject json = new JSONObject(text);
                        BaseResponse2 response = new BaseResponse2();
                        // getString throws when response_code is absent, jumping to the catch
                        // before client.response is replaced. A missing response_message becomes
                        // an empty string.
                        response.responseCode = json.getString("response_code");
                        response.message = json.optString("response_message", "");
                        ArrayList<Platform> platforms = new ArrayList<>();
                        JSONObject data = json.optJSONObject("data");
                        // A missing data object or platforms array gives an empty platform list
                        // rather than null.
                        JSONArray array = data != null ? data.optJSONArray("platforms") : null;
                        for (int i = 0; array != null && i < array.length(); i++) {
                            platforms.add(Platform.fromJson(array.getJSONObject(i)));
                        }
                        response.data = platforms;
                        client.response = response;
                    }
                    connection.disconnect();
                } catch (Exception e) {
                    Log.e("Get_all_platforms", "request failed", e);
                }
                // Posted after the try/catch, so the listener is also called after a failed
                // request and then receives the previous or null response.
                client.handler.post(new TaskRunnable(client, 15));
                break;
            }
            case 15: {
                GetAllPlatformsClient client = (GetAllPlatformsClient) target;
                // A client stopped by its screen delivers nothing.
                if (!client.executor.isShutdown() && client.listener != null) {
                    client.listener.onResponse(client.response);
                }
                break;
            }
            case 28: {
                AppConstantsFetcher fetcher = (AppConstantsFetcher) target;
                // Created before the request so the parsed constants can travel in its result
                // field. A failure, a non-200 status or a data object without app_constants leaves
                // result null, and the listener receives null.
                TaskRunnable delivery = new TaskRunnable(fetcher, 29);
                try {
                    HttpURLConnection connection = fetcher.getURLConnection(new URL(UrlConstant.GET_APP_CONSTANTS));
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        JSONObject data = new JSONObject(ApiRequest2.readBody(connection)).optJSONObject("data");
                        if (data != null && data.has("app_constants")) {
                            AppConstantsData constants = new AppConstantsData();
                            constants.appConstants = new AppConstants();
                            constants.appConstants.parseFromJson(data.getJSONObject("app_constants"));
                            delivery.result = constants;
                        }
                    }
                    connection.disconnect();
                } catch (Exception e) {
                    Log.e("AppConstants", "request failed", e);
                }
                fetcher.handler.post(delivery);
                break;
            }
            case 29: {
                AppConstantsFetcher fetcher = (AppConstantsFetcher) target;
                // Same guard as kind 15: a shut-down executor or an unset listener drops the
                // result.
                if (!fetcher.executor.isShutdown() && fetcher.listener != null) {
                    fetcher.listener.onGetAppConstants((AppConstantsData) result);
                }
                break;
            }
            case 17: {
                ApiCallState state = (ApiCallState) target;
                try {
                    HttpURLConnection connection = state.getURLConnection(new URL(UrlConstant.GET_MY_NUMBER_2));
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        JSONObject json = new JSONObject(ApiRequest2.readBody(connection));
                        BaseResponse2 response = new BaseResponse2();
                        response.responseCode = json.getString("response_code");
                        response.message = json.optString("response_message", "");
                        NumbersResult result = new NumbersResult();
                        JSONObject data = json.optJSONObject("data");
                        JSONArray array = data != null ? data.optJSONArray("numbers") : null;
                        for (int i = 0; array != null && i < array.length(); i++) {
                            JSONObject item = array.getJSONObject(i);
                            MyNumber number = new MyNumber();
                            number.id = item.optString("id");
                            number.number = item.optString("number");
                            number.countryName = item.optString("country_name");
                            number.areaName = item.optString("area_name");
                            // The label switch needs a type; a number not marked hidden or eSIM is a real one.
                            String type = item.optString("numbers_type");
                            // The match is exact and case-sensitive. For example, "esim" gives
                            // eSIM_Number, but "ESIM", or a missing key (optString yields an empty
                            // string), gives Real_Number.
                            number.numbersType = "hide".equals(type) ? NumberType.Hide_Number
                                    : "esim".equals(type) ? NumberType.eSIM_Number : NumberType.Real_Number;
                            number.details = new MyNumberDetails();
                            number.details.fillFromJson(item);
                            // Copied only after fillFromJson has filled the details, because it
                            // reads their isSelected.
                            number.isSelected = number.details.isSelected;
                            result.numbers.add(number);
                        }
                        // True only when the value reads as the string "1". A JSON number 1 also
                        // qualifies, since optString turns it into "1", but "true", a missing key
                        // or a missing data object gives false.
                        result.isDefaultNumber = data != null && "1".equals(data.optString("is_default_number"));
                        response.data = result;
                        state.response = response;
                    }
                    connection.disconnect();
                } catch (Exception e) {
                    Log.e("Get_my_numbers", "request failed", e);
                }
                state.handler.post(new TaskRunnable(state, 18));
                break;
            }
            case 18: {
                ApiCallState state = (ApiCallState) target;
                // A loader stopped by its screen delivers nothing.
                if (!state.executor.isShutdown() && state.callback != null) {
                    state.callback.onResponse(state.response);
                }
                break;
            }
            case 16: {
                // The purchase verification screen's code, sent for the pending purchase it pays; the envelope's code
                // and message fill the session's response (left empty when the server can't be read).
                LandingSession session = (LandingSession) target;
                try {
                    // Sends the session's body as the single form field "code".
                    HttpURLConnection connection = session.postURLConnection(new URL(UrlConstant.VerifyPayment),
                            Collections.singletonMap("code", session.body));
                    // 200 is the same HTTP_OK status the other kinds check.
                    if (connection.getResponseCode() == 200) {
                        JSONObject json = new JSONObject(ApiRequest2.readBody(connection));
                        // Fills fields of the session's existing response object instead of
                        // replacing it, so that object must exist before this kind runs. If
                        // response_code is absent, getString throws and the message keeps its old
                        // value.
                        session.response.responseCode = json.getString("response_code");
                        session.response.message = json.optString("response_message", "");
                    }
                    connection.disconnect();
                } catch (Exception e) {
                    Log.e("VerifyPayment", "request failed", e);
                }
                // Unlike the other kinds, delivery is an inline lambda with the same shutdown and
                // callback guard, so no separate delivery kind exists for 16.
                session.handler.post(() -> {
                    if (!session.executor.isShutdown() && session.callback != null) {
                        session.callback.onResponse(session.response);
                    }
                });
                break;
            }
            default:
                Log.w("TaskRunnable", "no task of kind " + kind + " for " + target);
        }
    }
}
