/*
 * Shows the user's referral code, message and money balance, and lets them copy or share a short
 * referral link. onCreate wires the toolbar and views, loads referral info only when a connection
 * is reported, and in every case asks Firebase Dynamic Links for a short link built from the
 * stored client ID. loadReferralInfo shows cached JSON from NumeroPrefsManager first and then
 * starts a ReferralTask. ReferralAndEarnCallbacks serves as listener for that task, the back
 * button, the placeholder and the short-link result. Copy and share read referralUri, which must
 * be set before they can act.
 */
package numero.velnovan.refer;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.tasks.Task;
import com.zensavan.common.utils.NumeroPrefsManager;

import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import listeners.DialerCallback;

import numero.api.referral.ReferralInfo;
import numero.base.BaseActivity;
import numero.util.MessagePlaceHolderFragment;
import numero.velnovan.recharge.RechargeActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

import referral.ReferralTask;
import referral.ui.ReferralAndEarnButtonListener;
import referral.ui.ReferralAndEarnCallbacks;

public class ReferralAndEarnActivity extends BaseActivity implements View.OnClickListener {
    public static final int defaultCode = 0;
    public TopActionBarFragment topActionBar;
    public TextView moneyValue;
    public MessagePlaceHolderFragment noDataFragment;

    /**
     * Starts empty rather than null, so sharing before any info is shown sends a newline followed
     * by the link.
     */
    public String shareMessage = "";
    public View referContainer;
    public ReferralInfo referralInfo;
    public Uri referralUri;
    public LinearLayout copyCodeLayout;
    public LinearLayout moneyLayout;
    public Button shareButton;
    public TextView codeView;
    public TextView msgView;

    /**
     * Prefixing "" turns each value into text, so a null code or description shows as the word
     * null; the balance is always shown after a euro sign.
     */
    public final void showReferralInfo(ReferralInfo info) {
        codeView.setText("" + (info.referralCode));
        shareMessage = (info.sharingMessage);
        msgView.setText("" + (info.description));
        moneyValue.setText("€" + (info.numeroMoneyBalance));
    }

    /**
     * With cached JSON, the info is parsed and shown at once, then a ReferralTask is started to
     * refresh it. With no cache, the placeholder shows loading and the task is started. If the
     * cached JSON cannot be parsed, the no-internet placeholder is shown and no task is started.
     */
    public final void loadReferralInfo() {
        String json = NumeroPrefsManager.getInstance().getReferralInfo();

        if (json != null && !json.isEmpty()) {
            referralInfo = new ReferralInfo();
            try {
                referralInfo.parseJson(new JSONObject(json));
                showReferralInfo(referralInfo);
                ReferralTask loadTask = new ReferralTask(this, 1);
                loadTask.execute();
                loadTask.listener = new ReferralAndEarnCallbacks(this);
            } catch (JSONException e) {
                e.printStackTrace();
                noDataFragment.showNoInternet();
            }
        } else {
            noDataFragment.showLoading();
            ReferralTask loadTask = new ReferralTask(this, 1);
            loadTask.execute();
            loadTask.listener = new ReferralAndEarnCallbacks(this);
        }
    }

    /**
     * Views and noDataFragment must be looked up before loadReferralInfo runs, because it writes
     * to them. Without a connection the referral container is hidden and nothing is loaded, yet
     * the short link is still requested.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_and_earn);

        FragmentManager fm = getSupportFragmentManager();
        topActionBar = (TopActionBarFragment) fm.findFragmentById(R.id.fragment);

        // When the toolbar fragment is missing from the layout, its setup is skipped and the rest
        // of the screen still loads.
        if (topActionBar != null) {
            topActionBar.setTitle(getString(R.string.refer_amp_earn));
            topActionBar.transparentBg();
            topActionBar.setOnBackClickListener(new ReferralAndEarnCallbacks(this));
            topActionBar.showHistory();
            topActionBar.setOnBtnsClickListener(new ReferralAndEarnButtonListener(this));
        }

        noDataFragment = (MessagePlaceHolderFragment) getSupportFragmentManager().findFragmentById(R.id.no_data_fragment);

        moneyValue = findViewById(R.id.numero_money_value);

        referContainer = findViewById(R.id.referContainer);

        codeView = findViewById(R.id.code);

        moneyLayout = findViewById(R.id.numero_money);
        moneyLayout.setOnClickListener(this);

        copyCodeLayout = findViewById(R.id.copy_code);
        shareButton = findViewById(R.id.shar_btn);
        msgView = findViewById(R.id.msg_1);


        copyCodeLayout.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        // Assigned before loadReferralInfo can call showLoading or showNoInternet on the
        // placeholder.
        noDataFragment.helper = new ReferralAndEarnCallbacks(this);

        if (noDataFragment.hasInternetConnection()) {
            loadReferralInfo();
        } else {
            referContainer.setVisibility(View.GONE);
        }

        // The client ID follows a ref- prefix as the invitation_code query value; client ID 42
        // gives invitation_code=ref-42.
        String uri = "https://www.vireo.example/download-vireo-mob-app/?invitation_code=ref-" + NumeroPrefsManager.getInstance().getClientID();
        org.linphone.mediastream.Log.d("shortDynamicLink", uri);
        generateDynamicLink(uri);

    }

    // Requests a short link for the referral URL; the result goes to the success listener.
    private void generateDynamicLink(String referralUri) {
        // The Bundle only holds the package name and minimum version until they are read back into
        // the Android parameters below.
        Bundle params = new Bundle();
        params.putString("apn", "com.example.vireo");
        params.putInt("amv", 1);

        // The social preview: empty title and description, the logo as image.
        DynamicLink.SocialMetaTagParameters utmParams = new DynamicLink.SocialMetaTagParameters.Builder()
                .setTitle("").setDescription("")
                .setImageUrl(Uri.parse("https://images.vireo.example/static-images/vireo+new+logo.png")).build();

        DynamicLink.Builder builder = FirebaseDynamicLinks.getInstance().createDynamicLink();
        Uri u = Uri.parse(referralUri);

        builder.setLink(u);
        builder.setDomainUriPrefix("https://vireo.page.link");
        // The app's package ("apn") and its minimum version ("amv").
        builder.setAndroidParameters(new DynamicLink.AndroidParameters.Builder(params.getString("apn"))
                .setMinimumVersion(params.getInt("amv")).build());
        builder.setSocialMetaTagParameters(utmParams);


        // The short link is built asynchronously, so onCreate returns before any link exists.
        Task shortLinkTask = builder.buildShortDynamicLink();
        shortLinkTask.addOnSuccessListener(new ReferralAndEarnCallbacks(this))
                .addOnFailureListener(new DialerCallback());

    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the three stored views; any other view is ignored.
        if (view == moneyLayout) {
            Intent intent = new Intent(this, RechargeActivity.class);
            intent.putExtra("screen", "TopUP");
            startActivity(intent);
        } else if (view == copyCodeLayout) {
            try {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // referralUri is null until the short link succeeds. The NullPointerException is
                // caught, and the "copied" toast shows only once the link is on the clipboard.
                ClipData clip = ClipData.newPlainText("label", referralUri.toString());
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(this, getString(R.string.promo_copied), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view == shareButton) {

            try {
                Log.d("invite_friends_msg", "startInviteFriends invite_friends_msg: " + shareMessage);
                // If referralUri is still null, toString throws, the catch below logs it, and no
                // chooser opens.
                String shareBody = shareMessage + "\n" + referralUri.toString();
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                sharingIntent.setType("text/plain");
                startActivity(Intent.createChooser(sharingIntent, "Share Vireo App"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
