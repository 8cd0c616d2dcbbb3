/*
 * Queues a background task as soon as it is built: both fields are set before the inherited
 * executor receives a TaskRunnable wrapping this object.
 */
package app.core3;

import numero.api.ApiRequest2;
import numero.velnovan.MyApplication;

import prefs.PrefsHolder;

import numero.tasks.TaskRunnable;

public final class AppConstantsFetcher extends ApiRequest2 {
    public final PrefsHolder host;
    public final AppConstantsListener listener;

    public AppConstantsFetcher(PrefsHolder host, AppConstantsListener listener) {
        super((MyApplication) host.application);
        this.host = host;
        this.listener = listener;
        executor.execute(new TaskRunnable(this, 28));
    }
}
