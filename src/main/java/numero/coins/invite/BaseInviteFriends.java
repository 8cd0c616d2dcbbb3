/*
 * Gives the invite screens one helper that asks Firebase Dynamic Links for a short invite link
 * built from the stored client ID and passes the result to the caller's listener. Only success is
 * observed, so if link creation fails the listener never runs.
 */
package numero.coins.invite;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import numero.base.BaseFragment;
import com.zensavan.common.utils.NumeroPrefsManager;

public class BaseInviteFriends extends BaseFragment {

    public void createDynamicLink(OnSuccessListener<ShortDynamicLink> onSuccessListener) {

        NumeroPrefsManager pref = NumeroPrefsManager.getInstance();
        // The invitation code in the link is "promo-" plus the client ID, the same code
        // InviteFriendsFragment shows as text.
        String deepLink = "https://www.app.example/download-mob-app/?invitation_code=promo-" + pref.getClientID();

        // Android app configuration
        DynamicLink.AndroidParameters androidParameters = new DynamicLink.AndroidParameters.Builder("com.example.app").build();

        // iOS app configuration
        DynamicLink.IosParameters iosParameters = new DynamicLink.IosParameters.Builder("com.example.app.ios").setAppStoreId("YOUR_APP_STORE_ID").build();

        String firebaseApi_myCompany = "https://invite.app.example";

        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLink(Uri.parse(deepLink))
                .setDomainUriPrefix(firebaseApi_myCompany)
                .setAndroidParameters(androidParameters)
                .setIosParameters(iosParameters)
                .buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT)
                .addOnSuccessListener(onSuccessListener);
    }
}
