/*
 * Receives the finished push-token fetch. A failed task or a null token is logged with the task's
 * exception and goes no further. Only kind 2 passes the token to the service's onNewToken; other
 * kinds do nothing with it.
 */
package listener;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import numero.service.NumeoFirebaseMsgService;

/** Kind 2: the push token fetched when the service starts is handled as a new token. */
public final class TokenCompleteListener implements OnCompleteListener<String> {
    public final NumeoFirebaseMsgService service;
    public final int kind;

    public TokenCompleteListener(NumeoFirebaseMsgService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void onComplete(@NonNull Task<String> task) {
        if (!task.isSuccessful() || task.getResult() == null) {
            Log.w("NumeoFirebaseMsgService", "Fetching the push token failed", task.getException());
            return;
        }
        if (kind == 2) {
            service.onNewToken(task.getResult());
        }
    }
}
