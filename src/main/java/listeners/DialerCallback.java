/*
 * Logs the failed short-link task with its exception under the tag shortDynamicLink; it does
 * nothing else, so no retry follows.
 */
package listeners;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

/** The failure of the referral's short link: logged; the screen shares without a link then. */
public final class DialerCallback implements OnFailureListener {
    @Override
    public void onFailure(@NonNull Exception e) {
        Log.e("shortDynamicLink", "The short link could not be made", e);
    }
}
