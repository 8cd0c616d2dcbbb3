/*
 * Shows offline missed calls from three parallel lists, where row i reads element i of the number,
 * account and date/time lists. Each row offers three actions. A tap dials the account with
 * punctuation removed. A long press copies the account to the clipboard. The detail icon builds a
 * SIP address and either refreshes a visible history-detail fragment or opens one with the call's
 * data in a Bundle.
 */
package numero.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import com.zensavan.common.utils.Constants;

import org.linphone.ContactsManager;
import org.linphone.FragmentsAvailable;
import org.linphone.HistoryDetailFragment;
import org.linphone.LinphoneActivity;
import org.linphone.LinphoneContact;
import org.linphone.LinphoneManager;
import org.linphone.LinphoneUtils;
import org.linphone.R;
import org.linphone.core.LinphoneAddress;
import org.linphone.core.LinphoneCoreException;
import org.linphone.core.LinphoneCoreFactory;

public class OffilneMissedCallListAdapter extends BaseAdapter {
    private static LayoutInflater inflater = null;
    /**
     * The three lists are parallel: index i of each describes one missed call, and every element
     * is shown through toString, so a null element throws when its row is drawn.
     */
    private static ArrayList number, sipAccount, dateAndTime;
    private Activity activity;
    private FragmentsAvailable currentFragment;

    public OffilneMissedCallListAdapter(Activity activity, ArrayList number, ArrayList sipAccount, ArrayList dateAndTime) {
        this.activity = activity;
        this.number = number;
        this.sipAccount = sipAccount;
        this.dateAndTime = dateAndTime;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        // The row count comes from number alone, so sipAccount and dateAndTime must hold at least
        // as many entries or getView throws IndexOutOfBoundsException.
        return number.size();
    }

    public Object getItem(int position) {
        // Returns the position itself, not the row's data.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A new view is inflated only when none is recycled; every text, icon and listener below
        // is set on each call, so a recycled row keeps nothing from its previous position.
        if (convertView == null)
            vi = inflater.inflate(R.layout.history_cell, null);

        TextView sip_uri = (TextView) vi.findViewById(R.id.sip_uri);
        // Captured as final so the click listeners below can read this row's values after getView
        // returns.
        final String displayName = number.get(position).toString();
        Log.d("displayName", "log3333 ==>" + displayName);

        sip_uri.setText(displayName);

        TextView full_sip = (TextView) vi.findViewById(R.id.full_sip);
        final String sip_account = sipAccount.get(position).toString();
        full_sip.setText(sip_account);

        TextView time = (TextView) vi.findViewById(R.id.time); // date
        final String date_time = dateAndTime.get(position).toString();
        time.setText(date_time);

        ImageView icon = (ImageView) vi.findViewById(R.id.icon); // call type
        Drawable call = ContextCompat.getDrawable(activity, R.drawable.call_status_missed);
        icon.setImageDrawable(call);

        LinearLayout separator = vi.findViewById(R.id.separator);
        // The separator is hidden on every row.
        separator.setVisibility(View.GONE);

        RelativeLayout history_click = vi.findViewById(R.id.history_click);
        history_click.setOnClickListener(v -> {

            try {
                Log.d("sip_account", "sip_account ==>" + sip_account);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String phoneNumber = null;
            // Removes only plus signs, parentheses, hyphens and spaces, so "+1 (555) 123-4567"
            // becomes "15551234567"; any other character passes through unchanged.
            phoneNumber = sip_account.replace("+", "").replace(")", "").replace("(", "").replace("-", "").replace(" ", "").trim();

            // makeCall receives the stripped number, while its callback passes the unstripped
            // sip_account as both arguments of newOutgoingCall.
            LinphoneActivity.makeCall(activity, phoneNumber, () -> {
                LinphoneManager.getInstance().newOutgoingCall(sip_account, sip_account);
            });
        });

        ImageView detail = vi.findViewById(R.id.detail);
        // Returning true consumes the long press, so the plain click listener does not also fire
        // and start a call.
        history_click.setOnLongClickListener(v -> {

            Log.d("displayName", "log ==>" + displayName);
            Log.d("displayName", "log ==>" + sip_account);
            ClipboardManager clipboard = (ClipboardManager)
                    v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("number", sip_account);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(v.getContext(), sip_account + " is copied to Clipboard", Toast.LENGTH_LONG).show();
            return true;
        });
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LinphoneAddress lAddress;
                try {
                    // The address is built as sip:<account>@<SIP_DOMAIN>:5061; if creation fails,
                    // the error is logged and nothing opens.
                    lAddress = LinphoneCoreFactory.instance().createLinphoneAddress("sip:" + sip_account + "@" + Constants.SIP_DOMAIN + ":" + 5061);
                } catch (LinphoneCoreException e) {
                    org.linphone.mediastream.Log.e("Cannot display history details", e);
                    return;
                }

                LinphoneContact contact = ContactsManager.getInstance().findContactFromAddress(lAddress);
                // A matched contact supplies the full name; otherwise the name comes from a second
                // address built from the number-list entry, not from the account.
                String lDisplayName = contact != null ? contact.getFullName() : LinphoneUtils.getAddressDisplayName("sip:" + displayName + "@" + Constants.SIP_DOMAIN + ":" + 5061);
                // Stays null when there is no contact or the contact has no photo.
                String lPictureUri = contact != null && contact.getPhotoUri() != null ? contact.getPhotoUri().toString() : null;
                String direction = activity.getString(R.string.missed);
                // The duration is fixed at zero because the row data carries none, and the
                // direction is always the localized "missed" text.
                String status = "00:00:00";
                String time = date_time;

                Fragment d = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragmentContainer2);
                // The fragment is updated in place only when it is visible in the second container
                // and currentFragment is HISTORY_DETAIL; otherwise the else branch navigates with
                // a fresh Bundle. The cast requires the activity to be a FragmentActivity.
                if (d != null && d.isVisible() && currentFragment == FragmentsAvailable.HISTORY_DETAIL) {
                    HistoryDetailFragment details = (HistoryDetailFragment) d;
                    details.changeDisplayedHistory(lAddress.asStringUriOnly(), lDisplayName, lPictureUri, direction, status, time);
                } else {
                    Bundle extras = new Bundle();
                    extras.putString("SipUri", lAddress.asString());
                    // PictureUri is stored only together with a name, and it can be null even
                    // then.
                    if (lDisplayName != null) {
                        extras.putString("DisplayName", lDisplayName);
                        extras.putString("PictureUri", lPictureUri);
                    }
                    extras.putString("CallStatus", direction);
                    extras.putString("CallTime", status);
                    extras.putString("CallDate", time);
                    // Marks the detail request as coming from the missed-call list.
                    extras.putString("from", "missed");

                    LinphoneActivity.instance().changeCurrentFragment(FragmentsAvailable.HISTORY_DETAIL, extras);
                }

            }
        });

        return vi;
    }


}
