/*
 * Acts as a routing screen that waits until LinphoneService reports that it is ready, then
 * forwards the launching intent's extras to either the main LinphoneActivity or the incoming-call
 * screen and finishes. When the service is not ready yet, it starts the service and registers for
 * a local "serviceReady" broadcast. The receiver then triggers the same routing once the
 * broadcast's Status extra is "ready". The receiver is unregistered when the activity is
 * destroyed.
 */
package org.linphone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import compat.ContextColors;
import numero.base.BaseActivity;
import numero.velnovan.IncomingCallPushNotification;
import app.core3.ArabicTextUtils;

public class LinphoneActivityChecker extends BaseActivity {
    /**
     * Any "serviceReady" broadcast whose Status is not "ready" is ignored, and the activity keeps
     * waiting.
     */
    private final BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ready".equals(intent.getStringExtra("Status"))) {
                LinphoneActivityChecker.this.goToTarget();
            }
        }
    };

    /**
     * Opens the call screen in a new task that is left out of recents, passing the "ci" and "cl"
     * extras unchanged. The activity then finishes so that it does not stay in the back stack.
     */
    private void goToIncomingCallPushNotification(String callId, String callerNumber) {
        Log.d("checker", "goToIncomingCallPushNotification: ");
        Intent intent = new Intent(this, IncomingCallPushNotification.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.putExtra("ci", callId);
        intent.putExtra("cl", callerNumber);
        startActivity(intent);
        finish();
    }

    /**
     * "GoToHistory" is forwarded as true whenever the key is present, whatever its original value
     * was; "action" is copied as a string.
     */
    private void goToLinphoneActivity() {
        Intent intent = new Intent(this, LinphoneActivity.class);
        if (getIntent().hasExtra("GoToHistory")) {
            intent.putExtra("GoToHistory", true);
        }
        if (getIntent().hasExtra("action")) {
            intent.putExtra("action", getIntent().getStringExtra("action"));
        }
        startActivity(intent);
        finish();
    }

    /**
     * The "action" extra takes priority over "ci". For example, an intent carrying both opens
     * LinphoneActivity, and an intent with neither also opens LinphoneActivity.
     */
    private void goToTarget() {
        if (getIntent().hasExtra("action")) {
            goToLinphoneActivity();
        } else if (getIntent().hasExtra("ci")) {
            goToIncomingCallPushNotification(getIntent().getStringExtra("ci"), getIntent().getStringExtra("cl"));
        } else {
            goToLinphoneActivity();
        }
    }

    /**
     * Starts the service through the ContextColors foreground helper, then listens for its ready
     * broadcast. goToTarget runs only from that receiver in this path.
     */
    private void startServiceAgain() {
        ContextColors.startForegroundService(this, new Intent("android.intent.action.MAIN").setClass(this, LinphoneService.class));
        LocalBroadcastManager.getInstance(this).registerReceiver(this.mMessageReceiver, new IntentFilter("serviceReady"));
    }

    @Override // androidx.fragment.app.FragmentActivity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_linphone_checker);
        ArabicTextUtils.logNotificationRead(getIntent());
        org.linphone.mediastream.Log.d("LinphoneActivityChecker ");
        // When the service is already ready there is nothing to wait for, so routing happens at
        // once and no receiver is registered.
        if (!LinphoneService.isReady()) {
            startServiceAgain();
        } else {
            goToTarget();
        }
    }

    @Override
    public void onDestroy() {
        // Wrapped in a try block so that any failure while unregistering is only printed and
        // super.onDestroy still runs.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.mMessageReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
