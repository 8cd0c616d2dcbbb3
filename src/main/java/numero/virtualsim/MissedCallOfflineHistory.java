/*
 * Shows missed calls stored offline as a list. It parses a JSON array from private preferences,
 * walks it from last to first, and swaps each caller number for a contact display name when one
 * exists. The results fill three parallel lists for the adapter. Two tab buttons replace this
 * fragment with HistoryListFragment, after first setting a shared static field that is the only
 * thing telling the two tabs apart.
 */
package numero.virtualsim;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import numero.adapter.OffilneMissedCallListAdapter;
import com.zensavan.common.utils.Constants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.linphone.FragmentsAvailable;
import org.linphone.HistoryListFragment;
import org.linphone.R;

public class MissedCallOfflineHistory extends Fragment {

    private ListView historyList;
    OffilneMissedCallListAdapter adapter;
    private ImageView imgAllCalls, imgMissedCallsOff, imgMissedCalls;
    private View allCallsSelected, missedCallsSelected, missedCallsoffSelected;
    private LayoutInflater mInflater;
    /**
     * The three lists run in parallel: index i of each holds the label, the raw caller number and
     * the time of the same call, so every loop pass adds exactly one item to each.
     */
    ArrayList<String> numbers_array = new ArrayList<String>();
    TextView txtNoMissedCall;

    ArrayList<String> sip_array = new ArrayList<String>();
    ArrayList<String> date_array = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        return inflater.inflate(R.layout.history, container, false);
    }


    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        historyList = (ListView) v.findViewById(R.id.history_list);

        imgAllCalls = (ImageView) v.findViewById(R.id.all_calls);

        imgMissedCallsOff = (ImageView) v.findViewById(R.id.missed_calls_offline);

        imgMissedCalls = (ImageView) v.findViewById(R.id.missed_calls);

        allCallsSelected = v.findViewById(R.id.all_calls_select);

        missedCallsSelected = v.findViewById(R.id.missed_calls_select);

        missedCallsoffSelected = v.findViewById(R.id.missed_calls_select_offline);

        txtNoMissedCall=(TextView)v.findViewById(R.id.no_missed_call_history);

        // This fragment is the offline missed-calls tab, so its own button is disabled and only
        // its selection marker is visible, while the other two tab buttons stay enabled for
        // switching away.
        imgAllCalls.setEnabled(true);
        imgMissedCallsOff.setEnabled(false);

        allCallsSelected.setVisibility(v.INVISIBLE);
        missedCallsSelected.setVisibility(v.INVISIBLE);
        missedCallsoffSelected.setVisibility(v.VISIBLE);
        imgMissedCalls.setEnabled(true);

        // When the callsArray key is absent, the empty default sends control to the empty-state
        // branch below.
        SharedPreferences prefs = getActivity().getSharedPreferences("missedCalls", Context.MODE_PRIVATE);
        String savedJSONData = prefs.getString("callsArray", "");

        // A stored value of [] passes this check, so the list is shown empty and the
        // no-missed-call text stays hidden.
        if (!savedJSONData.equals("")) {

            historyList.setVisibility(View.VISIBLE);

            txtNoMissedCall.setVisibility(View.GONE);

            JSONArray jsonarray = null;
            numbers_array.clear();
            sip_array.clear();
            date_array.clear();

            try {
                // Each element must be an object with string fields caller and time. A malformed
                // string, or any row missing either field, throws JSONException to the catch, so
                // no adapter is set even though the list was already made visible.
                jsonarray = new JSONArray(savedJSONData);

                // newest entries first
                for (int i = jsonarray.length()-1; i >= 0; i--) {
                    // For a stored array [A, B, C] the loop reads C, then B, then A, so adapter
                    // position 0 is the call saved last.
                    JSONObject row = jsonarray.getJSONObject(i);
                    String numero = row.getString("caller");
                    String date = row.getString("time");


                    String contactName = "";

                    try {

                        contactName = getContactName(numero, getActivity());

                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                    // A number with a contact is shown by name, otherwise by the number itself.
                    // For example, caller 5551234 saved as a contact named Office gives label
                    // Office, while sip_array still gets 5551234.
                    if (contactName == null || contactName.equals("")) {
                        numbers_array.add(numero);

                    } else {

                        numbers_array.add(contactName);
                    }

                    sip_array.add(numero);
                    date_array.add(date);


                }
                // The lists are fields that are cleared before loading, so a recreated view does
                // not append the same calls again.
                adapter = new OffilneMissedCallListAdapter(getActivity(), numbers_array, sip_array, date_array);
                historyList.setAdapter(adapter);
            } catch (JSONException e) {
                e.printStackTrace();
            }


        } else {
            historyList.setVisibility(View.GONE);

            txtNoMissedCall.setVisibility(View.VISIBLE);
        }







        imgAllCalls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new fragment is built with no arguments, so this static value is the only
                // difference between the two tab handlers; the all-calls tab uses an empty string.
                Constants.History_from = "";

                FragmentManager manager = getFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                // The back stack entry lets Back return to this tab. commitAllowingStateLoss
                // commits even after state is saved, and executePendingTransactions applies the
                // replacement at once rather than on a later pass.
                transaction.addToBackStack(FragmentsAvailable.HISTORY_LIST.toString());
                transaction.replace(R.id.fragmentContainer, new HistoryListFragment(), FragmentsAvailable.HISTORY_LIST.toString());
                transaction.commitAllowingStateLoss();
                manager.executePendingTransactions();


            }
        });

        imgMissedCalls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same replacement as the all-calls handler, with History_from set to
                // missed first.
                Constants.History_from = "missed";

                FragmentManager manager = getFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.addToBackStack(FragmentsAvailable.HISTORY_LIST.toString());
                transaction.replace(R.id.fragmentContainer, new HistoryListFragment(), FragmentsAvailable.HISTORY_LIST.toString());
                transaction.commitAllowingStateLoss();
                manager.executePendingTransactions();


            }
        });
    }

    /**
     * Looks the number up through the PhoneLookup filter URI, which matches it against stored
     * phone numbers instead of needing an exact string match. The number is URI-encoded so
     * characters such as + or # survive in the path, and only the first matching row is used.
     */
    public String getContactName(String phoneNumber, Context context) {
        String contactName = "";
        try {

            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
            String[] projection = new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME};

            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // getString can return null when the name column is null, and the caller
                    // treats null the same as an empty name.
                    contactName = cursor.getString(0);
                }
                cursor.close();
            }
        } catch (Exception e) {

        }
        // An empty string comes back when there is no match, when the cursor is null, or when the
        // query throws, for example a SecurityException without contacts permission.
        return contactName;
    }

}
