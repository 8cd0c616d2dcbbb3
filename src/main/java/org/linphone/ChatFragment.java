/*
 * Opens the chat room for the "SipUri" argument, lists its history as bubbles and sends typed
 * text. A ChatFragmentCallbacks instance is registered as the contacts listener between onResume
 * and onPause, and it is also handed to the call button. The static onContactsFetched redraws the
 * peer's name and onMakeCallStarted places the call. The message list is rebuilt from the room's
 * whole history after every send.
 */
package org.linphone;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.linphone.core.LinphoneChatMessage;
import org.linphone.core.LinphoneChatRoom;
import org.linphone.core.LinphoneCoreException;
import org.linphone.mediastream.Log;

/** One conversation (argument "SipUri"): its messages, a field to send one, and a call button. */
public class ChatFragment extends Fragment {
    /** The number the open conversation sends from; set while a chat screen is shown. */
    public static TextView fromContact;
    public TextView contactName;
    public LinearLayout messagesList;
    public EditText message;
    public View sendMessage, startCall;
    public LinphoneChatRoom chatRoom;
    private ChatFragmentCallbacks callbacks;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat, container, false);
        contactName = view.findViewById(R.id.contact_name);
        messagesList = view.findViewById(R.id.chat_message_list);
        message = view.findViewById(R.id.message);
        sendMessage = view.findViewById(R.id.send_message);
        startCall = view.findViewById(R.id.start_call);
        callbacks = new ChatFragmentCallbacks(this);
        try {
            // If the room can't be opened, the view is returned with no click handlers and
            // chatRoom stays null, which onResume checks.
            chatRoom = LinphoneManager.getLc().getOrCreateChatRoom(getArguments().getString("SipUri"));
        } catch (LinphoneCoreException e) {
            Log.e("Cannot open the chat: " + e.getMessage());
            return view;
        }
        sendMessage.setOnClickListener(v -> send());
        startCall.setOnClickListener(v -> LinphoneActivity.makeCall(getActivity(), chatRoom.getPeerAddress().getUserName(), callbacks));
        // Draws the peer's name from the contacts already read.
        onContactsFetched(this);
        showMessages();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ContactsManager.getInstance().addContactsListener(callbacks);
        if (chatRoom != null) {
            // Marks the conversation's messages as read each time the screen comes back.
            chatRoom.markAsRead();
        }
    }

    @Override
    public void onPause() {
        ContactsManager.getInstance().removeContactsListener(callbacks);
        super.onPause();
    }

    /** Sends what was typed; an empty message is not sent. */
    private void send() {
        // Trimmed so that text made only of spaces counts as empty.
        String text = message.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        chatRoom.sendMessage(text);
        message.setText("");
        // Redrawing from history shows the sent message along with the rest.
        showMessages();
    }

    private void showMessages() {
        // Every bubble is dropped and rebuilt in history order; outgoing and incoming messages use
        // different layouts.
        messagesList.removeAllViews();
        for (LinphoneChatMessage chatMessage : chatRoom.getHistory()) {
            View bubble = getLayoutInflater().inflate(chatMessage.isOutgoing() ? R.layout.chat_bubble_outgoing : R.layout.chat_bubble_incoming, messagesList, false);
            ((TextView) bubble.findViewById(R.id.message_text)).setText(chatMessage.getText());
            messagesList.addView(bubble);
        }
    }

    /** Shows the peer's contact name, once the contacts are read. */
    public static void onContactsFetched(ChatFragment fragment) {
        fragment.contactName.setText(HistoryListFragment.displayName(fragment.chatRoom.getPeerAddress()));
    }

    public static void onMakeCallStarted(ChatFragment fragment) {
        // Places the call to the peer's bare URI, labelled with the name currently shown in the
        // header.
        LinphoneManager.getInstance().newOutgoingCall(fragment.chatRoom.getPeerAddress().asStringUriOnly(), fragment.contactName.getText().toString());
    }
}
