/*
 * Reads the Google advertising ID on a worker thread and stores the ID and the limit-ad-tracking
 * flag as strings in static fields F and G of OffersActivity. `doInBackground` runs first, off the
 * main thread. `onPostExecute` then runs on the main thread: it makes view `l` visible and starts
 * a `ProfileFetchTask` on a new thread. That task gets the session keys, a main-looper Handler and
 * a `ProfileFetchCallback` that wraps this task, so the callback can reach the same activity.
 */
package obroro.offerwall;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.adscendmedia.sdk.ui.OffersActivity;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import app.esim.task.ObroroSession;
import app.esim.task.ProfileFetchTask;

public final class AdvertisingIdTask extends AsyncTask<Void, Void, String> {
    public final OffersActivity activity;

    public AdvertisingIdTask(OffersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final String doInBackground(Void... voidArr) {
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity.getApplicationContext());
            OffersActivity.F = adInfo.getId();
            // The flag is stored as "1" when the user limits ad tracking and as "0" otherwise.
            OffersActivity.G = adInfo.isLimitAdTrackingEnabled() ? "1" : "0";
        } catch (Exception e) {
            Log.d(activity.i, "Could not retrieve Google Services AdID");
            // On any exception both static fields are reset to empty strings, so values from an
            // earlier run are not kept.
            OffersActivity.F = "";
            OffersActivity.G = "";
        }
        return OffersActivity.F;
    }

    @Override
    public final void onPostExecute(String adId) {
        activity.l.setVisibility(0);
        ObroroSession session = ObroroSession.getInstance();
        String apiKey = ObroroSession.apiKey;
        String apiSecret = ObroroSession.apiSecret;
        ProfileFetchCallback callback = new ProfileFetchCallback(this);
        // the profile request runs on its own thread and reports back on the main looper
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new ProfileFetchTask(session, apiKey, apiSecret, handler, callback)).start();
    }
}
