/*
 * Shows the core's current call and follows it. onCreate takes the call, registers the activity as
 * a core listener, and draws the name, status and timer. callState then redraws the status, starts
 * the timer on Connected, and closes the screen on CallEnd or Error. The static helpers do the
 * drawing, each reading its inputs from an int array. The timer re-arms itself through a handler
 * on the main looper; onDestroy drops its pending posts and removes the listener.
 */
package org.linphone;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneCoreListener;
import org.linphone.core.LinphoneProxyConfig;

/**
 * The screen of the current call: who is called (the contact's name, else the address), its state and duration, hang-up, speaker and
 * mute. It follows the call's states and closes when the call ends.
 */
public class CallActivity extends LinphoneGenericActivity implements LinphoneCoreListener {
    public TextView contactName, callStatus, callTimer;
    public ImageView hangUp, speaker, micro;
    public LinphoneCall call;
    private LinphoneCore lc;
    /**
     * Carries the one-second timer posts; it is emptied in onDestroy so no tick runs after the
     * screen is gone.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call);
        contactName = findViewById(R.id.contact_name);
        callStatus = findViewById(R.id.call_status);
        callTimer = findViewById(R.id.call_timer);
        hangUp = findViewById(R.id.hang_up);
        speaker = findViewById(R.id.speaker);
        micro = findViewById(R.id.micro);
        hangUp.setOnClickListener(new CallActivityClickListener(this, 0));
        speaker.setOnClickListener(new CallActivityClickListener(this, 1));
        micro.setOnClickListener(new CallActivityClickListener(this, 2));

        lc = LinphoneManager.getLcIfManagerNotDestroyedOrNull();
        call = lc == null ? null : lc.getCurrentCall();
        // With no core or no current call there is nothing to show, and returning here also keeps
        // the activity from registering as a listener.
        if (call == null) {
            finish();
            return;
        }
        lc.addListener(this);
        // the contact's name where the number is one of the address book's
        LinphoneContact contact = ContactsManager.getInstance().findContactFromAddress(call.getRemoteAddress());
        // Falls back from the contact's full name to the address's display name, and on the next
        // line to its user name.
        String displayName = contact != null ? contact.getFullName() : call.getRemoteAddress().getDisplayName();
        contactName.setText(displayName != null ? displayName : call.getRemoteAddress().getUserName());
        showValues(this, new int[]{call.getState().ordinal()});
        // A screen opened on a call already in progress starts its timer from the call's current
        // duration instead of zero.
        if (call.getState() == LinphoneCall.State.Connected || call.getState() == LinphoneCall.State.StreamsRunning) {
            updateValues(this, new int[]{call.getDuration()});
        }
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending post, which stops the timer chain.
        handler.removeCallbacksAndMessages(null);
        if (lc != null) {
            lc.removeListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void registrationState(LinphoneCore lc, LinphoneProxyConfig cfg, LinphoneCore.RegistrationState state, String message) {
    }

    @Override
    public void callState(LinphoneCore lc, LinphoneCall call, LinphoneCall.State state, String message) {
        // The core reports every call, so states of other calls are ignored.
        if (call != this.call) {
            return;
        }
        showValues(this, new int[]{state.ordinal()});
        if (state == LinphoneCall.State.Connected) {
            // The timer starts at 00:00 when the call connects.
            updateValues(this, new int[]{0});
        } else if (state == LinphoneCall.State.CallEnd || state == LinphoneCall.State.Error) {
            finish();
        }
    }

    /** Hangs up. */
    public static void onActionButtonClick(CallActivity activity, View view) {
        activity.lc.terminateCall(activity.call);
    }

    /** Turns the loudspeaker on or off. */
    public static void onSecondaryButtonClick(CallActivity activity, View view) {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Flips the current setting, then redraws both buttons from what AudioManager reports
        // after the change.
        audio.setSpeakerphoneOn(!audio.isSpeakerphoneOn());
        applyValues(activity, new int[]{audio.isSpeakerphoneOn() ? 1 : 0, audio.isMicrophoneMute() ? 1 : 0});
    }

    /** Mutes or unmutes the microphone. */
    public static void onOtherButtonClick(CallActivity activity, View view) {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        audio.setMicrophoneMute(!audio.isMicrophoneMute());
        applyValues(activity, new int[]{audio.isSpeakerphoneOn() ? 1 : 0, audio.isMicrophoneMute() ? 1 : 0});
    }

    /** values: speaker on (1/0), microphone muted (1/0). */
    public static void applyValues(CallActivity activity, int[] values) {
        activity.speaker.setSelected(values[0] == 1);
        activity.micro.setSelected(values[1] == 1);
    }

    /** values: seconds since the call connected; shown, then counted on each second while the call lasts. */
    public static void updateValues(CallActivity activity, int[] values) {
        // Minutes and seconds, two digits each: 125 seconds gives 2 and 5, shown as "02:05".
        activity.callTimer.setText(String.format(Locale.ENGLISH, "%02d:%02d", values[0] / 60, values[0] % 60));
        // The next tick is scheduled only while this call is still the core's current one, and it
        // carries the duration read now.
        if (activity.lc.getCurrentCall() == activity.call) {
            activity.handler.postDelayed(new CallActionRunnable(activity, new int[]{activity.call.getDuration()}, 1), 1000);
        }
    }

    /** values: the ordinal of the call's state, shown as the status line. */
    public static void showValues(CallActivity activity, int[] values) {
        // The table is indexed directly by the ordinal, so it covers ordinals 0 to 7; for example,
        // ordinals 3 and 4 both show R.string.call_connected.
        int[] texts = {R.string.call_calling, R.string.call_calling, R.string.call_ringing, R.string.call_connected,
                R.string.call_connected, R.string.call_failed, R.string.call_ended, R.string.call_ended};
        activity.callStatus.setText(texts[values[0]]);
    }
}
