/*
 * Holds the inputs and shared result for a mobile number change, and starts the network phase of
 * ChangeMobileNumberTask on its executor as soon as it is built; the callback and task fields are
 * read or set later by that task.
 */
package numero.api;

import android.content.Context;

import com.zensavan.common.utils.NumeroPrefsManager;

import numero.assistant.callbacks.ChangeNumberCallback;
import app.model.BaseResponse2;

public final class ChangeMobileNumberRequest extends ApiRequest2 {

    public ChangeNumberCallback callback;

    public final String newNumber;
    public final String simCountryCode;
    /** The signed-in user's client id, which the account keeps through the change. */
    public final String id_client = NumeroPrefsManager.getInstance().getClientID();

    public final BaseResponse2 result = new BaseResponse2();
    public ChangeMobileNumberTask task;

    public ChangeMobileNumberRequest(Context context, String newNumber, String simCountryCode){
        super(context);

        this.newNumber = newNumber;
        this.simCountryCode = simCountryCode;

        this.executor.execute(new ChangeMobileNumberTask(this, 0));
    }
}
