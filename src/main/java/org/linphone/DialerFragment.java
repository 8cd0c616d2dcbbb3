package org.linphone;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.MyNumbersAdapter;

import user.address.AddressInfo;

import ads.AdsManager;

import app.ui3.BaseFragment;
import app.ui3.LoadingDialogFactory;

import compat.ContextColors;

import com.bumptech.glide.Glide;
import com.zensavan.coinscenter.utils.ExtentionsKt;
import com.zensavan.common.utils.Constants;
import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.models.user.SelectedNumber;
import com.zensavan.common.utils.tracking.EventLogHelper;
import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;

import app.country.CountryHelper;

import app.cyvaria.ConfirmBottomDialog2;
import app.cyvaria.ConfirmDialog;
import app.cyvaria.ConfirmationListener;
import app.cyvaria.PopupDialog;

import images.GlideOptions;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Locale;

import app.dispatch5.CountryLoader;

import app.model.BaseResponse2;

import numero.api.BalanceApi;
import numero.api.DefaultAdapter;
import numero.assistant.LoginCountryListSearch;
import numero.assistant.auth.ChangeNumberActivity;
import numero.assistant.auth.VerificationActivity;
import numero.base.BaseActivity;
import numero.bean.Tariff;
import numero.bean.balance.BalanceResponse;
import numero.popups.ConfirmationDialog2;
import numero.velnovan.Maintenance;
import numero.velnovan.numbers.countries.PhoneNumbersActivity;
import numero.velnovan.numbers.my_numbers.MyNumbersActivity;
import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumber;
import numero.velnovan.numbers.my_numbers.active.MyNumbersList;
import numero.velnovan.recharge.RechargeActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneProxyConfig;
import org.linphone.plan_check.LocalPlanCheck;
import org.linphone.ui.AddressAware;
import org.linphone.ui.AddressText;
import org.linphone.ui.CallButton;
import org.linphone.ui.EraseButton;
import org.linphone.ui.Numpad;

import permissions.PermissionRequester;

import app.esim.remote.ActiveNumbersClient;
import app.esim.remote.ChangeNumberClient;

import tasks.ApiRunnable;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

import app.core3.ArabicTextUtils;

public class DialerFragment extends BaseFragment implements View.OnClickListener {


    public static MyNumber currentSelectedNumber;
    public static String isValidNumber = "";
    public static int eSIMNum;
    private static DialerFragment instance;
    private static boolean isCallTransferOngoing;
    public ImageView imgFlag;
    private CountryHelper userCountry;
    public String CountryISOCode;
    public AddressText mAddress;
    ImageView imgDropDown, imgLowBalanceNotification;
    LinearLayout linHaveNumberFortuotial;
    CardView linMyNumberList;
    View linMyeSIMS, linUserHaveNumber;
    TextView txtPrefix;
    RelativeLayout relAddEsim;
    String selectedNumberCountry;
    String selected_number;
    String selected_number_type;
    JSONArray my_numbers;
    TextView txtSelectedNumber;
    private String currentContryCode;
    private CallButton mCall;
    private AddressAware numpad;
    private LinphonePreferences mPrefs;
    private ImageView mAddContact;
    private TextView txtBlance;

    private String prefix;
    private RecyclerView myNumberRecyclerView;
    private BalanceApi getBalanceApi;
    private ActiveNumbersClient getMyDIDs;
    private MyNumbersList myNumbersResponse;
    private MyNumbersAdapter myNumbersAdapter;
    private LinearLayout verifyNumberBtn;
    private TextView internationalRate;
    private DefaultAdapter getRateByPrefix;
    private LinearLayout fragment_root;
    private final static String SHOWCASE_ID = "Tutorial14";
    public boolean shouldClearAddressField = true;
    String real_num = "", device_instance = "", selectedNumber = "", private_number_is_selected = "";
    String login_number = "";
    String haveTrial = "";
    String free_trial_number = "";
    private View.OnClickListener transferListener = new DialerClickListener(this, 0);
    private View.OnClickListener cancelListener = new DialerClickListener(this, 1);
    private boolean haveBundle = false;
    private int PERMISSIONS_RECORD_AUDIO = 10990;
    private int Code_CountryListSearch = 6363;
    private int ChangeNumber_RequestCode = 3091;
    /**
     * Launchers are registered at construction because registerForActivityResult must run before
     * the fragment is created.
     */
    ActivityResultLauncher<Intent> codeCountrySearchLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new DialerResultCallback(this, 1));

    ActivityResultLauncher<Intent> changeNumberLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new DialerResultCallback(this, 0));

    public static void bridgeEditContactClick(DialerFragment dialerFragment, Dialog dialog, View view) {
        dialerFragment.onEditContactClick(dialog, view);
    }

    public static void bridgeBalanceResponse(DialerFragment dialerFragment, BalanceResponse balanceResponse) {
        dialerFragment.onBalanceResponse(balanceResponse);
    }

    public static DialerFragment instance() {
        return instance;
    }

    public static void bridgeOpenAppSettings(DialerFragment dialerFragment) {
        dialerFragment.openAppSettings();
    }

    public static void bridgeAddContactClick(DialerFragment dialerFragment, View view) {
        dialerFragment.onAddContactClick(view);
    }

    public static void bridgeRefreshNumbers(DialerFragment dialerFragment) {
        dialerFragment.refreshNumbers();
    }

    public static void bridgeShowNoBalanceDialog(DialerFragment dialerFragment) {
        dialerFragment.showNoBalanceDialog();
    }

    public static void bridgeCreateContactClick(DialerFragment dialerFragment, Dialog dialog, View view) {
        dialerFragment.onCreateContactClick(dialog, view);
    }

    public static void bridgeChangeNumberFromList(DialerFragment dialerFragment, MyNumber myNumber) {
        dialerFragment.onChangeNumberFromList(myNumber);
    }

    public static void bridgeChangeNumberConfirmed(DialerFragment dialerFragment, AlertDialog confirmDialog, MyNumber myNumber, LocalPlanCheck.OnNumberChangeListener onNumberChangeListener, BaseResponse2 baseResponse2) {
        dialerFragment.onChangeNumberConfirmed(confirmDialog, myNumber, onNumberChangeListener, baseResponse2);
    }

    public static void bridgeDismissNumberChangeDialog(Dialog dialogChange, LocalPlanCheck.OnNumberChangeListener onNumberChangeListener) {
        dismissNumberChangeDialog(dialogChange, onNumberChangeListener);
    }

    public static void bridgeMakeCall(DialerFragment dialerFragment) {
        dialerFragment.makeCallNow();
    }

    public static void bridgeCountryPickerResult(DialerFragment dialerFragment, ActivityResult activityResult) {
        dialerFragment.onCountryPickerResult(activityResult);
    }

    public static void bridgeIgnoreActivityResult(ActivityResult activityResult) {
        ignoreActivityResult(activityResult);
    }

    public static void bridgeMyDidsResponse(DialerFragment dialerFragment, BaseResponse2 baseResponse2) {
        dialerFragment.onMyDidsResponse(baseResponse2);
    }

    public static void bridgeRateResponse(DialerFragment dialerFragment, BaseResponse2 baseResponse2) {
        dialerFragment.onRateResponse(baseResponse2);
    }

    public static void bridgeRefreshMyNumbersAdapter(DialerFragment dialerFragment) {
        dialerFragment.refreshMyNumbersAdapter();
    }

    public static void bridgeLogoutAndDeleteAccount(DialerFragment dialerFragment) {
        dialerFragment.logoutAndDeleteAccount();
    }

    public static void bridgeTransferClick(DialerFragment dialerFragment, View view) {
        dialerFragment.onTransferClick(view);
    }

    public static void bridgeCancelClick(DialerFragment dialerFragment, View view) {
        dialerFragment.onCancelClick(view);
    }

    public void changeNumber(MyNumber number, LocalPlanCheck.OnNumberChangeListener onNumberChangeListener) {
        String type = number.docsRequired;
        String status = number.documentApproved;
        // Only a number whose documents are required ("1") and approved ("2"), or one that needs
        // none ("0", as the synthetic private and real entries), may be switched directly; any
        // other number shows the document-required alert instead.
        if (type.equals("1") && status.equals("2") || type.equals("0")) {
            String numberName = number.number;
            linMyNumberList.setVisibility(View.GONE);
            String showNote = number.countryId;
            String digitName;
            // Country id "2808" adds an extra note about receiving calls to the confirmation
            // message.
            if ((showNote != null) && (showNote.equals("2808"))) {
                digitName = "\n\n" + getString(R.string.note_3) + getString(R.string.receiving_calls_from_turkey);
            } else digitName = "";

            String messageRem = getString(R.string.will_be_default);
            if (numberName.equals(getString(R.string.hide_my_number)))
                messageRem = getString(R.string.chagn_to_hiden_msg);
            String message = "(" + numberName + ") " + messageRem + digitName;
            String numType;
            // Analytics labels the switch as real or virtual by comparing the current selection
            // with "+" + real_num.
            if (selectedNumber.equals("+" + real_num))
                numType = "real_number";
            else
                numType = "virtual_number";
            getString(R.string.cancel);
            String numTypeF = numType;
            ConfirmationListener confirmationListener = new ConfirmationListener() {
                @Override
                public void onCancelClicked() {
                    CleverTapEventLogHelper.getInstance().viewManageNumberPopup(numTypeF, "exit");
                    // Cancel and dismiss reselect the previous number in the adapter, undoing the
                    // tap on the list.
                    myNumbersAdapter.setSelectedNumber(selectedNumber);
                }

                @Override
                public void onConfirmClicked() {
                    CleverTapEventLogHelper.getInstance().viewManageNumberPopup(numTypeF, "confirm");
                    changeNumberApi(number, onNumberChangeListener);
                }

                @Override
                public void onDismissClicked() {
                    myNumbersAdapter.setSelectedNumber(selectedNumber);
                }
            };
            ConfirmationDialog2.DialogBuilder build = ConfirmationDialog2.withMessage(message);
            build.title = getString(R.string.manage_esim);
            build.iconResId = R.drawable.ic_need_no;
            build.positiveText = getString(R.string.confirm);
            build.backgroundResId = R.drawable.dialog_confirm_btn_blue;
            build.negativeText = "";
            build.listener = confirmationListener;
            ConfirmationDialog2 dialog = build.build();
            dialog.show(((BaseActivity) getActivity()).getSupportFragmentManager());

        } else {

            ConfirmDialog dialog = ConfirmDialog.newInstance(0, getString(R.string.alert), getString(R.string.doc_req_note), false);
            dialog.confirmAction = new DialerFragmentCallbacks(this, 3);
            dialog.dismissAction = new DialerFragmentCallbacks(this, 4);
            if (!dialog.isVisible()) {
                dialog.show(getChildFragmentManager());
            }
        }
    }

    public void newOutgoingCall(String numberOrSipAddress) {
        displayTextInAddressBar(numberOrSipAddress);
        LinphoneManager.getInstance().newOutgoingCall(mAddress);
    }

    /**
     * The intent data is cleared after use so the same intent cannot start a second call.
     */
    public void newOutgoingCall(Intent intent) {
        if (intent != null && intent.getData() != null) {
            String scheme = intent.getData().getScheme();
            // Schemes starting with "imto" are dialed as SIP using the last path segment; schemes
            // other than call or sip are looked up as Android contacts first.
            if (scheme.startsWith("imto")) {
                mAddress.setText("sip:" + intent.getData().getLastPathSegment());
            } else if (!scheme.startsWith("call") && !scheme.startsWith("sip")) {
                Uri contactUri = intent.getData();
                String address = ContactsManager.getAddressOrNumberForAndroidContact(LinphoneService.instance().getContentResolver(), contactUri);
                if (address != null) {
                    mAddress.setText(address);
                } else {
                    mAddress.setText(intent.getData().getSchemeSpecificPart());
                }
            } else {
                mAddress.setText(intent.getData().getSchemeSpecificPart());
            }
            mAddress.clearDisplayedName();
            intent.setData(null);
            LinphoneManager.getInstance().newOutgoingCall(mAddress);
        }
    }

    /**
     * Returns silently when detached. The loading dialog is not cancelable and is closed only
     * through ChangeNumberCallback.
     */
    private void changeNumberApi(MyNumber number, LocalPlanCheck.OnNumberChangeListener onNumberChangeListener) {
        final FragmentActivity activity = getActivity();
        if (activity == null) return;
        String displayNum;
        try {
            // The hide-my-number label is sent to the server as "Private Number", not as the
            // localized text.
            displayNum = number.number.equals(requireActivity().getString(R.string.hide_my_number)) ? "Private Number" : number.number;
        } catch (Exception e) {
            displayNum = number.number;
            e.printStackTrace();
        }
        AlertDialog dialog = LoadingDialogFactory.createProgressDialog(activity, requireActivity().getString(R.string.please_wait));
        dialog.setCancelable(false);
        dialog.show();

        ChangeNumberClient changeNumberClient = new ChangeNumberClient(activity, displayNum);
        changeNumberClient.listener = new DialerLauncherCallback(this, dialog, number, onNumberChangeListener);
    }

    /**
     * Without microphone permission, the address field is kept across the pause caused by the
     * permission prompt; the call then starts from onRequestPermissionsResult.
     */
    private void checkAudioPermission() {
        if (getActivity().getPackageManager().checkPermission(Manifest.permission.RECORD_AUDIO, getActivity().getPackageName()) != PackageManager.PERMISSION_GRANTED) {
            BluetoothManager.getInstance().initBluetooth();
            String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.SCHEDULE_EXACT_ALARM};
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                permissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.SCHEDULE_EXACT_ALARM};

            shouldClearAddressField = false;
            requestPermissions(permissions, PERMISSIONS_RECORD_AUDIO);
        } else {
            makeCall();
        }
    }

    private void checkConnection() {
        if (getActivity() == null || !isAdded()) return;
        if (!ArabicTextUtils.isNetworkAvailable(getActivity())) {
            showMessageDialog(getString(R.string.mobile_data_turned), getString(R.string.turn_on_mobile));
        }
    }

    private void chekLocalData() {
        checkAudioPermission();
    }

    private void findViews(View root) {
        mAddress = root.findViewById(R.id.address);
        mAddress.setTextLocale(Locale.ENGLISH);
        numpad = (AddressAware) root.findViewById(R.id.numpad);
        if (numpad != null) {
            numpad.setAddressWidget(mAddress);
        }
        mAddress.setDialerFragment(this);
        linMyNumberList = root.findViewById(R.id.my_number_list);
        linMyNumberList.setVisibility(View.GONE);
        imgDropDown = root.findViewById(R.id.drop);
        linUserHaveNumber = root.findViewById(R.id.haveNumber);


        linHaveNumberFortuotial = root.findViewById(R.id.linhave_num);
        linHaveNumberFortuotial.setOnClickListener(this);
        linMyeSIMS = root.findViewById(R.id.my_esims);
        ((EraseButton) root.findViewById(R.id.erase)).setAddressWidget(mAddress);

        mCall = root.findViewById(R.id.call);

        mCall.setOnNoBalanceListener(new DialerFragmentCallbacks(this, 1));
        mCall.setAddressWidget(mAddress);
        mCall.setOnClickListener(this);
        txtPrefix = root.findViewById(R.id.textView33);
        internationalRate = root.findViewById(R.id.international_rate);
        fragment_root = root.findViewById(R.id.fragment_root);

        txtPrefix.setVisibility(View.GONE);
        internationalRate.setVisibility(View.GONE);
        txtSelectedNumber = root.findViewById(R.id.selected_numb);
        relAddEsim = root.findViewById(R.id.add_sim);
        imgLowBalanceNotification = root.findViewById(R.id.balance_notific);
        imgLowBalanceNotification.setVisibility(View.GONE);
        txtBlance = root.findViewById(R.id.balance);
        myNumberRecyclerView = root.findViewById(R.id.my_number_recyclerView);
        imgFlag = root.findViewById(R.id.country_flag);


        mAddContact = root.findViewById(R.id.add_contact);
        verifyNumberBtn = root.findViewById(R.id.verify_number_btn);
        verifyNumberBtn.setVisibility(View.GONE);

        linMyeSIMS.setOnClickListener(this);
        txtBlance.setOnClickListener(this);
        relAddEsim.setOnClickListener(this);
        imgFlag.setOnClickListener(this);
        verifyNumberBtn.setOnClickListener(this);


    }

    private void getBalance() {
        getBalanceApi = new BalanceApi(getActivity());
        getBalanceApi.listener = new DialerFragmentCallbacks(this, 8);
    }

    @Override
    public void onClick(View v) {
        if (verifyNumberBtn == v) {
            verifyNumberDialog();
        } else if (mCall == v) {
            checkUserESims();
        } else if (v == linHaveNumberFortuotial) {
            toggleMyNumberView();
        } else if (v == linMyeSIMS) {
            goToMyNumbers();
        } else if (v == txtBlance) {
            goToRecharge();
        } else if (v == relAddEsim) {
            goToBuyScreen();
        } else if (v == imgFlag) {
            Intent i = new Intent(getActivity(), LoginCountryListSearch.class);
            codeCountrySearchLauncher.launch(i, null);
        }
    }

    private void getCancelAction() {
        LinphoneActivity.instance().resetClassicMenuLayoutAndGoBackToCallIfStillRunning();
    }

    private void getMyDids() {
        getMyDIDs = new ActiveNumbersClient(getActivity());
        getMyDIDs.listener = new DialerFragmentCallbacks(this, 2);
    }


    private void getRateByPrefex() {
        txtPrefix.setVisibility(View.GONE);
        internationalRate.setVisibility(View.GONE);
        FragmentActivity activity = getActivity();
        String prefix = this.prefix;

        getRateByPrefix = new DefaultAdapter(activity);
        getRateByPrefix.params = null;
        getRateByPrefix.prefix = prefix;
        getRateByPrefix.executor.execute(new ApiRunnable(getRateByPrefix, 16));
        getRateByPrefix.listener = new DialerFragmentCallbacks(this, 7);
    }

    /**
     * These navigation methods finish the host activity after starting the new screen.
     */
    private void goToBuyScreen() {
        startActivity(new Intent(getActivity(), PhoneNumbersActivity.class),
                ActivityOptions
                        .makeCustomAnimation(getActivity().getApplicationContext(), R.anim.fadein, R.anim.fadeout)
                        .toBundle());
        getActivity().finish();
    }

    private void goToChangeNumber() {
        Intent intent = new Intent(getActivity(), ChangeNumberActivity.class);
        intent.putExtra("oldNumber", login_number);
        changeNumberLauncher.launch(intent, null);
    }

    public void goToMyNumbers() {
        startActivity(new Intent(getActivity(), MyNumbersActivity.class),
                ActivityOptions
                        .makeCustomAnimation(requireActivity(), R.anim.fadein, R.anim.fadeout)
                        .toBundle());
        requireActivity().finish();
    }

    public void goToRecharge() {
        EventLogHelper.getInstance().creditInDialer();
        startActivity(new Intent(getActivity(), RechargeActivity.class),
                ActivityOptions
                        .makeCustomAnimation(getActivity().getApplicationContext(), R.anim.fadein, R.anim.fadeout)
                        .toBundle());
        getActivity().finish();
    }

    private void goToVerificationActivity() {
        Intent intent = new Intent(getActivity(), VerificationActivity.class);
        String phone_number = NumeroPrefsManager.getInstance().getLoginNumber();
        intent.putExtra("phon_number", phone_number);
        startActivity(intent);

    }

    private void handelBalancdRespnse(BalanceResponse response) {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        if (response != null) {

            NumeroPrefsManager prefsManager = NumeroPrefsManager.getInstance();
            String errorCode = response.getResponseCode();
            String maintenanceCode = response.maintenanceTime;

            // Code "-9999" clears the client id and device instance before showing the
            // session-expired dialog; parsing of the rest of the response continues afterwards.
            if (errorCode.equals("-9999")) {
                prefsManager.setString("is_first_launcher", "1");
                prefsManager.setClientID("");
                ExtentionsKt.removeReminders(requireContext());
                SharedPreferences prefs = context.getSharedPreferences("device_instance", Context.MODE_PRIVATE);
                prefs.edit().putString("device_instance", "").apply();
                showMessageDialog(getString(R.string.session_expired), getString(R.string.your_session_is), 0, new DialerFragmentCallbacks(this, 0));
            }
            String balanceRespone;
            // A non-empty maintenance time opens the maintenance screen and finishes the activity,
            // but the balance handling below still runs.
            if (maintenanceCode != null && !maintenanceCode.equals("")) {
                Intent intent = new Intent(getActivity(), Maintenance.class);
                Bundle options = ActivityOptions.makeCustomAnimation(getActivity(), R.anim.fadein, R.anim.fadeout).toBundle();
                intent.putExtra("maintenance_time", response.maintenanceTime);
                startActivity(intent, options);
                getActivity().finish();
            }
            try {
                balanceRespone = response.balance;
                // A missing or empty balance is treated as 0.0 so parseDouble does not throw and
                // the display shows "€0.00".
                if (balanceRespone == null || balanceRespone.isEmpty()) {
                    balanceRespone = "0.0";
                }
                double balance = Double.parseDouble(balanceRespone);
                haveBundle = response.hasBundle();
                boolean isVerified = prefsManager.isVerified();
                // The verify button appears for unverified users who own at least one eSIM or have
                // a bundle.
                if (!isVerified && prefsManager.getUserESIMsCount() > 0 || (!isVerified && haveBundle)) {
                    verifyNumberBtn.setVisibility(View.VISIBLE);
                }
                mCall.setEnabled(true);

                // Balance is always shown with two decimals in English format, e.g. 3.5 becomes
                // "€3.50", regardless of device locale.
                String lang = "€" + String.format(Locale.ENGLISH, "%.2f", balance);
                txtBlance.setText(lang);
                Constants.user_last_balance = String.valueOf(balance);

                String formatted = String.format(Locale.ENGLISH, "%.2f", balance);
                SharedPreferences.Editor editor = getActivity().getApplicationContext().getSharedPreferences("NumeroPrefs", Context.MODE_PRIVATE).edit();
                editor.putString("current_balance", formatted);
                editor.apply();
                Constants.unread_ticket_count = response.unreadReplyCount;

                // Message and ticket counts that fail to parse count as 0.
                int messageCount, ticket_count, ue_count;
                try {
                    messageCount = Integer.parseInt(response.numVoicemail);
                } catch (Exception e) {
                    messageCount = 0;
                }
                String res = response.unreadReplyCount;
                try {
                    ticket_count = Integer.parseInt(res);
                } catch (Exception e) {
                    ticket_count = 0;
                }

                ue_count = messageCount + ticket_count;

                try {
                    if (ue_count > 0)
                        LinphoneActivity.notificbtn.setVisibility(View.GONE);
                    else
                        LinphoneActivity.notificbtn.setVisibility(View.GONE);

                } catch (Exception e) {

                }

                // This parses messageCount again without a fallback; a non-numeric value throws
                // into the outer catch and leaves the voicemail badge unchanged.
                if (Integer.parseInt(response.numVoicemail) > 0) {
                    Numpad.txtVoice.setText(response.numVoicemail);
                    Numpad.txtVoice.setVisibility(View.VISIBLE);
                } else Numpad.txtVoice.setVisibility(View.GONE);

            } catch (Exception e) {
            }
        }
    }

    private void handleGetMyDids(MyNumbersList response) {
        ArrayList<MyNumber> list = response.myNumbers;
        private_number_is_selected = response.privateNumberSelected;
        for (int i = 0; i < list.size(); i++) {
            MyNumber number = list.get(i);
            if (number.trial != null) {
                if (number.trial.equals("1")) {
                    haveTrial = "1";
                    free_trial_number = number.number;
                }
            }
            if (list.get(i).selected.equals("1")) {
                currentSelectedNumber = list.get(i);
                selectedNumber = list.get(i).number;
            }
        }

        // The private ("hide my number") entry and the real number are shown at the top of the list
        MyNumber refNumber = new MyNumber();
        refNumber.number = getActivity().getString(R.string.hide_my_number);
        if (private_number_is_selected.equals("1")) {
            refNumber.selected = "1";
            selectedNumber = getActivity().getString(R.string.hide_my_number);
        } else {
            refNumber.selected = "0";
        }
        refNumber.numberType = "Real";
        refNumber.docsRequired = "0";
        refNumber.documentApproved = "0";

        MyNumber myNumber = new MyNumber();
        // real_num is stored without "+" so that "+" + real_num never doubles the sign, e.g.
        // "+3312" becomes "3312" and is shown as "+3312".
        if (real_num.startsWith("+")) real_num = real_num.replace("+", "");

        myNumber.number = "+" + real_num;

        // The real number is marked selected only when the server marked no entry and the private
        // entry is off.
        if (selectedNumber.equals("")) {
            myNumber.selected = "1";
        } else {
            myNumber.selected = "0";
        }
        myNumber.numberType = "Real";
        myNumber.docsRequired = "0";
        myNumber.documentApproved = "0";
        list.add(0, myNumber);
        list.add(0, refNumber);
        try {
            if (list.size() > 2) {
                myNumberRecyclerView.getLayoutParams().height = (int) getResources().getDimension(R.dimen.num_list_h_1);
            } else {
                myNumberRecyclerView.getLayoutParams().height = (int) getResources().getDimension(R.dimen.num_list_h_2);
            }
            boolean has = false;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).selected.equalsIgnoreCase("1")) {
                    has = true;
                    break;
                }
            }
            // If nothing ended up selected, the real number is chosen unless the private entry is
            // already selected.
            if (!has) {
                myNumber.selected = refNumber.selected.equals("0") ? "1" : "0";
                selectedNumber = real_num;
            }
            LinearLayoutManager layoutManger = new LinearLayoutManager(getActivity());
            myNumberRecyclerView.setLayoutManager(layoutManger);

            myNumbersAdapter = new MyNumbersAdapter();
            myNumbersAdapter.numbers = list;
            Log.d("myNumbers", "myNumbers==>" + list);
            myNumbersAdapter.fragmentManager = getChildFragmentManager();
            myNumbersAdapter.selectionListener = new DialerFragmentCallbacks(this, 5);
            myNumberRecyclerView.setAdapter(myNumbersAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Count of server-provided numbers, excluding the private and real entries added above; an
        // empty server list gives 0.
        eSIMNum = list.size() - 2;
        try {
            SharedPreferences prefs = getActivity().getSharedPreferences("eSIMNumber", Context.MODE_PRIVATE);
            prefs.edit().putInt("eSIMNum", eSIMNum).apply();

        } catch (Exception ex) {
        }

        // The selection is persisted in one of three forms: private, real number (when nothing was
        // selected), or a server number with its country.
        if (private_number_is_selected.equals("1")) {
            if (isAdded()) {
                selectedNumber = getString(R.string.hide_my_number);
            }
            try {
                NumeroPrefsManager.getInstance().setSelectedNumber(getString(R.string.hide_my_number));
                NumeroPrefsManager.getInstance().setSelectedNumberType("Private Number");
                NumeroPrefsManager.getInstance().setSelectedNumberForCalling(new SelectedNumber(getString(R.string.hide_my_number), "Private Number", "", ""));
            } catch (Exception e) {

            }
        } else if (selectedNumber.equals("")) {
            if (!real_num.isEmpty()) selectedNumber = real_num;
            else selectedNumber = NumeroPrefsManager.getInstance().getLoginNumber();

            try {
                NumeroPrefsManager.getInstance().setSelectedNumber(real_num);
                NumeroPrefsManager.getInstance().setSelectedNumberType(getString(R.string.real_number));
                NumeroPrefsManager.getInstance().setSelectedNumberForCalling(new SelectedNumber(real_num, getString(R.string.real_number), "", ""));
            } catch (Exception e) {

            }
        } else {
            try {
                NumeroPrefsManager.getInstance().setSelectedNumber(selectedNumber);
                NumeroPrefsManager.getInstance().setSelectedNumberType(getString(R.string.resim_number));
                NumeroPrefsManager.getInstance().setSelectedNumberForCalling(new SelectedNumber(selectedNumber, getString(R.string.resim_number), currentSelectedNumber.country, ""));

            } catch (Exception e) {

            }
        }
        // While the private number is selected the account display name still carries the real
        // number with "+".
        if (selectedNumber.equals(getString(R.string.hide_my_number))) {
            mPrefs = LinphonePreferences.instance();
            mPrefs.setAccountDisplayName(0, "+" + real_num);
        } else {
            mPrefs = LinphonePreferences.instance();
            mPrefs.setAccountDisplayName(0, selectedNumber + "");
        }

        if (selectedNumber.equals(getString(R.string.hide_my_number))) {
            txtSelectedNumber.setText(selectedNumber);
        } else {
            txtSelectedNumber.setText("+" + selectedNumber.replace("+", ""));
        }

        if (list.size() > 2) {
            linUserHaveNumber.setVisibility(View.VISIBLE);
        } else {
            linUserHaveNumber.setVisibility(View.VISIBLE);
        }
    }

    private void initRate(Tariff info) {
        Log.d("tariff", "initRate: " + info.toString());
        double local;
        try {
            local = Double.parseDouble(info.localRate);
        } catch (NumberFormatException e) {
            local = 0;
        }
        String localRate = " €" + local;

        double inter;
        try {
            inter = Double.parseDouble(info.internationalRate);
        } catch (NumberFormatException e) {
            inter = 0;
        }
        String interRate = " €" + inter;

        String interText = "";
        String localText = "";
        if (!isDetached() && getActivity() != null && !getActivity().isDestroyed()) {
            try {
                interText = getString(R.string.international_rates_);
                localText = getString(R.string.local_rates_);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        txtPrefix.setVisibility(View.GONE);
        internationalRate.setVisibility(View.GONE);

        if (info.hasLocalRate() && info.hasInternationalRate()) {
            txtPrefix.setVisibility(View.VISIBLE);
            internationalRate.setVisibility(View.VISIBLE);
        } else {
            if (info.hasLocalRate()) {
                txtPrefix.setVisibility(View.VISIBLE);
                internationalRate.setVisibility(View.GONE);
            } else if (info.hasInternationalRate()) {
                internationalRate.setVisibility(View.VISIBLE);
                txtPrefix.setVisibility(View.GONE);
            }
        }
        String body = String.format(requireActivity().getString(R.string.local_rate_format), localRate);
        SpannableStringBuilder localRateText = new SpannableStringBuilder();
        localRateText.append(localText, new ForegroundColorSpan(Color.parseColor("#4D4D4D")), 0).append(body);
        SpannableStringBuilder internationalRateText = new SpannableStringBuilder();
        body = String.format(getActivity().getString(R.string.local_rate_format), interRate);
        internationalRateText.append(interText, new ForegroundColorSpan(Color.parseColor("#4D4D4D")), 0).append(body);
        txtPrefix.setText(localRateText);
        internationalRate.setText(internationalRateText);

    }

    private void initUserCountry() {
        userCountry = new CountryHelper(getActivity());
        Log.d("mAddress", "isValidNumber userCountry.getCountryName() ==>" + userCountry.countryName);
        // An empty country name marks the number as invalid; the field is prefilled with the
        // country code and the cursor moved to its end.
        if (userCountry.countryName.equals("")) {
            isValidNumber = "";
        } else {
            isValidNumber = "1";
        }
        currentContryCode = userCountry.countryCode;
        mAddress.setText(currentContryCode);
        mAddress.setSelection(mAddress.getText().length());
        Glide.with(getContext()).load(userCountry.flagResId).apply(GlideOptions.defaultOptions()).into(imgFlag);
    }

    private void logoutAndDeleteAccount() {
        mPrefs = LinphonePreferences.instance();
        mPrefs.deleteAccount(0);
        ArabicTextUtils.logout(requireActivity());
    }

    private void makeCall() {
        String numberOrSipAddress = mAddress.getText().toString();
        LinphoneActivity.makeCall(getActivity(), numberOrSipAddress, new DialerFragmentCallbacks(this, 6));
    }

    private void makeCallNow() {
        mCall.makeCall();
    }

    private void onAddContactClick(View view) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.add_contact_alert);

        Button bnCreateContact = dialog.findViewById(R.id.bnCreateContact);
        TextView bnUpdateContact = dialog.findViewById(R.id.bnUpdateContact);

        bnCreateContact.setOnClickListener(new DialogClickListener(this, dialog, 0));

        bnUpdateContact.setOnClickListener(new DialogClickListener(this, dialog, 1));
        dialog.show();
    }

    private void onBalanceResponse(BalanceResponse response) {
        try {
            handelBalancdRespnse(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCancelClick(View view) {
        getCancelAction();
    }

    /**
     * On success the selection is applied to the SIP display name, the adapter, and the stored
     * preferences, then the number list is reloaded.
     */
    private void onChangeNumberConfirmed(AlertDialog dialog, MyNumber myNumber, LocalPlanCheck.OnNumberChangeListener callback, BaseResponse2 response) {
        try {
            dialog.dismiss();
            if (response.isSuccess()) {
                String type = "virtual_number";
                selectedNumber = myNumber.number;
                if (selectedNumber.equals("+" + real_num)) {
                    type = "real_number";
                    selected_number_type = getString(R.string.real_number);
                } else {
                    type = "virtual_number";
                    selected_number_type = getString(R.string.resim_number);
                }
                mPrefs = LinphonePreferences.instance();

                // The private entry gets display name "Private Number"; other numbers are stored
                // without "+".
                if (selectedNumber.equals(getString(R.string.hide_my_number))) {
                    mPrefs.setAccountDisplayName(0, "Private Number");
                } else {
                    mPrefs.setAccountDisplayName(0, selectedNumber.replace("+", ""));
                }
                txtSelectedNumber.setText(selectedNumber);
                myNumbersAdapter.setSelectedNumber(selectedNumber);
                NumeroPrefsManager.getInstance().setSelectedNumber(selectedNumber);
                NumeroPrefsManager.getInstance().setSelectedNumberType(selected_number_type);
                NumeroPrefsManager.getInstance().setSelectedNumberForCalling(new SelectedNumber(selectedNumber, selected_number_type, myNumber.country, ""));

                CleverTapEventLogHelper.getInstance().selectNumberForCall("", myNumber.country, type, selectedNumber.equals(getString(R.string.hide_my_number)));

                Dialog dialogBox = new Dialog(getActivity());
                dialogBox.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogBox.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogBox.setContentView(R.layout.custom_toast_msg);
                dialogBox.setCancelable(false);
                TextView toast = dialogBox.findViewById(R.id.title);
                toast.setText("(" + selectedNumber + ")\n" + getString(R.string.become_default));
                dialogBox.show();

                // The confirmation toast is closed after 2 seconds; dismissing it earlier removes
                // the pending runnable so it cannot fire on a closed dialog.
                Handler handler = new Handler();
                final Runnable runnable = new LinphoneTaskRunnable(2, dialogBox, callback);

                dialogBox.setOnDismissListener(dialog1 -> handler.removeCallbacks(runnable));

                handler.postDelayed(runnable, 2000);

                getMyDids();

            } else {
                String title = getString(R.string.alert);

                txtSelectedNumber.setText(selectedNumber);
                myNumbersAdapter.setSelectedNumber(selectedNumber);
                showMessageDialog(title, response.getMessage());
            }

        } catch (Exception e) {

        }
    }

    private void onChangeNumberFromList(MyNumber myNumber) {
        try {
            changeNumber(myNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Results without "countryIso" are ignored. A chosen country keeps the entered code over the
     * next resume.
     */
    private void onCountryPickerResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null && data.hasExtra("countryIso")) {
                String country = data.getStringExtra("countryName");
                Log.d("countryName", "countryName==>" + country);
                CountryISOCode = data.getStringExtra("countryIso");
                String countryCode = data.getStringExtra("countryCode");
                int countryOmg = data.getIntExtra("country_omg", 0);
                try {
                    currentContryCode = countryCode;
                    mAddress.setText(countryCode);
                    setFlag(country);
                    Glide.with(getContext()).load(countryOmg).apply(GlideOptions.defaultOptions()).into(imgFlag);
                    mAddress.setSelection(mAddress.getText().length());
                    shouldClearAddressField = false;
                } catch (Exception e) {

                }

            }
        }
    }

    private void onCreateContactClick(Dialog dialog, View view) {
        dialog.dismiss();
        LinphoneActivity.instance().addContact("", mAddress.getText().toString());
    }

    private void onEditContactClick(Dialog dialog, View view) {
        dialog.dismiss();
        LinphoneActivity.instance().displayContactsForEdition(mAddress.getText().toString());
    }

    private void onMyDidsResponse(BaseResponse2 response) {
        if (response != null) {
            try {
                MyNumbersList res = (MyNumbersList) response.data;
                myNumbersResponse = res;
                LinphoneActivity.myNumbersResponse = myNumbersResponse;
                handleGetMyDids(res);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void onRateResponse(BaseResponse2 response) {
        if (response != null && response.isSuccess()) {
            Tariff info = (Tariff) response.data;
            if (isAdded()) initRate(info);
        } else {
            txtPrefix.setVisibility(View.GONE);
            internationalRate.setVisibility(View.GONE);
        }
    }

    private void onTransferClick(View view) {
        transferAction();
    }

    private void openAppSettings() {
        BaseActivity.goToAppSettings(getActivity());
    }

    private void refreshMyNumbersAdapter() {
        myNumbersAdapter.setSelectedNumber(selectedNumber);
    }

    private void refreshNumbers() {
        myNumbersAdapter.setSelectedNumber(selectedNumber);
    }

    // The result of the change-number screen is not used here.
    private static void ignoreActivityResult(ActivityResult result) {
    }

    /**
     * The listener is notified only if the dialog is still showing, so a dialog that was already
     * dismissed does not report twice.
     */
    private static void dismissNumberChangeDialog(Dialog dialog, LocalPlanCheck.OnNumberChangeListener callback) {
        if (dialog.isShowing()) {
            try {
                if (callback != null) {
                    callback.onNumberChanged();
                }
                dialog.dismiss();
            } catch (Exception ignored) {
            }
        }
    }

    private void showNoBalanceDialog() {
        NoBalanceDialog dialog = NoBalanceDialog.newInstance();
        dialog.show(getChildFragmentManager());
    }

    private void showTutotial() {
        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(500L);

        FragmentActivity context = getActivity();
        // Single use: the sequence remembers under SHOWCASE_ID how far it got and stops once done.
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(context, SHOWCASE_ID);
        sequence.setConfig(config);
        try {
            sequence.addSequenceItem(new MaterialShowcaseView.Builder(context)
                    .setTarget(linHaveNumberFortuotial)
                    .withRectangleShape(false)
                    .setDismissText(getString(R.string.got_it))
                    .setDismissOnTouch(true)
                    .setDismissTextColor(ContextColors.getColor(getContext(), R.color.colorI))
                    .setContentText(getString(R.string.here_your_list))
                    .setMaskColour(ContextColors.getColor(getContext(), R.color.transparent2))
                    .build());
            sequence.addSequenceItem(new MaterialShowcaseView.Builder(context)
                    .setTarget(txtBlance)
                    .setDismissText(getString(R.string.got_it))
                    .setDismissOnTouch(true)
                    .setDismissTextColor(ContextColors.getColor(getContext(), R.color.colorI))
                    .setContentText(getString(R.string.balance_displays))
                    .setMaskColour(ContextColors.getColor(getContext(), R.color.transparent2))
                    .build());
            sequence.start();
        } catch (Exception e) {

        }
    }

    private void verifyNumberDialog() {
        String title = getString(R.string.mobile_number_confirmation);
        String number = getString(R.string.confirm_no_msg_1, login_number);
        String yes = getString(R.string.verify_me);
        String no = getString(R.string.edit);

        ConfirmationListener listener = new ConfirmationListener() {
            @Override
            public void onCancelClicked() {
                goToChangeNumber();

            }

            @Override
            public void onConfirmClicked() {
                goToVerificationActivity();
            }

            @Override
            public void onDismissClicked() {

            }
        };

        ConfirmBottomDialog2 dialog = ConfirmBottomDialog2.newInstance(title, number, yes, no, listener);

        FragmentManager manager = ((BaseActivity) getActivity()).getSupportFragmentManager();
        if (!dialog.isVisible()) {
            dialog.show(manager);
        }
    }

    public void addContactDialog() {
        AddContactBottomDialog dialog = AddContactBottomDialog.newInstance();
        dialog.setOnActionClickListener(new AddContactBottomDialog.OnContactClickListener() {
            @Override
            public void onAddContactClicked() {
                LinphoneActivity.instance().addContact("", mAddress.getText().toString());

            }

            @Override
            public void onUpdateClicked() {
                LinphoneActivity.instance().displayContactsForEdition(mAddress.getText().toString());
            }
        });

        if (!dialog.isVisible()) {
            dialog.show(getActivity().getSupportFragmentManager());
        }
    }


    public void changeArrow() {
        imgDropDown.setImageResource(R.drawable.ic_arrow_down);
    }

    public void changeNumber(MyNumber number) {
        changeNumber(number, null);
        changeArrow();
    }

    public void checkUserESims() {
        int numbers = NumeroPrefsManager.getInstance().getUserESIMsCount();
        double balance = NumeroPrefsManager.getInstance().getBalance();
        haveBundle = NumeroPrefsManager.getInstance().haveBundle();
        prefix = mAddress.getText().toString();
        Log.d("TAG", "checkUserESims: prefix =>" + prefix);
        // Users with no eSIMs, zero balance and no bundle get the no-balance popup and no call is
        // attempted.
        if (numbers == 0 && balance == 0.0 && !haveBundle) {
            AdsManager.load();
            PopupDialog dialog = PopupDialog.newInstance(false);
            dialog.continueListener = null;

            FragmentActivity activity = getActivity();
            FragmentManager supportFragmentManager = ((AppCompatActivity) activity).getSupportFragmentManager();

            if (!dialog.isVisible()) {
                dialog.show(supportFragmentManager);
            }
        } else {
            // Only verified users go on to the permission check and the call; others are asked to
            // verify or change their login number.
            if (NumeroPrefsManager.getInstance().isVerified()) {
                chekLocalData();
            } else {
                String title = getString(R.string.mobile_number_confirmation);
                String number = getString(R.string.confirm_no_msg_1, NumeroPrefsManager.getInstance().getLoginNumber());
                String yes = getString(R.string.verify_me);
                String no = getString(R.string.edit);
                ConfirmBottomDialog dialog = ConfirmBottomDialog.newInstance(title, number, yes, no);
                dialog.setOnActionClickListener(new ConfirmBottomDialog.OnDialogClickListener() {
                    @Override
                    public void onCancelClicked() {
                        goToChangeNumber();
                    }

                    @Override
                    public void onConfirmClicked() {
                        goToVerificationActivity();
                    }
                });
                if (!dialog.isVisible()) {
                    dialog.show(getActivity().getSupportFragmentManager());
                }
            }
        }
    }

    public void displayTextInAddressBar(String numberOrSipAddress) {
        shouldClearAddressField = false;
        mAddress.setText(numberOrSipAddress);
    }

    /**
     * Adding a contact is possible during a call or once more than 3 characters are typed.
     */
    public void enableDisableAddContact() {
        mAddContact.setEnabled(LinphoneManager.getLcIfManagerNotDestroyedOrNull() != null &&
                LinphoneManager.getLcIfManagerNotDestroyedOrNull().getCallsNb() > 0
                || mAddress.getText().toString().length() > 3);
    }

    public View.OnClickListener getAddContactListener() {
        return new DialerClickListener(this, 2);
    }

    public String getCountry(String countryCode) {
        String emptyResult = "";
        String ISOCode;
        // Codes starting with "1" default to US and become CA only when the input starts with "1"
        // plus a Canadian area code from the loader, e.g. "1416..." matches area code "416".
        if (countryCode.startsWith("1")) {
            CountryLoader countryLoader = new CountryLoader(getActivity(), 21);
            ArrayList<AddressInfo> CaList = new ArrayList<>();
            try {
                CaList = countryLoader.getAreaCodes();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ISOCode = "US";
            for (int i = 0; i < CaList.size(); i++) {
                String Cpd = "1" + CaList.get(i).getAreaCode();
                String code = countryCode;
                if (code.startsWith(Cpd)) {
                    ISOCode = "CA";
                    break;
                }
            }
        } else {
            ISOCode = "";
            try {
                String[] codes = getResources().getStringArray(R.array.CountryCodes);
                // For other codes, each row is tested against the first three, then two, then one
                // characters of the input, and the first row matching any of them wins; row order
                // therefore decides between overlapping codes.
                if (countryCode.length() >= 3) {
                    for (int i = 0; i < codes.length; i++) {
                        String[] country = codes[i].split(",");
                        if (country[0].trim().equals(getFirstThreeChar(countryCode))) {
                            ISOCode = country[1];
                            break;
                        }
                        if (country[0].trim().equals(getFirstTwoChar(countryCode))) {
                            ISOCode = country[1];
                            break;
                        }

                        if (country[0].trim().equals(getFirstOneChar(countryCode))) {
                            ISOCode = country[1];
                            break;
                        }
                    }
                } else if (countryCode.length() >= 2) {
                    for (int i = 0; i < codes.length; i++) {
                        String[] country = codes[i].split(",");
                        if (country[0].trim().equals(getFirstTwoChar(countryCode))) {
                            ISOCode = country[1];
                            break;
                        }
                        if (country[0].trim().equals(getFirstOneChar(countryCode))) {
                            ISOCode = country[1];
                            break;
                        }
                    }
                } else if (countryCode.length() >= 1) {
                    for (int i = 0; i < codes.length; i++) {
                        String[] country = codes[i].split(",");
                        if (country[0].trim().equals(getFirstOneChar(countryCode))) {
                            ISOCode = country[1];
                            break;
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
        // The ISO code is mapped to a display name through Constants.country_list; an unmatched or
        // empty ISO code returns "", which setFlag turns into the unknown flag.
        try {
            String shortCode;
            JSONArray countries = new JSONArray(Constants.country_list);
            for (int i = 0; i < countries.length(); i++) {
                JSONObject accountObj = countries.getJSONObject(i);
                String country_name = accountObj.getString("country");
                String country_flag = accountObj.getString("code");
                shortCode = accountObj.getString("short_code");
                try {
                    if (ISOCode.equals(shortCode)) {
                        return country_name;
                    }
                } catch (Exception e) {

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return emptyResult;
    }

    /**
     * These helpers throw StringIndexOutOfBoundsException when the input is shorter than the
     * requested length; getCountry only calls them after checking the length.
     */
    public String getFirstOneChar(String maintxt) {
        return maintxt.substring(0, 1).trim();

    }

    public String getFirstThreeChar(String maintxt) {
        return maintxt.substring(0, 3).trim();

    }

    public String getFirstTwoChar(String maintxt) {
        return maintxt.substring(0, 2).trim();

    }

    public void hideTheListOfNumbers() {
        fragment_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (linMyNumberList.getVisibility() == View.VISIBLE) {
                    linMyNumberList.setVisibility(View.GONE);
                    imgDropDown.setImageResource(R.drawable.ic_arrow_down);
                } else {
                    linMyNumberList.setVisibility(View.VISIBLE);
                    imgDropDown.setImageResource(R.drawable.ic_arrow_up);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view;
        view = inflater.inflate(R.layout.dialer, container, false);
        checkConnection();
        findViews(view);

        mCall.setEnabled(false);
        login_number = NumeroPrefsManager.getInstance().getLoginNumber();
        real_num = login_number;
        if ((LinphoneActivity.isInstanciated()
                && (LinphoneManager.getLcIfManagerNotDestroyedOrNull() != null
                && LinphoneManager.getLcIfManagerNotDestroyedOrNull().getCallsNb() > 0))) {
            if (isCallTransferOngoing) {
                mCall.setImageResource(R.drawable.call_transfer);
            } else {
                mCall.setImageResource(R.drawable.call_add);
            }
        } else if (LinphoneManager.getLcIfManagerNotDestroyedOrNull() != null
                && LinphoneManager.getLcIfManagerNotDestroyedOrNull().getVideoAutoInitiatePolicy()) {
            mCall.setImageResource(R.drawable.call_video_start);
        } else {
            mCall.setImageResource(R.drawable.ic_make_call);
        }

        try {
            LinphoneCore lc = LinphoneManager.getLcIfManagerNotDestroyedOrNull();
            if (lc != null) {
                LinphoneProxyConfig prxCfg = lc.getDefaultProxyConfig();
                if (prxCfg != null) {
                    // When no login number is stored, the display name from the default proxy
                    // address is used as the real number.
                    if (login_number.equals(""))
                        login_number = LinphoneUtils.getAddressDisplayName(prxCfg.getAddress());
                    real_num = login_number;
                }
            }
        } catch (Exception e) {

        }

        mAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                Log.d("mAddress", "mAddress ==>onTextChanged");
                try {
                    CountryISOCode = userCountry.countryIso;
                    String psudeoNumberInput = sequence + "";
                    if (!isDetached()) {
                        setFlag(getCountry(psudeoNumberInput));
                        Log.d("country", getCountry(psudeoNumberInput));
                    }
                    // On empty input the loop matches the first entry, since every code starts
                    // with the empty string, so the country falls back to the first row of
                    // CountryCodes.
                    if (sequence.length() <= 0) {
                        txtPrefix.setVisibility(View.GONE);
                        internationalRate.setVisibility(View.GONE);
                        String ISOCODE = "";
                        String[] codec = userCountry.activity.getResources().getStringArray(R.array.CountryCodes);
                        for (final String aCodec : codec) {
                            String[] country = aCodec.split(",");
                            if (country[0].trim().startsWith(sequence.toString().trim())) {
                                ISOCODE = country[1];
                                break;
                            }
                        }
                        userCountry.loadCountry(ISOCODE);
                        isValidNumber = "";
                    }
                    // Inputs of 5 characters or fewer always hide both rate views; a longer input
                    // keeps whatever a previous lookup showed until a new response arrives.
                    if (sequence.length() <= 5) {
                        txtPrefix.setText("");
                        txtPrefix.setVisibility(View.GONE);
                        internationalRate.setVisibility(View.GONE);
                    }

                    // Prefix rate lookup fires only at exact input lengths so each digit typed
                    // does not start a request. "00" and "+" forms are stripped to bare digits,
                    // e.g. "00441234567" (11 chars) is not looked up but "0044123456789"... only
                    // lengths 9 or 12 with "00" trigger, giving a 7- or 10-digit prefix.
                    if (psudeoNumberInput.startsWith("00")) {
                        if (sequence.length() == 9 || sequence.length() == 12) {
                            prefix = sequence.subSequence(2, sequence.length()) + "";
                            getRateByPrefex();
                        }
                    } else if (psudeoNumberInput.startsWith("+")) {
                        // With a leading "+", lengths 8 and 11 give the same 7- or 10-digit prefix
                        // as the "00" branch, e.g. "+4412345" becomes "4412345".
                        if (sequence.length() == 8 || sequence.length() == 11) {
                            prefix = sequence.subSequence(1, sequence.length()) + "";
                            getRateByPrefex();
                        }
                    } else {
                        // Without an international marker, any input of 7 or more characters is
                        // sent whole as the prefix, so every further digit starts another lookup.
                        if (sequence.length() >= 7) {
                            prefix = sequence + "";
                            getRateByPrefex();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        LinphoneCore lc = LinphoneManager.getLcIfManagerNotDestroyedOrNull();
        if (lc != null) {
            mAddContact.setEnabled(!LinphoneActivity.isInstanciated() || lc.getCallsNb() <= 0);

        }

        resetLayout(isCallTransferOngoing);
        if (getArguments() != null) {
            shouldClearAddressField = false;
            String sipUri = getArguments().getString("SipUri");
            String displayName = getArguments().getString("DisplayName");
            String photo = getArguments().getString("PhotoUri");
            mAddress.setText(sipUri);
            if (displayName != null) {
                mAddress.setDisplayedName(displayName);
            }
            if (photo != null) {
                mAddress.setPictureUri(Uri.parse(photo));
            }
        }

        // instance is set here and in onResume and cleared in onPause, so instance() returns null
        // while the fragment is paused.
        instance = this;
        initUserCountry();
        getBalance();
        getMyDids();
        return view;
    }

    /**
     * Stops pending API executors so their callbacks do not reach the destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getRateByPrefix != null) getRateByPrefix.executor.shutdownNow();

        if (getBalanceApi != null) getBalanceApi.executor.shutdownNow();

        if (getMyDIDs != null) getMyDIDs.executor.shutdownNow();
    }

    @Override
    public void onPause() {
        instance = null;
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // If permission is denied and the system will no longer show a rationale, the dialog
            // offers the app settings instead.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CleverTapEventLogHelper.getInstance().selectMicrophonePermission(true);
                makeCall();
            } else if (!PermissionRequester.shouldShowRationale(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                PermissionNeverShowAgainDialogFragment dialog = PermissionNeverShowAgainDialogFragment.newInstance();
                dialog.setOnBtnClickListener(new DialerFragmentCallbacks(this, 9));
                FragmentManager supportFragmentManager = ((AppCompatActivity) getActivity()).getSupportFragmentManager();
                if (!dialog.isVisible()) {
                    dialog.show(supportFragmentManager);
                }
            } else {
                CleverTapEventLogHelper.getInstance().selectMicrophonePermission(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        instance = this;
        try {
            if (LinphoneActivity.isInstanciated()) {
                LinphoneActivity.instance().selectMenu(FragmentsAvailable.DIALER);
                LinphoneActivity.instance().updateDialerFragment(this);
                LinphoneActivity.instance().showStatusBar();
                LinphoneActivity.instance().hideTabBar(false);
            }
        } catch (Exception e) {
        }
        // The numpad is hidden only on landscape phones; tablets keep it in both orientations.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                && !getResources().getBoolean(R.bool.isTablet)) {
            ((LinearLayout) numpad).setVisibility(View.GONE);
        } else {
            ((LinearLayout) numpad).setVisibility(View.VISIBLE);
        }

        // The address is cleared on resume unless a flow set shouldClearAddressField to false;
        // that flag resets after one resume, so it covers a single return only.
        if (shouldClearAddressField) {
            mAddress.setText("");
            initUserCountry();
        } else {
            shouldClearAddressField = true;
        }
        resetLayout(isCallTransferOngoing);


        try {
            // An address left by LinphoneActivity is shown once and then cleared so it is not
            // dialed again on the next resume.
            String addressToCall = LinphoneActivity.instance().mAddressWaitingToBeCalled;
            if (addressToCall != null) {
                mAddress.setText(addressToCall);
                if (getResources().getBoolean(R.bool.automatically_start_intercepted_outgoing_gsm_call)) {
                    newOutgoingCall(addressToCall);
                }
                LinphoneActivity.instance().mAddressWaitingToBeCalled = null;
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {

        }


    }

    /**
     * The parameter is not used; the transfer state is read again from LinphoneActivity on every
     * call.
     */
    public void resetLayout(boolean isCallTransferOngoing) {

        if (!LinphoneActivity.isInstanciated()) return;

        DialerFragment.isCallTransferOngoing = LinphoneActivity.instance().isCallTransfer();
        LinphoneCore lc = LinphoneManager.getLcIfManagerNotDestroyedOrNull();
        if (lc == null) {
            return;
        }

        // During a call the button adds a call or transfers, and the contact button returns to the
        // call.
        if (lc.getCallsNb() > 0) {
            if (DialerFragment.isCallTransferOngoing) {
                mCall.setImageResource(R.drawable.call_transfer);
                mCall.setExternalClickListener(transferListener);
            } else {
                mCall.setImageResource(R.drawable.call_add);
                mCall.resetClickListener();
                mCall.setOnClickListener(this);
            }
            mAddContact.setEnabled(true);
            mAddContact.setImageResource(R.drawable.call_alt_back);
            mAddContact.setOnClickListener(cancelListener);
        } else {
            if (LinphoneManager.getLcIfManagerNotDestroyedOrNull() != null
                    && LinphoneManager.getLcIfManagerNotDestroyedOrNull().getVideoAutoInitiatePolicy()) {
                mCall.setImageResource(R.drawable.call_video_start);
            } else {
                mCall.setImageResource(R.drawable.ic_make_call);
            }
            mAddContact.setEnabled(false);
            mAddContact.setImageResource(R.drawable.ic_add_contact);
            mAddContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addContactDialog();

                }
            });
            enableDisableAddContact();
        }
    }

    /**
     * Country names map to mipmap resource names by lowercasing and replacing spaces, e.g. "United
     * Kingdom" becomes "united_kingdom". An empty name clears isValidNumber and a missing resource
     * (id 0) shows the unknown flag.
     */
    public void setFlag(String country) {
        String country_id = country.trim().toLowerCase(Locale.ENGLISH).replace(" ", "_");

        if (country_id.equals("")) {
            isValidNumber = "";
            country_id = "ic_unknown";
        } else {
            isValidNumber = "1";
        }
        try {
            final int resourceId = getResources().getIdentifier("com.esim.numero:mipmap/" + country_id, null, null);
            if (resourceId == 0) {
                imgFlag.setImageResource(R.drawable.ic_unknown);
            } else {
                Glide.with(getContext()).load(resourceId).apply(GlideOptions.defaultOptions()).into(imgFlag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("mAddress", "mAddress ==>onTextChanged");
    }

    public void toggleMyNumberView() {
        if (linMyNumberList != null) {
            if (linMyNumberList.getVisibility() == View.VISIBLE) {
                linMyNumberList.setVisibility(View.GONE);
                imgDropDown.setImageResource(R.drawable.ic_arrow_down);
            } else {
                linMyNumberList.setVisibility(View.VISIBLE);
                imgDropDown.setImageResource(R.drawable.ic_arrow_up);
            }
        }
    }

    /**
     * Does nothing without a current call; otherwise transfers to the typed address and goes back
     * to the call screen.
     */
    public void transferAction() {
        LinphoneCore lc = LinphoneManager.getLc();
        if (lc.getCurrentCall() == null) {
            return;
        }

        lc.transferCall(lc.getCurrentCall(), mAddress.getText().toString());
        isCallTransferOngoing = false;
        LinphoneActivity.instance().resetClassicMenuLayoutAndGoBackToCallIfStillRunning();
    }

}
