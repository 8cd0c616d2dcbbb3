package app.galtenia.requests;

import android.content.Context;

import numero.api.ApiRequest2;

/**
 * A request of the number purchase screen that runs on its own executor; the screen stops it when
 * it is destroyed.
 */
public final class BackgroundRequest extends ApiRequest2 {
    public BackgroundRequest(Context context) {
        super(context);
    }
}
