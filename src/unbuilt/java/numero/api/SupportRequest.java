/*
 * Holds a text field, a callback and a result slot for a support request; the constructor starts
 * no work.
 */
package numero.api;

import android.content.Context;

import app.ui.clicks.MultiEventListener;
import app.model.BaseResponse2;

public final class SupportRequest extends ApiRequest2 {

    public String text;
    public MultiEventListener callback;

    public BaseResponse2 result;

    public SupportRequest(Context context) {
        super(context);
    }
}
