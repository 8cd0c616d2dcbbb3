package numero.velnovan;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

public class Accessbaility extends AccessibilityService {
    @Override
    public final void onAccessibilityEvent(AccessibilityEvent event) {
        // The event text is captured before the back action, while the dialog's content is still
        // part of this event.
        String message = event.getText().toString();
        // Only dialogs are handled; any other window change from the watched package is ignored.
        if (event.getClassName().equals("android.app.AlertDialog")) {
            // Dismisses the dialog as the back key would, so the user does not have to close it.
            performGlobalAction(GLOBAL_ACTION_BACK);
            // The action string and target package must match whatever receiver in this app
            // expects them.
            Intent intent = new Intent("com.times.ussd.action.REFRESH");
            intent.setPackage("org.linphone");
            intent.putExtra("message", message);
            sendBroadcast(intent);
        }
    }

    @Override
    public final void onInterrupt() {

    }

    @Override
    public final void onServiceConnected() {
        super.onServiceConnected();

        // The configuration is replaced at runtime on connect, so any settings declared elsewhere
        // for this service are overwritten here.
        AccessibilityServiceInfo sbuilder = new AccessibilityServiceInfo();
        sbuilder.flags = AccessibilityServiceInfo.DEFAULT;
        // Restricts events to the phone package, so dialogs from other apps never reach
        // onAccessibilityEvent.
        sbuilder.packageNames = new String[]{"com.android.phone"};
        // Only window state changes are delivered, which is when a dialog appears.
        sbuilder.eventTypes = AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED;
        sbuilder.feedbackType = AccessibilityServiceInfo.FEEDBACK_GENERIC;
        setServiceInfo(sbuilder);
    }
}
