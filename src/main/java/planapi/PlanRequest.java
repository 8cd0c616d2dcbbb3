/*
 * Posts country_id to get_country_local_plans and parses the response's data object into a
 * DalreMexResponse.
 */
package planapi;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

import localplan.DalreMexResponse;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;
import numero.util.UrlConstant;

/**
 * The local calling plans of one country, with the payment methods they can be bought with, in a
 * DalreMexResponse. Starts at once on the request's executor; the response reaches callback on the
 * main thread, null when the request fails.
 */
public class PlanRequest extends ApiRequest2 {
    public ActivityCallback callback;

    public PlanRequest(Context context, String countryId) {
        super(context);
        HashMap<String, String> params = new HashMap<>();
        params.put("country_id", countryId);
        post(UrlConstant.get_country_local_plans, params, (json, response) -> {
            // Runs before callback; without a data object response.data stays unset, so the
            // callback must check it.
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                response.data = DalreMexResponse.parse(data);
            }
        }, response -> {
            // callback must be set right after construction on the main thread; a response that
            // arrives while it is null is dropped.
            if (callback != null) {
                callback.onResponse(response);
            }
        });
    }
}
