/*
 * The constructor sends the request at once through ApiRequest2.post. It passes an empty parameter
 * map, a parser that builds a PhoneNumbersResponse from data, and a delivery step that calls
 * callback.
 */
package wb0;

import android.content.Context;

import java.util.HashMap;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;
import numero.bean.numbers.PhoneNumbersResponse;
import numero.util.UrlConstant;

/**
 * Loads the phone number categories with their countries when it is made, and hands the response
 * (data: {@link PhoneNumbersResponse}) to {@link #callback} on the main thread. A failed request
 * hands on null.
 */
public final class CategoryLoader extends ApiRequest2 {
    public ActivityCallback callback;

    public CategoryLoader(Context context) {
        super(context);
        post(UrlConstant.GetPhoneNumbersCategories, new HashMap<>(), (json, response) -> {
            // Without a data key the response is passed on with data unset rather than failing.
            if (json.has("data")) {
                PhoneNumbersResponse data = new PhoneNumbersResponse();
                data.parseFromJson(json.getJSONObject("data"));
                response.data = data;
            }
        }, response -> {
            // callback is read at delivery time, so it can be assigned after construction.
            if (callback != null) {
                callback.onResponse(response);
            }
        });
    }
}
