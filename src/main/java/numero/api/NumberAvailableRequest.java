/*
 * Holds the expired number to ask about, the callbacks, and the response code and message that
 * NumberAvailableTask fills; the constructor starts no work.
 */
package numero.api;

import android.content.Context;

import app.esim.ConfirmCallback;
import app.model.MyExpiredNumber;
import availability.NumberAvailableCallback;

public final class NumberAvailableRequest extends ApiRequest2 {

    public NumberAvailableCallback callback;
    public MyExpiredNumber numberInfo;
    public ConfirmCallback dialogCallback;
    public String responseCode;
    public String responseMessage;

    public NumberAvailableRequest(Context context){
        super(context);
    }
}
