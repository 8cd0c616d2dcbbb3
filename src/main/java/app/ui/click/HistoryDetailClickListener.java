/*
 * Opens the detail view for one missed call when a row's detail icon is tapped. It turns the
 * stored SIP text into a Linphone address on the fixed domain and port 5061, then looks up a
 * matching contact for the name and photo. After that it either refreshes a detail fragment
 * already shown in fragmentContainer2, or hands LinphoneActivity a bundle and switches it to the
 * history detail fragment. Call status is always the missed string and call time is always
 * 00:00:00.
 */
package app.ui.click;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.zensavan.common.utils.Constants;

import org.linphone.ContactsManager;
import org.linphone.FragmentsAvailable;
import org.linphone.HistoryDetailFragment;
import org.linphone.LinphoneActivity;
import org.linphone.LinphoneContact;
import org.linphone.LinphoneUtils;
import org.linphone.R;
import org.linphone.core.LinphoneAddress;
import org.linphone.core.LinphoneCoreException;
import org.linphone.core.LinphoneCoreFactory;

public final class HistoryDetailClickListener implements View.OnClickListener {
   public final String sipUri;
   public final String fullSip;
   public final CallHistoryAdapter adapter;

   @Override
   public final void onClick(View view) {
      LinphoneAddress address;
      try {
         // For sipUri 1234 this parses sip:1234@ followed by the SIP domain and :5061; if parsing
         // throws, the error is logged and nothing opens.
         address = LinphoneCoreFactory.instance()
                 .createLinphoneAddress("sip:" + this.sipUri + "@" + Constants.SIP_DOMAIN + ":5061");
      } catch (LinphoneCoreException e) {
         Log.e("Cannot display history details", e.toString());
         return;
      }

      LinphoneContact contact = ContactsManager.getInstance().findContactFromAddress(address);
      // Without a matching contact the name is taken from fullSip, built into the same
      // sip:…@domain:5061 form.
      String displayName = contact != null ? contact.getFullName()
              : LinphoneUtils.getAddressDisplayName("sip:" + this.fullSip + "@" + Constants.SIP_DOMAIN + ":5061");
      String pictureUri = contact != null && contact.getPhotoUri() != null ? contact.getPhotoUri().toString() : null;
      CallHistoryAdapter adapter = this.adapter;
      String callStatus = adapter.activity.getString(R.string.missed);
      Fragment fragment = ((AppCompatActivity) adapter.activity).getSupportFragmentManager().findFragmentById(R.id.fragmentContainer2);
      String callDate = this.callDate;
      // The in-place path casts the found fragment to HistoryDetailFragment and passes the
      // URI-only form of the address; the bundle path stores address.asString() instead.
      if (fragment != null && fragment.isVisible() && FragmentsAvailable.HISTORY_DETAIL == null) {
         ((HistoryDetailFragment) fragment)
                 .changeDisplayedHistory(address.asStringUriOnly(), displayName, pictureUri, callStatus, "00:00:00", callDate);
      } else {
         Bundle bundle = new Bundle();
         bundle.putString("SipUri", address.asString());
         // DisplayName and PictureUri are left out of the bundle when no name was found;
         // PictureUri can still be null when a name exists but the contact has no photo.
         if (displayName != null) {
            bundle.putString("DisplayName", displayName);
            bundle.putString("PictureUri", pictureUri);
         }

         bundle.putString("CallStatus", callStatus);
         bundle.putString("CallTime", "00:00:00");
         bundle.putString("CallDate", callDate);
         bundle.putString("from", "missed");
         Log.d("sip_account", "sip_account ==>" + bundle.toString());
         LinphoneActivity.instance().currentFragment = FragmentsAvailable.HISTORY_LIST;
         LinphoneActivity.instance().changeCurrentFragment(FragmentsAvailable.HISTORY_DETAIL, bundle);
      }
   }

   public HistoryDetailClickListener(CallHistoryAdapter adapter, String sipUri, String fullSip, String callDate) {
      this.adapter = adapter;
      this.sipUri = sipUri;
      this.fullSip = fullSip;
      this.callDate = callDate;
   }

   public final String callDate;
}
