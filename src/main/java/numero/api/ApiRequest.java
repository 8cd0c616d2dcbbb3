package numero.api;

import android.content.Context;

/** The first form of the app's API request base; it opens its connections as {@link ApiRequest2} does. */
public class ApiRequest extends ApiRequest2 {
    public ApiRequest(Context context) {
        super(context);
    }
}
