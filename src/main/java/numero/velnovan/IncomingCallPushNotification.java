/*
 * Incoming-call screen driven by intent extras. It reads the call id ("ci") and caller number
 * ("cl"), enables VoIP, configures audio codecs, plays the default ringtone, shows the contact
 * name or raw number, and starts a CallTimer. Accept checks the microphone permission, then
 * placeCall invites a SIP address built on the saved domain, with a Replaces header carrying the
 * call id, and hands off to CallActivity. Accept, decline and onDestroy share the ringtone, timer
 * and actionTaken state. Each stops or cancels whatever is still running. A MissedCallReceiver
 * listens for "missed_call" broadcasts for as long as the activity exists.
 */
package numero.velnovan;

import android.Manifest;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.tracking.EventLogHelper;

import java.util.ArrayList;
import java.util.Locale;

import compat.ContextColors;
import contacts.ContactInfoLoader;
import permissions.PermissionRequester;
import numero.assistant.callbacks.MissedCallReceiver;
import countdown.CallTimer;

import numero.base.BaseActivity;

import org.linphone.BluetoothManager;
import org.linphone.CallActivity;
import org.linphone.LinphoneManager;
import org.linphone.R;
import org.linphone.core.LinphoneAddress;
import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCallParams;
import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneCoreException;
import org.linphone.core.LinphoneCoreFactory;
import org.linphone.core.PayloadType;
import org.linphone.toolbars.StatusFragment;

public class IncomingCallPushNotification extends BaseActivity implements View.OnClickListener {

    public LinphoneCall currentCall;
    public Ringtone ringtone;
    public ImageView acceptButton, declineButton;
    public TextView contactNameView;
    public TextView contactNumberView;

    /**
     * Holds the value returned by CallTimer.start() in onCreate. Every cancel path sets it to null
     * afterwards, so later paths skip it.
     */
    public CountDownTimer timeoutTimer;

    public String callId, callerNumber, sipDomain;

    /**
     * Set when the call is placed or declined; it stops a second decline tap from terminating the
     * call again. onResume clears it.
     */
    public boolean actionTaken;

    public TextView userNameView;
    public TextView callToView;

    public View topLayout;
    public final String logTag = "mCalllll";

    /**
     * The final receiver is bound to this activity here. onCreate registers it and onDestroy
     * releases it.
     */
    public IncomingCallPushNotification() {
        currentCall = null;
        sipDomain = "";
        actionTaken = false;
        missedCallReceiver = new MissedCallReceiver(this, 9);
    }

    @Override
    public void onClick(final View v) {
        // If RECORD_AUDIO is already granted, the call is placed at once. Otherwise the permission
        // is requested with request code 0, and onRequestPermissionsResult calls placeCall.
        if (v == acceptButton) {
            if (getPackageManager().checkPermission(Manifest.permission.RECORD_AUDIO, getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                placeCall();
            } else {
                ArrayList listPermissionsNeeded = new ArrayList();
                int recordAudio = this.getPackageManager().checkPermission(Manifest.permission.RECORD_AUDIO, this.getPackageName());
                int camera = this.getPackageManager().checkPermission(Manifest.permission.CAMERA, this.getPackageName());
                if (recordAudio != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(Manifest.permission.RECORD_AUDIO);
                }
                if (listPermissionsNeeded.size() > 0) {
                    String[] permissions = (String[]) listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]);
                    PermissionRequester.request(this, permissions, 0);
                }
            }

            // Either button stops the ringtone, even while the permission request is still
            // pending.
            if (ringtone != null) {
                ringtone.stop();
            }
        } else if (v == declineButton) {
            // Only the first decline acts: it terminates currentCall through the core when a core
            // exists, cancels the timer and closes the screen.
            if (!actionTaken) {
                actionTaken = true;
                if (LinphoneManager.getLc() != null) {
                    LinphoneManager.getLc().terminateCall(currentCall);
                }
                if (timeoutTimer != null) {
                    timeoutTimer.cancel();
                    timeoutTimer = null;
                }
                finish();
            }
            if (ringtone != null) {
                ringtone.stop();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Has to come before super.onCreate and setContentView, because window features can't be
        // requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        if (getResources().getBoolean(R.bool.orientation_portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.call_incoming);
        getWindow().setStatusBarColor(ContextColors.getColor(IncomingCallPushNotification.this, R.color.transparent));

        // Lets the screen appear over the lock screen and turn the display on.
        setShowWhenLocked(true);
        setTurnScreenOn(true);

        StatusFragment fragment = (StatusFragment) getSupportFragmentManager().findFragmentById(R.id.status);

        topLayout = findViewById(R.id.topLayout);
        contactNameView = findViewById(R.id.contact_name);
        contactNumberView = findViewById(R.id.contact_number);
        ImageView contactPictureView = (ImageView) findViewById(R.id.contact_picture);
        ImageView iconCallCenter = (ImageView) findViewById(R.id.icome_call_center_img);
        userNameView = findViewById(R.id.user_name);
        callToView = findViewById(R.id.call_to);
        callToView.setVisibility(View.INVISIBLE);
        acceptButton = (ImageView) findViewById(R.id.accept);
        declineButton = (ImageView) findViewById(R.id.decline);
        acceptButton.setOnClickListener(this);
        declineButton.setOnClickListener(this);

        EventLogHelper.getInstance().ReceiveCall();

        Intent incoming = getIntent();
        // Either extra is null if the sender left it out. callId later fills the Replaces header
        // and callerNumber fills the SIP address and the name lookup.
        callId = incoming.getStringExtra("ci");

        callerNumber = incoming.getStringExtra("cl");

        // Cancels any notification shown under this id; a failure is only logged.
        try {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(878787);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // placeCall builds its address from voip_domain, which defaults to "" when it has never
        // been saved.
        SharedPreferences sp = getSharedPreferences("voip_data", Context.MODE_PRIVATE);
        sipDomain = sp.getString("voip_domain", "");
        String sipIp = sp.getString("voip_ip", "");

        Handler mainHandler = VoipGate.mainHandler;
        // Cancelling pending work and enabling VoIP happen under the VoipGate class lock, so other
        // code synchronized on that class sees both steps together.
        synchronized (VoipGate.class) {
            VoipGate.cancelPending();
            VoipGate.setVoipEnabled(true);
        }

        // Refreshes the core's registrations; skipped when the manager is destroyed or has no
        // core.
        if (LinphoneManager.getLcIfManagerNotDestroyedOrNull() != null){
            LinphoneManager.getLcIfManagerNotDestroyedOrNull().refreshRegisters();
        }

        //add audio codecs
        try {
            // The five codecs are looked up at 8000 Hz, enabled, and set as the audio codec list
            // in this order, with microphone gain 1.0. Any exception, including one from an absent
            // core, is swallowed so the screen still opens.
            LinphoneCore core = LinphoneManager.getLc();

            PayloadType G729 = core.findPayloadType("g729", 8000);
            PayloadType gsm = core.findPayloadType("gsm", 8000);
            PayloadType g722 = core.findPayloadType("g722", 8000);
            PayloadType pcmu = core.findPayloadType("PCMU", 8000);
            PayloadType pcmas = core.findPayloadType("PCMA", 8000);

            PayloadType[] codecs = new PayloadType[]{
                    G729,
                    gsm,
                    g722,
                    pcmu,
                    pcmas
            };

            try {
                core.enablePayloadType(G729, true);
                core.enablePayloadType(gsm, true);
                core.enablePayloadType(g722, true);
                core.enablePayloadType(pcmu, true);
                core.enablePayloadType(pcmas, true);

                core.setAudioCodecs(codecs);
                core.setMicrophoneGain(1.0f);
            } catch (LinphoneCoreException e) {

            }

        } catch (Exception e) {
        }

        // Shows the number the prefs manager holds as selected.
        userNameView.setText(NumeroPrefsManager.getInstance().getSelectedNumber());

        // The loader is given a LookupResultCallback bound to this activity. The name shown below
        // comes from the synchronous contacts query instead.
        ContactInfoLoader loader = new ContactInfoLoader(IncomingCallPushNotification.this, callerNumber);
        loader.callback = new LookupResultCallback(this);

        String contactName = getContactDisplayNameByNumber(callerNumber);

        // A null or empty name falls back to the raw caller number in both views.
        if (contactName == null || contactName.equals("")) {
            contactNumberView.setText(String.format(callerNumber, Locale.ENGLISH));
            contactNameView.setText(callerNumber);
        } else {
            contactNumberView.setText(String.format(Locale.ENGLISH, "%s", contactName));
            contactNameView.setText(contactName);
        }


        try {
            // Resolves the device's default ringtone and plays it. If that fails, the error is
            // logged and the screen stays silent.
            Uri ringtoneUri = RingtoneManager.getActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_RINGTONE);
            ringtone = RingtoneManager.getRingtone(IncomingCallPushNotification.this, ringtoneUri);
            ringtone.play();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Created with this activity and started immediately; placeCall, decline and onDestroy
        // cancel it.
        timeoutTimer = new CallTimer(IncomingCallPushNotification.this).start();
        try {
            Log.d(logTag, "onCreate: mMessageReceiver 11111111");
            // Unregistering first means the receiver is never registered twice. The exception
            // thrown when it isn't registered yet is caught and logged.
            unregisterReceiver(missedCallReceiver);
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        try {
            IntentFilter filter = new IntentFilter("missed_call");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33+ requires the export flag for non-system broadcasts.
                this.registerReceiver(missedCallReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                this.registerReceiver(missedCallReceiver, filter);
            }
            Log.d(logTag, "onCreate: mMessageReceiver 222222222");
            // The same receiver is also registered with LocalBroadcastManager, so local broadcasts
            // named missed_call reach it as well; onDestroy removes both registrations.
            LocalBroadcastManager.getInstance(this).registerReceiver(missedCallReceiver,
                    new IntentFilter("missed_call"));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(logTag, "onCreate: mMessageReceiver eee->" + e.getMessage());
        }
    }

    /**
     * Queries PhoneLookup's filter URI for the encoded number and returns the first row's display
     * name. Returns "" when there is no row, the cursor is null, or the query throws, for example
     * without contacts permission.
     */
    private String getContactDisplayNameByNumber(String number) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        String name = "";

        try {
            ContentResolver contentResolver = getContentResolver();

            String[] projection = new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME};

            Cursor contactLookup = contentResolver.query(uri, projection, null, null, null);
            if (contactLookup != null) {
                if (contactLookup.moveToFirst()) {
                    name = contactLookup.getString(0);
                }
                contactLookup.close();
            }
        } catch (Exception e) {
            name = "";
        }
        return name;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume clears the flag, so a decline after coming back to the screen is handled
        // again.
        actionTaken = false;

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Teardown mirrors onCreate: stop the ring, cancel the timer, and drop both receiver
        // registrations. The context unregister is wrapped because it throws when the receiver
        // isn't registered.
        if (ringtone != null) {
            ringtone.stop();
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        try {
            unregisterReceiver(missedCallReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(missedCallReceiver);

    }

    /**
     * Marks the call as handled and stops the timer before dialing.
     */
    public final void placeCall() {
        actionTaken = true;
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        LinphoneCore core = LinphoneManager.getLcIfManagerNotDestroyedOrNull();
        LinphoneCoreFactory factory = LinphoneCoreFactory.instance();

        String addressToCall = callerNumber;
        LinphoneAddress address = null;
        try {
            // For caller 12345 and domain D, this parses "<sip:12345@D:5061>". A parse failure is
            // logged and leaves address null.
            address = factory.createLinphoneAddress("<sip:" + addressToCall + "@" + sipDomain + ":5061>");
        } catch (LinphoneCoreException e1) {
            e1.printStackTrace();
        }

        LinphoneCallParams callParams = null;
        if (core != null) {
            try {
                // Params come from currentCall and carry the intent's call id as a Replaces
                // header. Any failure leaves callParams null.
                callParams = core.createCallParams(currentCall);
                callParams.addCustomHeader("Replaces", callId);
            } catch (Exception e) {
            }

        }
        try {
            // The invite is sent, and CallActivity opened with fromPush "true", only when both
            // address and params exist; otherwise the screen just closes. A LinphoneCoreException
            // from the invite is logged and finish is not reached.
            if (address != null && callParams != null) {
                BluetoothManager.getInstance().initBluetooth();
                currentCall = core.inviteAddressWithParams(address, callParams);

                Intent intent = new Intent(this, CallActivity.class);
                intent.putExtra("fromPush", "true");
                startActivity(intent);
                finish();

            } else {
                finish();
            }

        } catch (LinphoneCoreException e) {
            e.printStackTrace();
        }
    }

    /**
     * Final, and assigned once in the constructor.
     */
    public final MissedCallReceiver missedCallReceiver;

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Logs each result as granted or denied, then calls placeCall when it reaches the
        // RECORD_AUDIO entry.
        for (int i = 0; i < permissions.length; i++) {
            String status = "granted";
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                status = "denied";
            }
            Log.i(logTag, "[Permission] " + permissions[i] + " is " + status);
            if (permissions[i].equals(Manifest.permission.RECORD_AUDIO)) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    placeCall();
                } else {
                    placeCall();
                }
            }
        }
    }
}
