/*
 * Holds the input and output of a rate lookup for a dialed prefix. It has no method of its own and
 * starts nothing in its constructor, so whatever runs the lookup reads params and prefix and fills
 * response.
 */
package numero.api;

import android.content.Context;

import java.util.Map;

import app.model.BaseResponse2;

/**
 * The call rate of the number being typed in the dialer, looked up by its prefix; run by
 * tasks.ApiRunnable kind 16, which hands response (data: a Tariff) to listener.
 */
public final class DefaultAdapter extends ApiRequest2 {
    public Map<String, String> params;
    public String prefix;
    public ActivityCallback listener;
    public BaseResponse2 response;

    public DefaultAdapter(Context context) {
        super(context);
    }
}
