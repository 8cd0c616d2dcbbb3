/*
 * Shows the user's promo code and a QR code of their short invite link, with actions to share or
 * copy that link. onCreateView reads the client ID, starts the asynchronous link request, writes
 * the code "promo-" plus the client ID, and loads the share message from the app constants. The
 * link and the message arrive later through callbacks and land in fields that the share and copy
 * actions read. Until the link callback has run, mInvitationUrl is null, and share and copy end in
 * their catch blocks, which only log.
 */
package numero.coins.invite;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;

import net.glxn.qrgen.android.QRCode;
import net.glxn.qrgen.core.scheme.Url;

import prefs.PrefsHolder;
import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.tracking.EventLogHelper;

import org.linphone.R;

public class InviteFriendsFragment extends BaseInviteFriends implements View.OnClickListener {
    private static String TAG = InviteFriendsFragment.class.getName();

    private TextView copyCode2;
    private TextView txtPromo;
    private TextView txtInvite;
    private ImageView qrImage;
    private String id_client;
    private String palce_from = "";
    /**
     * Null until the dynamic-link callback stores the short link.
     */
    private Uri mInvitationUrl;
    /**
     * Null until the app constants load; in that case the share text starts with "null".
     */
    private String invite_friends_message;

    public static InviteFriendsFragment newInstance() {
        InviteFriendsFragment fragment = new InviteFriendsFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.invite_friends, container, false);
        findViews(view);
        getUserData();
        generateInviteLink();
        initViewWithData();

        // Any exception while reading the nested constants is caught and logged, leaving the
        // message null.
        PrefsHolder.getInstance().load(appConstantsData -> {
            try {
                invite_friends_message = appConstantsData.appConstants.inviteFriendsMessage;
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        return view;
    }

    public void generateInviteLink() {
        createDynamicLink(shortDynamicLink -> {
            Log.d("shortDynamicLink", "shortDynamicLink ==>" + shortDynamicLink.toString());
            mInvitationUrl = shortDynamicLink.getShortLink();
            try {
                Log.d("shortDynamicLink", "mInvitationUrl ==>" + mInvitationUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The short link can be null, and then no QR code is drawn.
            if (mInvitationUrl != null) {
                Url url = Url.parse(mInvitationUrl.toString());
                // Draws a 1250 by 1250 pixel QR bitmap on the thread running the success callback,
                // which is the main thread for a Task listener added without an executor.
                Bitmap bitmap = QRCode.from(url).withSize(1250, 1250).bitmap();
                qrImage.setImageBitmap(bitmap);
            }
        });
    }

    private void initViewWithData() {
        // Uses the same code as the deep link built in BaseInviteFriends; a null client ID shows
        // "promo-null".
        String promo = "promo-" + id_client;
        txtPromo.setText(promo);
    }

    public void copyToClipBord() {
        try {
            // getActivity() is null once the fragment is detached, and the resulting exception
            // lands in the catch block below.
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", mInvitationUrl.toString());
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
                // The toast appears only once the link is copied, not when it is not ready yet.
                Toast.makeText(getActivity(), getString(R.string.promo_copied), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void getUserData() {
        NumeroPrefsManager pref = NumeroPrefsManager.getInstance();
        id_client = pref.getClientID();
    }

    private void findViews(View view) {
        txtPromo = view.findViewById(R.id.textView48);
        txtInvite = view.findViewById(R.id.textView37);
        copyCode2 = view.findViewById(R.id.copy_code_2);
        qrImage = view.findViewById(R.id.qrImage);

        copyCode2.setOnClickListener(this);
        txtInvite.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clicks are told apart by comparing views by identity, because both views share this
        // listener.
        if (view == txtInvite)
            startInviteFriends();
        else if (view == copyCode2)
            copyToClipBord();
    }

    public void startInviteFriends() {
        try {
            String share_link = invite_friends_message;
            EventLogHelper eventLogHelper = EventLogHelper.getInstance();
            eventLogHelper.InviteFriendInCoinCenter();
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // The shared text is the message, a newline, then the link; for example, the message
            // "Join me" and link L give "Join me\nL".
            sendIntent.putExtra(Intent.EXTRA_TEXT, share_link + "\n" + mInvitationUrl.toString());
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share Example App"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendLink() {
        String subject = String.format("%s wants you to play MyExampleGame!", FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
        String invitationLink = mInvitationUrl.toString();
        String msg = "Let's play MyExampleGame together! Use my referrer link: " + invitationLink;
        String msgHtml = String.format("<p>Let's play MyExampleGame together! Use my <a href=\"%s\">referrer link</a>!</p>", invitationLink);

        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, msg);
        intent.putExtra(Intent.EXTRA_HTML_TEXT, msgHtml);

        // Starting the intent only when some app handles mailto avoids ActivityNotFoundException
        // on devices without an email client.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        }
    }

}
