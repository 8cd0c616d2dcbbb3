/*
 * Wraps a BundleLoader. The constructor queues one BundleLoadTask on the loader's executor, and
 * the listener set later is stored on the loader, which calls it with the raw answer.
 */
package numero.api.balance;

import android.content.Context;

import java.util.ArrayList;

import app.creditbundles.BundleLoadTask;
import app.creditbundles.BundleLoader;
import numero.bean.BaseResponse;
import numero.bean.balance.creditbundle.BundlesList;
import numero.bean.balance.creditbundle.VelvoVioBundle;

/** The calling-credit offers on sale, loaded as soon as it is made; the answer reaches the listener on the main thread. */
public class GetVelvoVioBundlesApi {
    public interface OnResponseListener {
        void onResponse(BaseResponse<ArrayList<VelvoVioBundle>> response);
    }

    private final BundleLoader loader;

    public GetVelvoVioBundlesApi(Context context) {
        loader = new BundleLoader(context);
        loader.executor.execute(new BundleLoadTask(loader, 0));
    }

    public void setOnResponseListener(OnResponseListener listener) {
        // A null answer passes on as null; data that is not a BundlesList becomes an empty list,
        // so a non-null answer always carries a list.
        loader.bundleLoadListener = response -> listener.onResponse(response == null ? null
                : new BaseResponse<>(response, response.data instanceof BundlesList ? ((BundlesList) response.data).bundles : new ArrayList<>()));
    }

    public void cancel(boolean mayInterrupt) {
        loader.executor.shutdownNow();
    }
}
