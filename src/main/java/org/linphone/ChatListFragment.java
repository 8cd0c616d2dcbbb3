/*
 * Lists every chat room of the core, rebuilt on each onResume. A row opens ChatFragment through
 * LinphoneActivity with the peer's URI under "SipUri", the key ChatFragment reads. A number typed
 * in the field takes the same path, so ChatFragment's getOrCreateChatRoom makes the new
 * conversation.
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
import org.linphone.core.LinphoneCore;

/** The conversations, each with its last message; a number typed at the top starts a new one. */
public class ChatListFragment extends Fragment {
    public LinearLayout chatList;
    public EditText newNumber;
    public View newChat, noChat;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chatlist, container, false);
        chatList = view.findViewById(R.id.chatList);
        newNumber = view.findViewById(R.id.new_discussion_number);
        newChat = view.findViewById(R.id.new_discussion);
        noChat = view.findViewById(R.id.noChatHistory);
        newChat.setOnClickListener(v -> {
            String number = newNumber.getText().toString().trim();
            // An empty or blank field starts nothing.
            if (!number.isEmpty()) {
                openChat(number);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared first so that returning to the screen doesn't duplicate rows.
        chatList.removeAllViews();
        LinphoneCore lc = LinphoneManager.getLcIfManagerNotDestroyedOrNull();
        // Without a core the list stays empty and the "no chat" view is shown.
        LinphoneChatRoom[] rooms = lc == null ? new LinphoneChatRoom[0] : lc.getChatRooms();
        for (LinphoneChatRoom room : rooms) {
            View row = getLayoutInflater().inflate(R.layout.chatlist_cell, chatList, false);
            LinphoneChatMessage[] history = room.getHistory();
            ((TextView) row.findViewById(R.id.sipUri)).setText(HistoryListFragment.displayName(room.getPeerAddress()));
            ((TextView) row.findViewById(R.id.lastMessage)).setText(history.length == 0 ? "" : history[history.length - 1].getText());
            String peer = room.getPeerAddress().asStringUriOnly();
            // The peer is read once per row, so each click opens its own conversation.
            row.setOnClickListener(v -> openChat(peer));
            chatList.addView(row);
        }
        noChat.setVisibility(rooms.length == 0 ? View.VISIBLE : View.GONE);
    }

    private void openChat(String peer) {
        Bundle extras = new Bundle();
        extras.putString("SipUri", peer);
        LinphoneActivity.instance().changeCurrentFragment(FragmentsAvailable.CHAT, extras);
    }
}
