/*
 * Shows the user's settings screen and routes each entry to its action. onCreate loads
 * preferences, fills the header with the saved profile image, login number, display id, language
 * name and country flag, and makes this class the click listener of every card. onClick opens
 * other activities, bottom sheets, the store listing, web pages through openWebsite, or a
 * camera-permission flow that ends in LinkAppDialog, with code 202 results handled in
 * onRequestPermissionsResult. onGetAppConstants caches constants for the follow-us sheet, while
 * the privacy and terms links read appConstants. onDestroy cancels the two request fields when
 * they are set.
 */
package numero.user.profile;

import android.Manifest;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zensavan.common.utils.LanguageUtils;
import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.models.user.User;
import com.zensavan.common.utils.tracking.EventLogHelper;
import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import app.core3.AppConstantsListener;
import app.country.CountryHelper;
import app.language.LanguageBottomSheet;
import app.linkapp.LinkAppDialog;

import numero.api.DeleteAccountRequest;
import numero.base.BaseActivity;
import numero.bean.app_constants.AppConstants;
import numero.bean.app_constants.AppConstantsData;
import numero.notifications.NotificationSettingsActivity;
import numero.profile.dialogs.CameraPermissionCancelListener;
import numero.profile.dialogs.CameraPermissionDialogListener;
import numero.profile.dialogs.DeleteAccountSheet;
import numero.profile.dialogs.FollowUsSheet;
import numero.profile.dialogs.OnCodeEnteredListener;
import numero.profile.dialogs.PermissionSettingsListener;
import numero.profile.dialogs.ProfileButtonsListener;
import numero.user.wallet.MyWalletActivity;
import numero.velnovan.WebsiteActivity;
import numero.velnovan.numbers.my_numbers.MyNumbersActivity;
import numero.velnovan.refer.ReferralAndEarnActivity;

import prefs.PrefsHolder;

import links.SubmitLinkRequest;

import org.linphone.PermissionNeverShowAgainDialogFragment;
import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

import permissions.PermissionRequester;

import compat.ContextColors;

public class MyProfileActivity extends BaseActivity implements View.OnClickListener, AppConstantsListener {




    public TopActionBarFragment topBar;

    public CircleImageView profileImage;
    public CircleImageView countryFlag;

    public TextView phoneNumberText;
    public TextView userIdText;
    public ImageView editButton;

    public CardView notificationSettingsButton;

    public CardView myEsimsButton;

    public CardView myWalletButton;

    public CardView languageButton;
    public CardView deleteAccountButton;
    public CardView followButton;
    public CardView rateAppButton;
    public CardView privacyPolicyButton;

    public CardView termsButton;
    public CardView surveysButton;

    public CardView linkToScanButton;

    public CardView referButton;

    public TextView languageText;

    /**
     * onDestroy cancels both requests when they are set, before super.onDestroy runs.
     */
    public SubmitLinkRequest pendingRequest;
    public DeleteAccountRequest appConstantsRequest;

    /**
     * Kept so showLanguageSheet can skip opening a second sheet while this one is visible.
     */
    public LanguageBottomSheet languageSheet;
    public View readQrButton;

    /**
     * appConstants feeds the privacy and terms links and cachedAppConstants feeds the follow-us
     * sheet; only cachedAppConstants is assigned in this class, by onGetAppConstants.
     */
    public AppConstants appConstants;
    public AppConstants cachedAppConstants;

    public static final int NO_REQUEST = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);

        PrefsHolder.getInstance().load(this);

        topBar = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);

        topBar.showLanguageBtn();
        topBar.setOnBtnsClickListener(new ProfileButtonsListener(this));
        topBar.setTitle(getString(R.string.menu_settings));
        topBar.transparentBg();
        topBar.setOnBackClickListener(new OnCodeEnteredListener(this, 5));

        LinearLayout layout = findViewById(R.id.top_bar);

        profileImage = findViewById(R.id.my_prof_user_img);
        countryFlag = findViewById(R.id.my_prof_flag);
        phoneNumberText = findViewById(R.id.my_prof_user_number);
        userIdText = findViewById(R.id.my_prof_user_id);
        editButton = findViewById(R.id.edit_ic);
        notificationSettingsButton = findViewById(R.id.notifi_setting_btn);

        linkToScanButton = findViewById(R.id.link_to_scan);
        myEsimsButton = findViewById(R.id.my_esims_btn);
        myWalletButton = findViewById(R.id.my_wallet_btn);
        languageButton = findViewById(R.id.language_btn);
        languageText = findViewById(R.id.language_txt);
        followButton = findViewById(R.id.follow_btn);
        rateAppButton = findViewById(R.id.rate_app_btn);
        privacyPolicyButton = findViewById(R.id.privacy_policy_btn);
        termsButton = findViewById(R.id.terms_btn);
        surveysButton = findViewById(R.id.surveys_amp_questions_btn);


        referButton = findViewById(R.id.refer_btn);
        referButton.setOnClickListener(this);

        readQrButton = findViewById(R.id.read_qr_btn);

        deleteAccountButton = findViewById(R.id.delete_account_btn);
        deleteAccountButton.setOnClickListener(this);

        // The cards, the edit icon, the language text and the QR button all report to this
        // activity's onClick, which tells them apart by comparing view identity.
        editButton.setOnClickListener(this);
        notificationSettingsButton.setOnClickListener(this);
        myEsimsButton.setOnClickListener(this);
        myWalletButton.setOnClickListener(this);
        languageButton.setOnClickListener(this);
        languageText.setOnClickListener(this);
        followButton.setOnClickListener(this);
        rateAppButton.setOnClickListener(this);
        privacyPolicyButton.setOnClickListener(this);
        termsButton.setOnClickListener(this);
        surveysButton.setOnClickListener(this);
        readQrButton.setOnClickListener(this);

        linkToScanButton.setOnClickListener(this);



        User user = NumeroPrefsManager.getInstance().getUserData();
        if (user != null) {
            String imageUrl = user.getProfileImage();
            // Without a URL the view keeps its layout image. With one, R.drawable.user shows while
            // Picasso loads. User reads the field with optString, so a missing image comes as ""
            // (which Picasso refuses with "Path must not be empty"), not only as null.
            if (imageUrl != null && !imageUrl.isEmpty()) {
                Picasso.get()
                        .load(imageUrl)
                        .placeholder(R.drawable.user)
                        .into(profileImage);
            }
        }


        // One try covers language, number and id, so an exception, for example a null from the
        // second getUserData call, skips the rest of the block and leaves those labels as they are
        // in the layout.
        try {
            String language = LanguageUtils.getInstance().getLanguage();
            language = LanguageUtils.getFullLanguageName(language);
            languageText.setText("" + language);

            String numberWithCode = NumeroPrefsManager.getInstance().getLoginNumber();
            if (numberWithCode != null) {
                // Every '+' is removed before one is put in front, so both "15551234" and
                // "+15551234" display as "+15551234".
                numberWithCode = numberWithCode.replace("+", "");
                phoneNumberText.setText("+" + numberWithCode);

                String userId = NumeroPrefsManager.getInstance().getUserData().getDisplayUserId();
                // With no display id the row is hidden; otherwise it reads the txt_id text, a
                // space, then the id.
                if (userId == null) {
                    userIdText.setVisibility(View.GONE);
                } else {
                    userIdText.setVisibility(View.VISIBLE);
                    String text = getString(R.string.txt_id) + " " + userId;
                    userIdText.setText(text);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        CountryHelper countryHelper = new CountryHelper(this);
        int flagResId = countryHelper.flagResId;
        // Concatenating with "" turns a null ISO into the text "null" rather than a null
        // reference.
        String countryCode = "" + NumeroPrefsManager.getInstance().getLoginCountryIso();
        String country = CountryHelper.getCountryNameForCode(countryCode);
        // A non-positive flag id leaves the view as it is in the layout. If Picasso throws, the
        // flag is looked up again by country name, stored back into the helper and set directly.
        if (flagResId > 0) {

            try {
                Picasso.get().load(flagResId).placeholder(R.drawable.ic_unknown).into(countryFlag);
            } catch (Exception e) {
                e.printStackTrace();
                flagResId = CountryHelper.getCountryFlagRes(countryHelper.activity, country);
                countryHelper.flagResId = flagResId;
                countryFlag.setImageResource(flagResId);
            }
        }


        PrefsHolder.getInstance().load(new OnCodeEnteredListener(this, 2));
    }

    @Override
    public final void onDestroy() {
        if (appConstantsRequest != null)
            appConstantsRequest.cancel();

        if (pendingRequest != null)
            pendingRequest.cancel();
        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-OK result for code 100 is logged; an OK result for that code does nothing
        // here.
        if (requestCode == 100 && resultCode != RESULT_OK) {
            Log.i("QR result", "Scan was canceled or failed: ");
        }
    }

    @Override
    public void onClick(View view) {
        if (view == linkToScanButton) {
            CleverTapEventLogHelper.getInstance().clickLinkToWebAccount();
            // With camera access the link dialog opens at once; otherwise the rationale dialog or
            // a system request with code 202 comes first.
            if (ContextColors.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                LinkAppDialog dialog = new LinkAppDialog();
                dialog.codeListener = new OnCodeEnteredListener(this, 0);
                dialog.show(getSupportFragmentManager(), "linkAppDialog");
            } else if (PermissionRequester.shouldShowRationale(this, Manifest.permission.CAMERA)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("This app needs access to your camera to proceed.")
                        .setPositiveButton("Grant Permission", new CameraPermissionDialogListener(this, 0))
                        .setNegativeButton("Deny", new CameraPermissionDialogListener(this, 1))
                        .setOnCancelListener(new CameraPermissionCancelListener())
                        .create()
                        .show();
            } else {
                // The answer comes back in onRequestPermissionsResult under code 202.
                PermissionRequester.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 202);
            }
        } else if (view == editButton) {
            // The edit button has no action here
        } else if (view == myEsimsButton) {
            Intent intent = new Intent(this, MyNumbersActivity.class);
            intent.putExtra("from", "number");
            startActivity(intent, ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle());
        } else if (view == notificationSettingsButton) {
            Intent intent = new Intent(this, NotificationSettingsActivity.class);

            startActivity(intent);

        } else if (view == myWalletButton) {
            Intent intent = new Intent(this, MyWalletActivity.class);
            startActivity(intent, ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle());
        } else if (view == languageButton || view == languageText) {
            showLanguageSheet();
        } else if (view == followButton) {
            EventLogHelper.getInstance().clickFollowUp();
            CleverTapEventLogHelper.getInstance().clickFollowUs();
            // cachedAppConstants is null until onGetAppConstants has run; in that case it is
            // placed in the bundle as null.
            AppConstants constants = cachedAppConstants;
            FollowUsSheet sheet = new FollowUsSheet();
            Bundle bundle = new Bundle();
            bundle.putParcelable("AppConstants", constants);
            sheet.setArguments(bundle);
            sheet.show(getSupportFragmentManager());
        } else if (view == rateAppButton) {
            EventLogHelper.getInstance().clickRateApp();
            CleverTapEventLogHelper.getInstance().clickRateApp();
            try {
                // Load the app on Google Play to allow the user to rate it
                Uri uri = Uri.parse("market://details?id=" + "com.example.app");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                // Google Play isn't installed, open the app's page on Google Play
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + "com.example.app");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        } else if (view == privacyPolicyButton) {
            // A null appConstants makes the getter throw; the exception is printed and
            // WebsiteActivity gets an empty "link".
            String privacyPolicy = "";
            try {
                privacyPolicy = appConstants.getPrivacyPolicy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String title = getString(R.string.privacy_policy);
            openWebsite(privacyPolicy, title);
        } else if (view == referButton) {
            EventLogHelper.getInstance().clickReferAndEarn("Setting");
            CleverTapEventLogHelper.getInstance().clickReferralTab("settings");

            Intent intent = new Intent(this, ReferralAndEarnActivity.class);

            startActivity(intent);
        } else if (view == surveysButton || view == readQrButton) {
            // These buttons have no action here
        } else if (view == termsButton) {
            // Same fallback as the privacy policy: the link stays empty when appConstants is null.
            String termsAndConditions = "";
            try {
                termsAndConditions = appConstants.getTermsAndConditions();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String title = getString(R.string.terms_of_use);
            openWebsite(termsAndConditions, title);
        } else if (view == deleteAccountButton) {
            EventLogHelper.getInstance().clickDeleteAccount();
            OnCodeEnteredListener callback = new OnCodeEnteredListener(this, 3);
            // The sheet reports back through the callback set before show.
            DeleteAccountSheet sheet = new DeleteAccountSheet();
            sheet.callback = callback;
            sheet.show(getSupportFragmentManager());
        }
    }

    @Override
    public final void onGetAppConstants(AppConstantsData appConstantsData) {
        try {
            AppConstants constants = appConstantsData.appConstants;
            cachedAppConstants = constants;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 202) {
            // Opens the same dialog as the granted path in onClick, after logging the "allow"
            // choice.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CleverTapEventLogHelper.getInstance().selectCameraPermission("allow");
                LinkAppDialog dialog = new LinkAppDialog();
                dialog.codeListener = new OnCodeEnteredListener(this, 0);
                dialog.show(getSupportFragmentManager(), "linkAppDialog");
            } else {
                PermissionNeverShowAgainDialogFragment dialog = PermissionNeverShowAgainDialogFragment.newInstance(
                        getString(R.string.deny_camera_permission),
                        getString(R.string.deny_camera_content),
                        R.drawable.alert_img_3);
                dialog.setOnBtnClickListener(new PermissionSettingsListener(this));
                dialog.show(getSupportFragmentManager());
            }

        }
    }

    public final void showLanguageSheet() {
        // A new sheet is built only when none exists or the last one is not visible, so repeated
        // taps while it is open do nothing.
        if (languageSheet == null || !languageSheet.isVisible()) {
            Bundle bundle = new Bundle();
            languageSheet = new LanguageBottomSheet();
            languageSheet.setArguments(bundle);
            languageSheet.languagePresenter = new OnCodeEnteredListener(this, 4);

            if (!languageSheet.isVisible()) {
                languageSheet.show(getSupportFragmentManager());
            }
        }
    }

    /**
     * link may be "" when the constants were missing; it is passed on as is.
     */
    public final void openWebsite(String link, String title) {
        Intent intent = new Intent(this, WebsiteActivity.class);
        intent.putExtra("link", link);
        intent.putExtra("title", title);
        startActivity(intent, ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle());
    }
}
