/*
 * Fetches the user's active dial numbers as soon as it is constructed, by queuing an
 * ActiveNumbersTask of kind 0 on the inherited executor.
 */
package app.esim.remote;

import androidx.fragment.app.FragmentActivity;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;

import app.model.BaseResponse2;

public final class ActiveNumbersClient extends ApiRequest2 {
    /**
     * Stays null if the request fails before a 200 reply arrives. The listener receives it as is.
     */
    public BaseResponse2 response = null;
    public ActivityCallback listener;

    public ActiveNumbersClient(FragmentActivity activity) {
        super(activity);
        this.executor.execute(new ActiveNumbersTask(this, 0));
    }

}
