/*
 * Attaches the app's session.SessionManager to an activity and then fires sessionExpired on the
 * networking SessionManager, expecting an AlertDialog titled with the session_expired string whose
 * OK button finishes the activity.
 */
package session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import numero.base.BaseActivity;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {
    @Test
    public void expiredSessionShowsTheMessageAndOkRestartsTheApp() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Attaching gives the manager an activity to show the expiry dialog on and to finish
        // afterwards.
        SessionManager.getInstance().attach(activity);

        // The fully qualified name tells the networking SessionManager apart from the session
        // package's class of the same name.
        com.zensavan.common.utils.networking.SessionManager.INSTANCE.sessionExpired();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(activity.getString(R.string.session_expired), title.getText().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the click's posted work run before the activity is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
