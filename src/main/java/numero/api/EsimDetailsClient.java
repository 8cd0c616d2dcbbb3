package numero.api;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.ui.calvetro.DataPackageCallback;
import app.background.tasks.BackgroundTask;

public final class EsimDetailsClient extends ApiRequest2 {

    @Nullable
    public DataPackageCallback listener;

    public final String label, value;


    public EsimDetailsClient(FragmentActivity activity, String iccId, String simNumber) {
        super(activity);
        this.label = iccId;
        this.value = simNumber;
        // Queued before the constructor returns, so a listener assigned afterwards may race the
        // task.
        executor.execute(new BackgroundTask(this, 5));
    }

}
