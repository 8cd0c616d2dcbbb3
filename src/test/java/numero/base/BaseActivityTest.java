/*
 * Tests two BaseActivity helpers on a bare activity. The connection check returns true online and,
 * when offline, returns false and shows an AlertDialog with the no-connection text.
 * showMessageDialog runs its first callback on the positive button and its second when the dialog
 * is cancelled. Each dialog is read back through ShadowDialog.getLatestDialog.
 */
package numero.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    private BaseActivity activity() {
        return Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    @Test
    public void offlineCheckShowsTheNoConnectionMessage() {
        BaseActivity activity = activity();
        assertTrue(activity.checkConnectionWithShowMessage());
        // A check that passes shows no dialog.
        assertEquals(null, ShadowDialog.getLatestDialog());

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the next check see the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(activity.checkConnectionWithShowMessage());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.no_internet_conneciton), message.getText().toString());
    }

    @Test
    public void okRunsTheCallbackAndCloseRunsTheOther() {
        BaseActivity activity = activity();
        // Index 0 counts positive-button calls and index 1 counts close calls, across both
        // dialogs.
        int[] calls = new int[2];
        activity.showMessageDialog("Done", "Saved", R.drawable.success, () -> calls[0]++, () -> calls[1]++);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling first lets a callback posted to the main looper run before the counts are read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, calls[0]);
        assertEquals(0, calls[1]);

        activity.showMessageDialog("Done", "Saved", R.drawable.success, () -> calls[0]++, () -> calls[1]++);
        // Cancelling rather than pressing a button must run only the second callback; the first
        // stays at 1 from the earlier dialog.
        ShadowDialog.getLatestDialog().cancel();
        ShadowLooper.idleMainLooper();
        assertEquals(1, calls[0]);
        assertEquals(1, calls[1]);
    }
}
