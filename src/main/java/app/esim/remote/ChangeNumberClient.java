/*
 * Asks the server to change the user's number. The constructor stores the new number and
 * immediately queues a ChangeNumberTask of kind 0 on the inherited executor.
 */
package app.esim.remote;

import android.content.Context;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;

import app.model.BaseResponse2;

public final class ChangeNumberClient extends ApiRequest2 {
    public final String newNumber;
    public BaseResponse2 response = null;
    public ActivityCallback listener;

    public ChangeNumberClient(Context context, String newNumber) {
        super(context);
        this.newNumber = newNumber;
        this.executor.execute(new ChangeNumberTask(this, 0));
    }
}
