/*
 * Lists missed calls stored as a JSON array under the missedCalls shared preferences. Each caller
 * number is replaced by a contact name when the contacts provider has a match. onViewCreated
 * clears three parallel lists, rebuilds them from the stored array, passes them to
 * MissedCallsAdapter through its static fields and attaches that adapter to the list view. An
 * empty store shows the no-data placeholder instead. Click listeners for the all-calls and
 * missed-calls icons are attached last.
 */
package numero.velnovan;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import listeners.ResultListener;

import missedcalls.MissedCallsAdapter;

import numero.util.NoDataHolderFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.linphone.R;

public class CallHistoryFragment extends Fragment {

    public View allCallsSelect, missedCallsSelect, missedCallsSelectOffline;
    /**
     * Parallel lists: index i of each holds the shown name, the raw caller number and the time of
     * the same call.
     */
    public final ArrayList displayNames = new ArrayList<>();
    public final ArrayList callerNumbers = new ArrayList<>();
    public final ArrayList callTimes = new ArrayList<>();
    public ImageView missedCallsIcon, allCallsIcon;
    public ImageView missedCallsOfflineIcon;

    public ListView historyList;
    public NoDataHolderFragment noDataFragment;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.history, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The lists outlive the view, so they are cleared on each view creation; otherwise
        // returning to the fragment would append duplicate rows.
        this.displayNames.clear();
        this.callerNumbers.clear();
        this.callTimes.clear();
        this.historyList = view.findViewById(R.id.history_list);
        this.allCallsIcon = view.findViewById(R.id.all_calls);
        this.missedCallsOfflineIcon = view.findViewById(R.id.missed_calls_offline);
        this.missedCallsIcon = view.findViewById(R.id.missed_calls);
        this.allCallsSelect = view.findViewById(R.id.all_calls_select);
        this.missedCallsSelect = view.findViewById(R.id.missed_calls_select);
        this.missedCallsSelectOffline = view.findViewById(R.id.missed_calls_select_offline);
        this.noDataFragment = (NoDataHolderFragment) getChildFragmentManager().C(R.id.no_data_fragment);
        this.allCallsIcon.setEnabled(true);
        this.missedCallsOfflineIcon.setEnabled(false);
        // 4 is View.INVISIBLE, 0 is View.VISIBLE and 8 is View.GONE, so at first only the offline
        // missed-calls selector is visible.
        this.allCallsSelect.setVisibility(4);
        this.missedCallsSelect.setVisibility(4);
        this.missedCallsSelectOffline.setVisibility(0);
        this.missedCallsIcon.setEnabled(true);
        // A missing key reads as an empty string, which takes the no-data branch below.
        String string = getActivity().getSharedPreferences("missedCalls", 0).getString("callsArray", "");
        if (!string.equals("")) {
            this.historyList.setVisibility(0);
            this.noDataFragment.hideNoData();
            try {
                JSONArray jSONArray = new JSONArray(string);
                // Walks the array from its last element to its first, so rows show in reverse
                // stored order; stored calls A, B, C appear as C, B, A.
                for (int length = jSONArray.length() - 1; length >= 0; length--) {
                    JSONObject jSONObject = jSONArray.getJSONObject(length);
                    String string2 = jSONObject.getString("caller");
                    String string3 = jSONObject.getString("time");
                    String str = "";
                    Context context = null;
                    try {
                        context = getActivity();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (context != null) {
                        try {
                            // PhoneLookup matches the URI-encoded number against contacts and
                            // returns only the display name column.
                            Cursor query = context.getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(string2)), new String[]{"display_name"}, null, null, null);
                            if (query != null && query.moveToFirst()) {
                                str = query.getString(0);
                                query.close();
                            } else if (query != null) {
                                query.close();
                            }
                        } catch (Exception e) {
                            // A failed contact lookup falls back to the caller number
                        }
                    }
                    // When no contact matches, the raw number doubles as the shown name.
                    if (str == null || str.equals("")) {
                        this.displayNames.add(string2);
                    } else {
                        this.displayNames.add(str);
                    }
                    this.callerNumbers.add(string2);
                    this.callTimes.add(string3);
                }
                FragmentActivity activity = getActivity();
                ArrayList arrayList = this.displayNames;
                ArrayList arrayList2 = this.callerNumbers;
                ArrayList arrayList3 = this.callTimes;
                MissedCallsAdapter adapter = new MissedCallsAdapter();
                adapter.context = activity;
                // The lists go into static fields, so they are shared by every MissedCallsAdapter
                // instance rather than held by this one.
                MissedCallsAdapter.names = arrayList;
                MissedCallsAdapter.numbers = arrayList2;
                MissedCallsAdapter.times = arrayList3;
                MissedCallsAdapter.inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
                this.historyList.setAdapter(adapter);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        } else {
            this.historyList.setVisibility(8);
            this.noDataFragment.showNoData(R.string.no_missed_call_history, R.string.make_call, R.drawable.no_calls);
        }
        this.allCallsIcon.setOnClickListener(new HistoryOpenListener(this));
        this.missedCallsIcon.setOnClickListener(new MissedCallsClickListener(this));
        this.noDataFragment.actionListener = new ResultListener(this, 9);
    }
}
