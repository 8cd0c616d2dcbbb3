package org.linphone;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;
import java.util.Locale;

import org.linphone.core.LinphoneAddress;
import org.linphone.core.LinphoneCallLog;
import org.linphone.core.LinphoneCore;

/** The calls made, newest first, from the SIP core's call logs; a row opens its details. */
public class HistoryListFragment extends Fragment {
    public RecyclerView historyList;
    public View noHistory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.history_calls, container, false);
        historyList = view.findViewById(R.id.history_calls_list);
        noHistory = view.findViewById(R.id.no_call_history);
        historyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        LinphoneCore lc = LinphoneManager.getLcIfManagerNotDestroyedOrNull();
        LinphoneCallLog[] logs = lc == null ? new LinphoneCallLog[0] : lc.getCallLogs();
        historyList.setAdapter(new CallHistoryAdapter(logs));
        noHistory.setVisibility(logs.length == 0 ? View.VISIBLE : View.GONE);
    }

    static String displayName(LinphoneAddress address) {
        LinphoneContact contact = ContactsManager.getInstance().findContactFromAddress(address);
        if (contact != null) {
            return contact.getFullName();
        }
        return address.getDisplayName() != null ? address.getDisplayName() : address.getUserName();
    }

    public static class CallHistoryAdapter extends RecyclerView.Adapter<CallHistoryAdapter.Holder> {
        final LinphoneCallLog[] logs;

        CallHistoryAdapter(LinphoneCallLog[] logs) {
            this.logs = logs;
        }

        public static void startCall(LinphoneAddress address) {
            LinphoneActivity.instance().startCall(address.asStringUriOnly(), displayName(address));
        }

        static class Holder extends RecyclerView.ViewHolder {
            final TextView name, detail;
            final ImageView callBack;

            Holder(View view) {
                super(view);
                name = view.findViewById(R.id.contact_name);
                detail = view.findViewById(R.id.call_detail);
                callBack = view.findViewById(R.id.call_back);
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.history_cell, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            LinphoneCallLog log = logs[position];
            LinphoneAddress address = log.getTo();
            String name = displayName(address);
            String date = DateFormat.format("yyyy-MM-dd HH:mm", new Date(log.getTimestamp())).toString();
            int seconds = log.getCallDuration();
            String time = String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
            int status = log.getStatus() == LinphoneCallLog.CallStatus.Success ? R.string.call_outgoing : R.string.call_not_answered;
            holder.name.setText(name);
            holder.detail.setText(holder.itemView.getContext().getString(status) + " · " + date);
            holder.callBack.setOnClickListener(v -> LinphoneActivity.makeCall(v.getContext(), address.getUserName(), () -> startCall(address)));
            holder.itemView.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("SipUri", address.asString());
                bundle.putString("DisplayName", name);
                bundle.putString("CallStatus", v.getContext().getString(status));
                bundle.putString("CallTime", time);
                bundle.putString("CallDate", date);
                LinphoneActivity.instance().changeCurrentFragment(FragmentsAvailable.HISTORY_DETAIL, bundle);
            });
        }

        @Override
        public int getItemCount() {
            return logs.length;
        }
    }
}
