/*
 * Holds a token, a result slot and an account field for a call-info request; the constructor
 * starts no work.
 */
package numero.api;

import android.content.Context;

import app.model.BaseResponse2;

public final class CallInfoRequest extends ApiRequest2 {

    public org.linphone.p_2 linphoneAccount;
    public String token;
    public BaseResponse2 result;

    public CallInfoRequest(Context context){
        super(context);
    }
}
