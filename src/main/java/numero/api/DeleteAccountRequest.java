/*
 * Holds the callback and result that DeleteAccountTask reads and fills; the constructor starts no
 * task.
 */
package numero.api;

import android.content.Context;

import numero.profile.dialogs.OnCodeEnteredListener;
import app.model.BaseResponse2;

public final class DeleteAccountRequest extends ApiRequest2 {

    public OnCodeEnteredListener callback;
    public BaseResponse2 result;

    public DeleteAccountRequest(Context context){
        super(context);
    }
}
