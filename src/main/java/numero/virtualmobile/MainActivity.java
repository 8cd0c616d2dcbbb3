/*
 * The home screen: onCreate binds the toolbar, balance area and bottom menu and reacts to launch
 * extras. When online, it also restores unfinished purchases and recharges. It then sets up five
 * audio codecs on the Linphone core, queues a first load task and, on Android 13 and later, asks
 * for notification permission. Network results come back through CategoryDialogListener objects,
 * each built with its own number; onGetAppConstants either forces an update or shows a one-time
 * update dialog. applyBalanceResponse turns a balance response into stored preferences, badges and
 * possible redirects, and updateEsimStatus picks whether to show the good-news dialog and sets the
 * toolbar signal icon. Every one of these methods relies on toolbarFragment and bottomMenuFragment
 * having been found in onCreate.
 */
package numero.virtualmobile;

import numero.assistant.callbacks.ActivityResultDispatcher;

import android.Manifest;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.zensavan.coinscenter.utils.ExtentionsKt;
import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.tracking.EventLogHelper;
import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.cyvaria.CyvaRiaDialog;
import app.cyvaria.GoodNewsDialog;

import numero.api.referral.ReferralCheck;
import numero.api.BalanceApi;
import numero.bean.app_constants.AppConstants;
import numero.bean.app_constants.AppConstantsData;
import numero.bean.balance.BalanceResponse;
import numero.bean.numbers.PhoneNumbersCategory;
import numero.guideline.TutorialActivity;
import numero.util.ToolbarFragment;
import numero.velnovan.ForceUpdate;
import numero.velnovan.Maintenance;
import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumber;
import numero.velnovan.recharge.RechargeActivity;
import numero.velnovan.VoipGate;
import numero.presenter.ItemsPerPage;

import session.SessionManager;

import org.linphone.LinphoneGenericActivity;
import org.linphone.LinphoneManager;
import org.linphone.R;
import org.linphone.core.LinphoneChatRoom;
import org.linphone.core.LinphoneCore;
import org.linphone.core.PayloadType;
import org.linphone.restore.LocalStorageForRestore;
import org.linphone.restore.RECHARGE_BALANCE;
import org.linphone.restore.RestoreItem;
import org.linphone.restore.RestoreUnFinishedBuyDidNumbers;

import billing.OffersPresenter;
import billing.PageSource;

import app.core3.AppConstantsListener;

import app.numbers.dialogs.CategoryDialogListener;
import app.numbers.dialogs.UpdateVersionDialog;
import app.numbers.dialogs.BalanceLoadMode;

import bridge.AppBridge;
import app.tasks.ActionTask;
import offers.OfferTokenDialog;
import app.esim.remote.ActiveNumbersClient;
import polling.StatusPoller;
import prefs.PrefsHolder;
import referral.ui.ReferralBottomSheet2;
import badge.NotificationBadge;
import app.wrapper.Counter;
import ads.AdsManager;
import wb0.CategoryLoader;

public class MainActivity extends LinphoneGenericActivity implements View.OnClickListener, AppConstantsListener {
    public static final int INITIAL_STATE = 0;
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started; the permission result goes to an ActivityResultDispatcher built
     * with 22.
     */
    public final ActivityResultLauncher<String> requestPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), new ActivityResultDispatcher(this, 22)
    );
    public ToolbarFragment toolbarFragment;
    public AVLoadingIndicatorView loadingIndicator;
    public ViewPager2 appsViewPager;
    public FrameLayout bottomMenuCard;
    public ImageView tutorialButton;
    /**
     * Set from balance responses; applyBalanceResponse resets it to 0 before parsing, so an
     * unparsable value leaves 0.
     */
    public int quotaCount;
    public int pendingCount;
    public TextView balanceText;
    public BottomMenuFragment bottomMenuFragment;
    public LinearLayout numeroMoneyLayout;
    public PhoneNumbersCategory phoneNumbersCategory;
    /**
     * Created only when onCreate finds a connection, so it may stay null; onDestroy checks for
     * that before ending its connection.
     */
    public OffersPresenter pushRegistration;

    @Override
    public void onClick(View v) {

        // Views are told apart by reference; only the money area and the tutorial button register
        // this listener.
        if (v == numeroMoneyLayout) {

            EventLogHelper.getInstance().click_numero_money_tab();

            //CleverTap .....
            CleverTapEventLogHelper.getInstance().clickNumeroMoneyIcon("home_page");

            Intent rechargeIntent = new Intent(MainActivity.this, RechargeActivity.class);
            // The recharge screen is asked to open its "TopUP" view.
            rechargeIntent.putExtra("screen", "TopUP");
            startActivity(rechargeIntent);
        } else if (v == tutorialButton) {

            Intent tutorialIntent = new Intent(MainActivity.this, TutorialActivity.class);
            // Marks the tutorial as launched from the home screen.
            tutorialIntent.putExtra("Is_From_Main", true);

            Bundle animationOptions = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle();
            startActivity(tutorialIntent, animationOptions);

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_new);

        // Both fragments are declared in the layout, so they can only be found by id after
        // setContentView.
        toolbarFragment = (ToolbarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar_fragment);
        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.avi);
        bottomMenuCard = (FrameLayout) findViewById(R.id.btm_menu_card);


        AdsManager.INSTANCE.getClass();
        AdsManager.refresh();

        appsViewPager = findViewById(R.id.apps_viewpager);


        tutorialButton = (ImageView) findViewById(R.id.tutorial_btn);
        tutorialButton.setOnClickListener(this);

        balanceText = (TextView) findViewById(R.id.numero_money_value);
        numeroMoneyLayout = (LinearLayout) findViewById(R.id.numero_money);
        numeroMoneyLayout.setOnClickListener(this);

        AdsManager.INSTANCE.getClass();
        AdsManager.refresh();

        bottomMenuFragment = (BottomMenuFragment) getSupportFragmentManager().findFragmentById(R.id.bottom_menu_fragment);


        SessionManager.getInstance().attach(MainActivity.this);

        //region [ start handling Intent]
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The offer dialog is shown only when the extra holds a non-null string, and that
            // token is passed on as its "offerToken" argument.
            if (getIntent().hasExtra("offerToken")) {
                String offerToken = getIntent().getStringExtra("offerToken");
                if (offerToken != null) {
                    OfferTokenDialog offerTokenDialog = new OfferTokenDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("offerToken", offerToken);
                    offerTokenDialog.setArguments(bundle);
                    offerTokenDialog.show(getSupportFragmentManager(), "offerToken");
                }
            }

            if (getIntent().hasExtra("ACTION")) {
                String intentAction = getIntent().getStringExtra("ACTION");
                // Objects.equals tolerates a missing ACTION value, and only "OPEN_WORLD_CUP" opens
                // the dialog.
                if (Objects.equals(intentAction, "OPEN_WORLD_CUP")) {
                    CyvaRiaDialog cyvaRiaDialog = new CyvaRiaDialog();
                    cyvaRiaDialog.show(getSupportFragmentManager(), "FifaWorldCupDialog");
                }
            }


        }
        //endregion

        if (checkConnectionWithShowMessage()) {
            // The result listener is attached after construction and carries code 3.
            ActiveNumbersClient balanceLoader = new ActiveNumbersClient(this);
            balanceLoader.listener = new CategoryDialogListener(this, 3);

            SharedPreferences sharedPreferences;
            sharedPreferences = getSharedPreferences("Buy_SIM_Req", 0);
            // An empty default means nothing was saved; any stored response starts restoring the
            // unfinished number purchase.
            String store_response = sharedPreferences.getString("store_response", "");
            if (!store_response.equals(""))
                new RestoreUnFinishedBuyDidNumbers(this, sharedPreferences);


            AdsManager.INSTANCE.getClass();
            // The flag is written as true on every online start.
            NumeroPrefsManager.getInstance().setBoolean("isGooglePlayServicesAvailable", true);


            // Each saved recharge item gets its own RECHARGE_BALANCE restore, and a null or empty
            // list is skipped.
            ArrayList<RestoreItem> balanceRestoreArray = LocalStorageForRestore.getInstance().getRestoreItemsList();
            if (balanceRestoreArray != null && !balanceRestoreArray.isEmpty()) {
                for (int i = 0; i < balanceRestoreArray.size(); i++) {
                    new RECHARGE_BALANCE(this, balanceRestoreArray.get(i));
                }
            }

            pushRegistration = new OffersPresenter(this, PageSource.MainActivity, new Counter(this, 24));

            // The constants say whether this version must or may be updated (onGetAppConstants).
            PrefsHolder.getInstance().load(this);

        }

        // An empty device_instance makes the block below refresh SIP registrations;
        // applyBalanceResponse clears this value on session expiry.
        SharedPreferences deviceSharedPreferences = getSharedPreferences("device_instance", MODE_PRIVATE);
        String deviceInstance = deviceSharedPreferences.getString("device_instance", "");

        try {

            // Any failure getting the core skips the whole codec and registration block silently.
            // The inner try keeps a codec failure from also skipping the refresh below.
            LinphoneCore lc = LinphoneManager.getLc();

            // Each codec is looked up at an 8000 Hz clock rate; a lookup that fails leaves null in
            // the array.
            PayloadType g729 = lc.findPayloadType("g729", 8000);
            PayloadType gsm = lc.findPayloadType("gsm", 8000);
            PayloadType g722 = lc.findPayloadType("g722", 8000);
            PayloadType PCMU = lc.findPayloadType("PCMU", 8000);
            PayloadType PCMA = lc.findPayloadType("PCMA", 8000);

            // The array order, g729 first and PCMA last, is the order handed to setAudioCodecs.
            PayloadType[] audioCodecs = new PayloadType[5];
            audioCodecs[0] = g729;
            audioCodecs[1] = gsm;
            audioCodecs[2] = g722;
            audioCodecs[3] = PCMU;
            audioCodecs[4] = PCMA;

            try {
                lc.enablePayloadType(g729, true);
                lc.enablePayloadType(gsm, true);
                lc.enablePayloadType(g722, true);
                lc.enablePayloadType(PCMU, true);
                lc.enablePayloadType(PCMA, true);

                lc.setAudioCodecs(audioCodecs);
                lc.setMicrophoneGain(1.0f);

            } catch (Exception e) {

            }


            // Registration is refreshed only when no device instance has been stored.
            if (deviceInstance.equals("")) {
                lc.refreshRegisters();
            }


        } catch (Exception e) {
        }

        // Queued on the view pager about 50 ms later, so it runs after onCreate returns, with four
        // items per page, the FirstTime load mode and code 11.
        appsViewPager.postDelayed(new ActionTask(this, ItemsPerPage.Have_4_IN_PAGE, BalanceLoadMode.FirstTime, 11), 50);

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions never
        // ask; the request is made only while it is not granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) !=
                    PackageManager.PERMISSION_GRANTED) {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS, null);
            }
        }
    }


    @Override
    public void onDestroy() {
        // Null when onCreate ran offline, hence the check.
        if (pushRegistration != null) {
            pushRegistration.endConnection();
        }
        super.onDestroy();
    }


    @Override
    public void onGetAppConstants(AppConstantsData appConstantsData) {

        try {
            AppConstants appConstants = appConstantsData.appConstants;

            // A null appConstants throws here, and the catch below swallows it, so no update check
            // happens.
            appConstants.getClass();
            // The installed versionName is the baseline both server versions are compared against.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String currentVersion = pInfo.versionName;
            String force_version = appConstants.androidMinVersion;
            String versionCode = appConstants.androidLatestVersion;
            AdsManager.INSTANCE.getClass();
            AdsManager.refresh();

            // Versions are compared part by part against the installed one, so "1.2.3" is
            // accepted and "2.10" compares higher than "2.9".
            int force_version_code = compareVersions(force_version, currentVersion);
            // A positive result means the server's version is higher than the installed one.
            int version_code = compareVersions(versionCode, currentVersion);
            int current_version_code = 0;


            // Example: minimum "2.10" against installed "2.9" compares 10 with 9, gives 1 > 0 and
            // forces the update. finish() removes the home screen so it cannot be returned to.
            if (force_version_code > current_version_code) {

                //app need to force update...
                Intent forceUpdate = new Intent(MainActivity.this, ForceUpdate.class);
                forceUpdate.putExtra("version", versionCode);
                startActivity(forceUpdate);
                finish();


            } else {
                //check version code
                if (version_code > current_version_code) {
                    // The static flag is set to "1" before showing, so the optional update dialog
                    // appears at most once while that value stays in memory.
                    if (AppBridge.updateDialogShown.equals("")) {
                        AppBridge.updateDialogShown = "1";

                        UpdateVersionDialog dialog = new UpdateVersionDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("UpdateVersion", versionCode);
                        dialog.setArguments(bundle);
                        // Closing the dialog is reported through code 4.
                        dialog.listener = new CategoryDialogListener(this, 4);

                        dialog.show(getSupportFragmentManager());
                    }
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Splits both strings on dots, cuts each part at its first non-digit and compares the parts as
     * longs. Missing or emptied parts count as 0. Examples: "1.2" vs "1.2.0" gives 0; "2.10b" vs
     * "2.9" compares 10 with 9 and gives 1; "rc1" becomes 0. A null argument or a part too large
     * for a long throws, and onGetAppConstants catches that.
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.trim().split("\\.");
        String[] pb = b.trim().split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String sa = i < pa.length ? pa[i].replaceAll("\\D.*", "") : "";
            String sb = i < pb.length ? pb[i].replaceAll("\\D.*", "") : "";
            int c = Long.compare(sa.isEmpty() ? 0 : Long.parseLong(sa), sb.isEmpty() ? 0 : Long.parseLong(sb));
            if (c != 0) return c;
        }
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();


        // Reset on every resume; this needs the toolbar fragment attached so it has a context.
        toolbarFragment.mainContainer.setBackgroundColor(ContextCompat.getColor(toolbarFragment.getContext(), R.color.white));

        if (checkConnectionWithShowMessage()) {

            String invitationCode = NumeroPrefsManager.getInstance().getReferralCodeValue();
            Log.d("invitationCode", "initRequest invitationCode : " + invitationCode);

            // Balance is re-requested on every resume when online, with the stored referral code,
            // no loading view and listener code 2.
            BalanceApi balanceApi = new BalanceApi(this, 0);
            balanceApi.loadingView = null;
            balanceApi.initRequest(this, invitationCode);
            balanceApi.listener = new CategoryDialogListener(this, 2);

        }


        VoipGate.scheduleDismiss();

    }

    /**
     * Shows the loading indicator and starts a category load whose callback carries code 5;
     * nothing is loaded offline.
     */
    public void loadBalance() {
        if (checkConnectionWithShowMessage()) {
            loadingIndicator.setVisibility(View.VISIBLE);
            CategoryLoader balanceRequest = new CategoryLoader(this);
            balanceRequest.callback = new CategoryDialogListener(this, 5);

        }
    }

    /**
     * Does nothing for a null response. The session, maintenance and theme steps run first; all
     * balance and badge updates share one try, so the first exception skips every update after it.
     */
    public void applyBalanceResponse(BalanceResponse balanceResponse) {

        if (balanceResponse != null) {

            NumeroPrefsManager instance = NumeroPrefsManager.getInstance();

            String lastName = balanceResponse.instance;
            // A missing instance, including the literal text "null", makes the core refresh its
            // SIP registrations.
            if (lastName == null || lastName.isEmpty() || lastName.equalsIgnoreCase("null")) {
                try {
                    LinphoneCore lc = LinphoneManager.getLc();
                    lc.refreshRegisters();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Every balance response switches the stored theme flags back to the default theme.
            instance.setWorldCupThemeApplied(false);
            instance.setDefaultThemeApplied(true);

            if (checkConnectionWithShowMessage()) {
                // The status poller's results come back with code 1.
                StatusPoller statusPoller = new StatusPoller(this);
                statusPoller.listener = new CategoryDialogListener(this, 1);
            }

            // Code "-9999" ends the session: the first-launch flag is set, reminders are removed,
            // device_instance is cleared and a dialog with code 7 is shown.
            if (balanceResponse.getResponseCode().equals("-9999")) {
                instance.setString("is_first_launcher", "1");
                ExtentionsKt.removeReminders(this);
                SharedPreferences sharedPreferences = this.getSharedPreferences("device_instance", Context.MODE_PRIVATE);
                sharedPreferences.edit().putString("device_instance", "").apply();

                String error = getString(R.string.session_expired);
                String message = balanceResponse.message;
                showMessageDialog(error, message, new CategoryDialogListener(this, 7));

            }

            String maintenance = balanceResponse.maintenanceTime;
            // A non-empty maintenance time opens the maintenance screen and finishes. No return
            // follows, so the balance and badge updates below still run.
            if ((maintenance != null) && (!maintenance.equals(""))) {

                String maintenance_time = balanceResponse.maintenanceTime;

                Intent maintenanceIntent = new Intent(MainActivity.this, Maintenance.class);
                Bundle animationOptions = ActivityOptions.makeCustomAnimation(this, R.anim.fadein, R.anim.fadeout).toBundle();
                maintenanceIntent.putExtra("maintenance_time", maintenance_time);
                startActivity(maintenanceIntent, animationOptions);
                finish();
            }

            try {
                String balance = balanceResponse.balance;
                // An empty balance counts as zero. The English locale keeps a dot as the decimal
                // mark, so "12.5" is stored as "12.50" and shown as "€12.50". Non-numeric text
                // throws and skips the rest.
                if (balance == null || balance.isEmpty()) {
                    balance = "0.0";
                }

                String formatted_Balance = String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(balance));

                instance.setBalance(formatted_Balance);
                balanceText.setText("€" + formatted_Balance);

                instance.setHaveBundle(balanceResponse.hasBundle());

                try {
                    Integer.parseInt(balanceResponse.unreadNotificationsCount);
                } catch (NumberFormatException e) {
                    //unparsable unseenNotificationsCount value
                    e.printStackTrace();
                }

                ToolbarFragment toolbarFragment = this.toolbarFragment;
                toolbarFragment.getClass();
                // The toolbar count comes from the locally stored unread list, not from the
                // response, and any badge error is ignored.
                List unReadNotifications = NumeroPrefsManager.getInstance().getUnReadNotifications();
                int unreadNotificationsCount = unReadNotifications.size();

                try {
                    NotificationBadge.update(toolbarFragment.getActivity(), unreadNotificationsCount);
                    if (unreadNotificationsCount > 0) {
                        toolbarFragment.notificationBadge.setText(String.valueOf(unreadNotificationsCount));
                        toolbarFragment.notificationBadge.setVisibility(View.VISIBLE);
                    } else {
                        toolbarFragment.notificationBadge.setVisibility(View.GONE);
                    }
                } catch (Exception ignored) {
                }

                //Pending VALUE..
                pendingCount = 0;
                // Integer.parseInt also throws NumberFormatException on null, so a missing value
                // leaves 0.
                try {
                    pendingCount = Integer.parseInt(balanceResponse.unreadCoinsNotificationsCount);

                } catch (NumberFormatException e) {
                    //unparsable PendingCount value
                    e.printStackTrace();
                }

                //Quota VALUE..

                quotaCount = 0;
                try {
                    quotaCount = Integer.parseInt(balanceResponse.unreadReplyCount);

                } catch (NumberFormatException e) {
                    //unparsable quota value
                    e.printStackTrace();
                }

                //VM Count VALUE..
                int vmCount = 0;
                try {
                    vmCount = Integer.parseInt(balanceResponse.numVoicemail);

                } catch (NumberFormatException e) {
                    //unparsable vmCount value
                    e.printStackTrace();
                }

                // The voicemail badge shows the count only when it is above 0 and is hidden
                // otherwise.
                if (vmCount > 0) {
                    bottomMenuFragment.voiceMailBadge.setText("" + vmCount);
                    bottomMenuFragment.voiceMailBadge.setVisibility(View.VISIBLE);
                } else {
                    bottomMenuFragment.voiceMailBadge.setVisibility(View.GONE);
                }


                //Messages VALUE..
                int messagesCount = 0;
                // Unread messages are summed over all chat rooms, but only while the Linphone
                // manager is alive; otherwise the count stays 0 and the badge is hidden.
                if (LinphoneManager.getLcIfManagerNotDestroyedOrNull() != null) {
                    LinphoneCore lc = LinphoneManager.getLc();
                    LinphoneChatRoom[] rooms = lc.getChatRooms();

                    if (rooms != null) {
                        for (LinphoneChatRoom r : rooms)
                            messagesCount = messagesCount + r.getUnreadMessagesCount();
                    }
                }
                if (messagesCount > 0) {
                    bottomMenuFragment.msgBadge.setText("" + messagesCount);
                    bottomMenuFragment.msgBadge.setVisibility(View.VISIBLE);
                } else {
                    bottomMenuFragment.msgBadge.setVisibility(View.GONE);
                }

                //Missed Calls VALUE..

                int missedCallsCount = LinphoneManager.getLc().getMissedCallsCount();
                // Missed calls come straight from the core, and the badge is shown only for counts
                // above 0.
                if (missedCallsCount > 0) {
                    bottomMenuFragment.missedCallsBadge.setText("" + missedCallsCount);
                    bottomMenuFragment.missedCallsBadge.setVisibility(View.VISIBLE);
                } else {
                    bottomMenuFragment.missedCallsBadge.setVisibility(View.GONE);
                }

                boolean showReferralDialogBefore = instance.isShowReferralDialogBefore();
                // The referral sheet is offered only if it was not shown before and the server
                // reports usedReferral as 0 or 1.
                if (!showReferralDialogBefore) {

                    ReferralCheck referralCheck = balanceResponse.referralCheck;

                    if (referralCheck != null) {
                        int usedReferral = referralCheck.usedReferral;
                        Log.d("balance", balanceResponse.referralCheck.toString());
                        if ((usedReferral == 0) || (usedReferral == 1)) {

                            ReferralBottomSheet2 dialog = new ReferralBottomSheet2();
                            Bundle bundle = new Bundle();
                            dialog.setArguments(bundle);
                            dialog.show(getSupportFragmentManager());
                        }
                    }

                }
            } catch (Exception e) {
                //handle error if balance parser
            }
        }// end balance response
    }

    /**
     * Takes a list of MyNumber entries. A non-empty list stores its size as the eSIM count; an
     * empty list leaves that count unchanged and only sets the empty signal icon.
     */
    public void updateEsimStatus(ArrayList activeNumberList) {
        if (!activeNumberList.isEmpty()) {
            int simCounts = activeNumberList.size();
            NumeroPrefsManager.getInstance().setUserESIMsCount(simCounts);

            AdsManager.INSTANCE.getClass();
            AdsManager.refresh();


            NumeroPrefsManager instance = NumeroPrefsManager.getInstance();

            ArrayList<String> goodNewsDialogCountries = (ArrayList<String>) instance.getCountriesToNotShowInGoodNewsDialog();


            boolean isSelectedActive = false;
            boolean isActiveNumber;
            boolean isShownActiveNumber;
            MyNumber myNumber = null;
            ArrayList<String> activeCountries = new ArrayList<>();

            // Later entries override earlier ones. A shown number always has its country added
            // just before the test, so the else branch fires for every shown number and clears any
            // earlier pick. [FR active unshown, DE shown] ends with nothing picked, while [DE
            // shown, FR active unshown] picks FR. Countries on the excluded list, and expired or
            // inactive numbers, are never picked.
            for (int i = 0; i < activeNumberList.size(); i++) {
                MyNumber activeNumber = (MyNumber) activeNumberList.get(i);

                boolean notToShow_goodNewsDialog = goodNewsDialogCountries.contains(activeNumber.countryCode);
                isActiveNumber = activeNumber.active.equals("1") && !activeNumber.expired.equals("1");
                isShownActiveNumber = activeNumber.shown.equals("1");

                if (isShownActiveNumber) activeCountries.add(activeNumber.countryCode);

                boolean canShowActiveNumberDialog = !(isShownActiveNumber || activeCountries.contains(activeNumber.countryCode));

                if (isActiveNumber && canShowActiveNumberDialog && !notToShow_goodNewsDialog) {
                    isSelectedActive = true;
                    myNumber = activeNumber;
                } else if (isShownActiveNumber && activeCountries.contains(activeNumber.countryCode)) {
                    //if there is anther user SIM has same country of shown SIM
                    isSelectedActive = false;
                    myNumber = null;
                }
            }
            //if there user SIM is active and no-selected SIM for same country, also check if this SIM selected before or not
            if (isSelectedActive && !instance.dontShowGoodNewsDialog()) {

                GoodNewsDialog dialog = new GoodNewsDialog();
                Bundle bundle = new Bundle();
                dialog.setCancelable(false);
                bundle.putParcelable("myNumber", myNumber);
                dialog.setArguments(bundle);
                dialog.show(this.getSupportFragmentManager());

            }

            if (toolbarFragment.isAdded()) {//check to avoid handle initDashBoardLists result after user leave dashboard
                toolbarFragment.hasNumbers = true;
                // With numbers present the toolbar shows the active signal icon at full opacity.
                toolbarFragment.signalIcon.setImageResource(R.drawable.ic_signal_active);
                toolbarFragment.lteSignalButton.setAlpha(1f);
            }

        } else {
            if (toolbarFragment.isAdded()) {//check to avoid handle initDashBoardLists result after user leave dashboard
                toolbarFragment.hasNumbers = false;
                // Without numbers the empty signal icon is set, and hasNumbers is cleared for the
                // toolbar.
                toolbarFragment.signalIcon.setImageResource(R.drawable.ic_signal_empty);
                toolbarFragment.lteSignalButton.setAlpha(1f);
            }
        }
    }

}
