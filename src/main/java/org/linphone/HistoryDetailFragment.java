/*
 * Shows one call-history entry from the string arguments that HistoryListFragment's detail button
 * passes, and lets the user call back or copy the number. onCreateView binds the views first, then
 * fills them through updateView and changeDisplayedHistory. changeDisplayedHistory also stores
 * sipUri and displayName for the call button. That button sends the call through
 * LinphoneActivity.makeCall with a kind-2 LauncherCallbackAdapter. The views must be bound before
 * changeDisplayedHistory runs, because it writes into them.
 */
package org.linphone;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import org.linphone.core.LinphoneCoreException;
import org.linphone.core.LinphoneCoreFactory;

/**
 * One call of the history: who, how it went, when and how long; the call button calls back and a
 * long press on the number copies it. Its arguments: SipUri, DisplayName, PictureUri, CallStatus,
 * CallTime, CallDate.
 */
public class HistoryDetailFragment extends Fragment {
    public TextView contactName, contactAddress, callStatus, callTime, callDate;
    public View callButton;
    private String sipUri, displayName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.history_detail, container, false);
        contactName = view.findViewById(R.id.contact_name);
        contactAddress = view.findViewById(R.id.contact_address);
        callStatus = view.findViewById(R.id.call_status);
        callTime = view.findViewById(R.id.call_time);
        callDate = view.findViewById(R.id.call_date);
        callButton = view.findViewById(R.id.call);
        updateView(this, view);
        // The lambda reads sipUri when the button is pressed, so it uses whatever the last
        // changeDisplayedHistory stored.
        callButton.setOnClickListener(v -> LinphoneActivity.makeCall(getActivity(), sipUri, new LauncherCallbackAdapter(2, this, sipUri)));
        return view;
    }

    /** Shows the call its arguments name. */
    public static void updateView(HistoryDetailFragment fragment, View view) {
        // Arguments must have been set, or getArguments gives null and this throws. A key the
        // bundle lacks just gives a null string.
        Bundle args = fragment.getArguments();
        fragment.changeDisplayedHistory(args.getString("SipUri"), args.getString("DisplayName"), args.getString("PictureUri"),
                args.getString("CallStatus"), args.getString("CallTime"), args.getString("CallDate"));
    }

    public void changeDisplayedHistory(String sipUri, String displayName, String pictureUri, String status, String callTime, String callDate) {
        this.sipUri = sipUri;
        this.displayName = displayName;
        // Falls back to the whole URI when it cannot be parsed. For example, "sip:123@host" is
        // shown as "123".
        String number = sipUri;
        try {
            number = LinphoneCoreFactory.instance().createLinphoneAddress(sipUri).getUserName();
        } catch (LinphoneCoreException e) {
            // shown as given
        }
        // Without a display name, the user part is shown as the name.
        contactName.setText(displayName != null ? displayName : number);
        contactAddress.setText(number);
        // A new listener on every refresh, given the number shown now, so a long press works on
        // the user part rather than the full URI.
        contactAddress.setOnLongClickListener(new HistoryLongClickListener(number));
        callStatus.setText(status);
        this.callTime.setText(callTime);
        this.callDate.setText(callDate);
    }

    /** Calls the number back, once LinphoneActivity.makeCall has let the call go ahead. */
    public static void callNumber(HistoryDetailFragment fragment, String sipUri) {
        // Calls the stored full URI, not the user part on screen. The name comes from the
        // arguments and may be null, in which case newOutgoingCall builds the address without a
        // name.
        LinphoneManager.getInstance().newOutgoingCall(sipUri, fragment.displayName);
    }

    /** Copies the number to the clipboard. */
    public static boolean onNumberLongClick(View view, String number) {
        Context context = view.getContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("number", number));
        Toast.makeText(context, R.string.number_copied, Toast.LENGTH_SHORT).show();
        // True is the value a long-click listener returns to mark the press as handled, so no
        // ordinary click follows.
        return true;
    }
}
