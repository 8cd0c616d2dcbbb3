/*
 * Lists the SIP core's call logs, either all of them or only the missed ones, depending on the
 * shared Constants.History_from. Each row can call back or open its details. Switching tabs writes
 * that shared value and replaces this fragment with a fresh one, whose onCreateView and onResume
 * read it. The offline tab swaps in MissedCallOfflineHistory instead. onResume rebuilds the list
 * each time the screen returns, so calls made in the meantime appear.
 */
package org.linphone;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zensavan.common.utils.Constants;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import numero.virtualsim.MissedCallOfflineHistory;

import org.linphone.core.LinphoneAddress;
import org.linphone.core.LinphoneCallLog;
import org.linphone.core.LinphoneCore;

/**
 * The calls from the SIP core's call logs, newest first: all of them, or the missed ones when
 * Constants.History_from is "missed"; the third tab shows the missed calls kept while offline. A
 * row calls back, its detail button opens the call.
 */
public class HistoryListFragment extends Fragment {
    public ListView historyList;
    public View allCalls, missedCalls, missedCallsOffline, noHistory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.history, container, false);
        historyList = view.findViewById(R.id.history_list);
        noHistory = view.findViewById(R.id.no_missed_call_history);
        allCalls = view.findViewById(R.id.all_calls);
        missedCalls = view.findViewById(R.id.missed_calls);
        missedCallsOffline = view.findViewById(R.id.missed_calls_offline);
        // Equals is called on the literal, so a null or empty value simply means the all-calls
        // tab.
        boolean missed = "missed".equals(Constants.History_from);
        // The active tab is disabled so pressing it again does nothing, while the other tab stays
        // clickable.
        allCalls.setEnabled(missed);
        missedCalls.setEnabled(!missed);
        view.findViewById(R.id.all_calls_select).setVisibility(missed ? View.INVISIBLE : View.VISIBLE);
        view.findViewById(R.id.missed_calls_select).setVisibility(missed ? View.VISIBLE : View.INVISIBLE);
        // The offline marker is always hidden here, because this fragment only shows the core's
        // own logs.
        view.findViewById(R.id.missed_calls_select_offline).setVisibility(View.INVISIBLE);
        allCalls.setOnClickListener(v -> showTab(""));
        missedCalls.setOnClickListener(v -> showTab("missed"));
        // commitAllowingStateLoss lets the swap go through even after state has been saved; the
        // change may then be lost on restore.
        missedCallsOffline.setOnClickListener(v -> getParentFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, new MissedCallOfflineHistory()).commitAllowingStateLoss());
        return view;
    }

    /**
     * The value is stored before replacing, because the new fragment reads it in onCreateView and
     * onResume. The replacement carries the HISTORY_LIST tag but is not added to the back stack.
     */
    private void showTab(String from) {
        Constants.History_from = from;
        getParentFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, new HistoryListFragment(), FragmentsAvailable.HISTORY_LIST.toString()).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no manager the loop runs over an empty array, and the empty-history view is shown.
        LinphoneCore lc = LinphoneManager.getLcIfManagerNotDestroyedOrNull();
        List<LinphoneCallLog> logs = new ArrayList<>();
        for (LinphoneCallLog log : lc == null ? new LinphoneCallLog[0] : lc.getCallLogs()) {
            // Keeps every log unless the missed tab is on; then only logs with status Missed pass.
            if (!"missed".equals(Constants.History_from) || log.getStatus() == LinphoneCallLog.CallStatus.Missed) {
                logs.add(log);
            }
        }
        // A new adapter on every resume, so the list is rebuilt from a fresh snapshot rather than
        // updated in place.
        historyList.setAdapter(new CallHistoryAdapter(logs));
        noHistory.setVisibility(logs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Uses the address-book name when a contact matches the address, otherwise the address's own
     * display name from LinphoneUtils.
     */
    static String displayName(LinphoneAddress address) {
        LinphoneContact contact = ContactsManager.getInstance().findContactFromAddress(address);
        return contact != null ? contact.getFullName() : LinphoneUtils.getAddressDisplayName(address);
    }

    /**
     * Adapter over a fixed snapshot of logs. Item ids are positions, so they stay valid only while
     * that list is unchanged.
     */
    public static class CallHistoryAdapter extends BaseAdapter {
        final List<LinphoneCallLog> logs;

        CallHistoryAdapter(List<LinphoneCallLog> logs) {
            this.logs = logs;
        }

        public static void startCall(LinphoneAddress address) {
            LinphoneManager.getInstance().newOutgoingCall(address.asStringUriOnly(), displayName(address));
        }

        @Override
        public int getCount() {
            return logs.size();
        }

        @Override
        public Object getItem(int position) {
            return logs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the list offers one. Every text, icon and listener is set
            // again below, so nothing from the row's earlier log remains.
            View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(R.layout.history_cell, parent, false);
            LinphoneCallLog log = logs.get(position);
            // The row shows and calls the log's To address.
            LinphoneAddress address = log.getTo();
            String name = displayName(address);
            String date = DateFormat.format("yyyy-MM-dd HH:mm", new Date(log.getTimestamp())).toString();
            int seconds = log.getCallDuration();
            // Converts the duration in seconds to hours:minutes:seconds. For example, 3725 s gives
            // 3725/3600 = 1, 3725/60 = 62 % 60 = 2 and 3725 % 60 = 5, so "01:02:05". Hours have no
            // cap. Locale.ENGLISH keeps ASCII digits whatever the device language.
            String time = String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
            boolean missed = log.getStatus() == LinphoneCallLog.CallStatus.Missed;
            // There are three labels: Missed, Success (labelled outgoing), and every other status
            // labelled not answered. The icon has only the missed and outgoing forms.
            int status = missed ? R.string.missed : log.getStatus() == LinphoneCallLog.CallStatus.Success ? R.string.call_outgoing : R.string.call_not_answered;
            ((TextView) view.findViewById(R.id.sip_uri)).setText(name);
            ((TextView) view.findViewById(R.id.full_sip)).setText(address.getUserName());
            ((TextView) view.findViewById(R.id.time)).setText(date);
            ((ImageView) view.findViewById(R.id.icon)).setImageResource(missed ? R.drawable.call_status_missed : R.drawable.call_status_outgoing);
            // Calls back the user part through makeCall's local-plan check, while the callback
            // object keeps the full address.
            view.findViewById(R.id.history_click).setOnClickListener(v ->
                    LinphoneActivity.makeCall(v.getContext(), address.getUserName(), new LinphoneActivityCallbacks(address, 0)));
            // Opens the details with the full address and the strings already computed for this
            // row. PictureUri is never put, so the details read null for it.
            view.findViewById(R.id.detail).setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("SipUri", address.asString());
                bundle.putString("DisplayName", name);
                bundle.putString("CallStatus", v.getContext().getString(status));
                bundle.putString("CallTime", time);
                bundle.putString("CallDate", date);
                LinphoneActivity.instance().changeCurrentFragment(FragmentsAvailable.HISTORY_DETAIL, bundle);
            });
            return view;
        }
    }
}
