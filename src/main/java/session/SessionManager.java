package session;

import numero.base.BaseActivity;

import org.linphone.R;

/**
 * Ties the backend's session-expired answers to the screen the user is on: it shows the
 * session-expired message, and OK starts the app again from its first screen.
 */
public final class SessionManager {
    private static final SessionManager instance = new SessionManager();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return instance;
    }

    public void attach(BaseActivity activity) {
        com.zensavan.common.utils.networking.SessionManager.INSTANCE.setListener(() ->
                activity.showMessageDialog(activity.getString(R.string.session_expired), null, activity::reOpenApp));
    }
}
