/*
 * Request holder with a public callback field; its cancel calls shutdownNow on the inherited
 * executor, dropping queued tasks.
 */
package numero.api;

import android.content.Context;

import app.ui.calvetro.ActiveSimsCallback;

public final class ActiveEsimsClient extends ApiRequest2 {

    public ActiveSimsCallback requestHandle;

    @Override
    public void cancel() {
        executor.shutdownNow();
    }

    public ActiveEsimsClient(Context context) {
        super(context);
    }

}
