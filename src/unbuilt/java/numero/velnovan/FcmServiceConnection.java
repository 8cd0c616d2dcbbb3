/*
 * Service connection tied to a TESTfcm instance; on connect it reads TESTfcm.serviceState and
 * touches the owner without changing any state, and it ignores disconnection.
 */
package numero.velnovan;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class FcmServiceConnection implements ServiceConnection {
    public final TESTfcm owner;

    public FcmServiceConnection(TESTfcm tESTfcm) {
        this.owner = tESTfcm;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        int i = TESTfcm.serviceState;
        this.owner.getClass();
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
    }
}
