/*
 * Receives Google API client connection failures and hands the ConnectionResult straight to the
 * static P5.a, keeping no state of its own.
 */
package app.tasks;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.inmobi.media.P5;

public final class ConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener
{
    public final void onConnectionFailed(ConnectionResult result)
    {
        P5.a(result);
    }
}
