/*
 * Identifies one location-update registration by its request, callback or pending intent, looper,
 * tag and uid. It counts the updates left, starting from the request's getNumUpdates, or from 0
 * when the request is null. Keys match by callback when this key has one, and otherwise by pending
 * intent.
 */
package location.client;

import android.app.PendingIntent;
import android.os.Looper;

import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationRequest;

import java.util.Objects;

public final class LocationRequestKey extends BaseRequest {
    public final Looper looper;
    public final LocationCallback callback;
    public final LocationRequest request;
    public final PendingIntent pendingIntent;
    public final String tag;
    public int remainingUpdates = 0;
    public final String uid;

    public LocationRequestKey(LocationRequest locationRequest, PendingIntent pendingIntent1, LocationCallback locationCallback, Looper looper, String uid, String tag) {
        this.request = locationRequest;
        this.pendingIntent = pendingIntent1;
        if (locationRequest != null) {
            this.remainingUpdates = locationRequest.getNumUpdates();
        }
        this.callback = locationCallback;
        this.looper = looper;
        // The uid is stored only for callback registrations, and a key with only a pending intent
        // keeps null. requestId below still gets the uid argument in both cases.
        if (locationCallback != null) {
            this.uid = uid;
        } else {
            this.uid = null;
        }
        this.tag = tag;
        requestId = uid;
    }

    @Override
    public final int hashCode() {
        // Returning a constant keeps hashCode consistent with equals, which can compare either the
        // callback or the pending intent. The cost is that every key lands in the same hash
        // bucket.
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || LocationRequestKey.class != obj.getClass()) {
            return false;
        }
        LocationCallback locationCallback = this.callback;
        // Two keys with the same callback are equal even when their pending intents differ. A key
        // with neither a callback nor an intent equals only itself, through the identity check
        // above.
        if (locationCallback != null) {
            return Objects.equals(locationCallback, ((LocationRequestKey)obj).callback);
        }
        PendingIntent pendingIntent1 = this.pendingIntent;
        if (pendingIntent1 != null) {
            return Objects.equals(pendingIntent1, ((LocationRequestKey)obj).pendingIntent);
        }
        return false;
    }
}
