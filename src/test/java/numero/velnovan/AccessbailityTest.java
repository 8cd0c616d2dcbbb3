/*
 * Sends the accessibility service a window-state event from an AlertDialog. Checks that the
 * service presses Back once and broadcasts the dialog's text.
 */
package numero.velnovan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The accessibility service closes the phone app's dialog and hands its text to the app. */
@RunWith(RobolectricTestRunner.class)
public class AccessbailityTest {
    @Test
    public void aPhoneDialogIsClosedAndItsTextBroadcast() {
        Accessbaility service = Robolectric.buildService(Accessbaility.class).create().get();
        // A window-state change whose class name is the platform AlertDialog is the event under
        // test. Its text list is what gets forwarded.
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setClassName("android.app.AlertDialog");
        event.getText().add("Your balance is 5.00");
        service.onAccessibilityEvent(event);
        // Because whole lists are compared, Back must be the only global action performed.
        assertEquals(List.of(AccessibilityService.GLOBAL_ACTION_BACK), shadowOf(service).getGlobalActionsPerformed());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("com.times.ussd.action.REFRESH", sent.get(0).getAction());
        // The extra holds the event's text list as a string, hence the brackets from
        // List.toString.
        assertEquals("[Your balance is 5.00]", sent.get(0).getStringExtra("message"));
    }
}
