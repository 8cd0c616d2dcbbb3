/*
 * Holds an eSIM id and type and, as soon as it is constructed, queues a BackgroundTask with action
 * 5 on the inherited executor; listener is a nullable public field the caller sets.
 */
package numero.api;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.ui.calvetro.DataPackageCallback;
import app.background.tasks.BackgroundTask;

public final class EsimDetailsClient extends ApiRequest2 {

    @Nullable
    public DataPackageCallback listener;

    public final String esimId, esimType;


    public EsimDetailsClient(FragmentActivity activity, String esimId, String esimType) {
        super(activity);
        this.esimId = esimId;
        this.esimType = esimType;
        executor.execute(new BackgroundTask(this, 5));
    }

}
