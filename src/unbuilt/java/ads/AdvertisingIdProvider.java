/*
 * Looks up the device advertising id through Google Play Services and returns it with a tracking
 * status in an AdvertisingIDHolder. An isOptedOut check comes first and gives TRACKING_LIMITED
 * with no id. Otherwise the Play Services answer decides between limited and enabled. Any of the
 * four caught failures is logged and leaves TRACKING_UNKNOWN with a null id.
 */
package ads;

import android.content.Context;

import animation.AdViewHolder;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public final class AdvertisingIdProvider extends AdViewHolder {
    public final Context context;

    public AdvertisingIdProvider(Context context) {
        super(context, 6);
        this.context = context;
    }

    public final AdvertisingIDHolder getAdvertisingInfo() {
        if (isOptedOut()) {
            return new AdvertisingIDHolder(TrackingStatus.TRACKING_LIMITED, null);
        }
        // These defaults survive whenever the lookup throws, so a failed lookup returns
        // TRACKING_UNKNOWN with no id.
        TrackingStatus trackingStatus = TrackingStatus.TRACKING_UNKNOWN;
        String advertisingId = null;
        // Each catch below only logs and none rethrows, so the method returns a holder even when
        // Play Services fails.
        try {
            // Blocking Play Services call; on the main thread it raises IllegalStateException,
            // which is caught below.
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(this.context);
            if (info.isLimitAdTrackingEnabled()) {
                trackingStatus = TrackingStatus.TRACKING_LIMITED;
            } else {
                trackingStatus = TrackingStatus.TRACKING_ENABLED;
                String id = info.getId();
                // An all-zero id means the user reset or disabled the advertising id
                if ("00000000-0000-0000-0000-000000000000".equals(id)) {
                    trackingStatus = TrackingStatus.TRACKING_LIMITED;
                } else {
                    // The id is kept only on this branch, so every limited result carries a null
                    // id.
                    advertisingId = id;
                }
            }
        } catch (IllegalStateException e) {
            Logger2.logError("This should have been called off the main thread.", e);
        } catch (IOException e) {
            Logger2.logError("The connection to Google Play Services failed.", e);
        } catch (GooglePlayServicesRepairableException e) {
            Logger2.logError("There was a recoverable error connecting to Google Play Services.", e);
        } catch (GooglePlayServicesNotAvailableException e) {
            Logger2.logError("Google play service is not available.", e);
        }
        return new AdvertisingIDHolder(trackingStatus, advertisingId);
    }
}
