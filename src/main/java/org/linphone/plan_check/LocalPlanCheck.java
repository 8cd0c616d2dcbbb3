/*
 * Decides, before a call goes out, whether to steer the user toward a local option for the called
 * country. The constructor strips the dialed number to digits, derives its calling code with
 * libphonenumber and an ISO code (numbers starting with 1 resolve to US or CA), and looks up the
 * matching UserLocalCountry. hasNumberWithLocalPlan then filters the user's numbers to that
 * country and, by their local, eSIM and plan flags, either lets the call proceed through
 * OnProcessdStartCallListener or shows one dialog: buy a number, buy a local plan, or switch the
 * default number. changeNumber confirms a switch, changeNumberApi sends it, and
 * applyChangeNumberResult stores the new default and shows a confirmation that closes itself after
 * two seconds.
 */
package org.linphone.plan_check;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import user.address.AddressInfo;


import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.models.user.SelectedNumber;
import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;

import app.country.CountryHelper;

import app.cyvaria.ConfirmDialog;
import app.cyvaria.ConfirmationListener;

import java.util.ArrayList;
import java.util.List;

import app.dispatch5.CountryLoader;

import app.ui3.LoadingDialogFactory;

import app.model.BaseResponse2;

import numero.api.usercountries.UserLocalCountry;
import numero.base.BaseActivity;
import numero.bean.numbers.PhoneNumbersCategory;
import numero.bean.numbers.PhoneNumbersCountry;
import numero.popups.CallToCountryConfirmationDialog;
import numero.popups.ConfirmationDialog2;
import numero.velnovan.numbers.areas.SimCountryAreasActivity;
import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumber;
import numero.velnovan.recharge.RechargeActivity;

import org.linphone.LinphonePreferences;
import org.linphone.R;

import app.esim.remote.ChangeNumberClient;

import numero.api.ActivityCallback;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

public class LocalPlanCheck {

    /**
     * Activity that supplies strings, the support fragment manager for every dialog, and the
     * launcher for the plan and area screens.
     */
    private BaseActivity context;

    /**
     * ISO code of the called number, set once in the constructor; it stays empty if getIsoCode
     * fails before assigning it.
     */
    private String countryIsoCode;

    /**
     * Calling code of the called number, 0 when libphonenumber cannot parse it; the value 1
     * switches country matching from phone codes to ISO codes.
     */
    private int countryPhoneCode;

    /**
     * Told to go ahead with the call when the checks end without a choice for the user, or when
     * the user picks later or closes some dialogs; each use is null-checked.
     */
    private OnProcessdStartCallListener onStartCallListener;

    /**
     * The user's numbers, filtered by getNumbersForCurrentCountry; must be non-null before
     * hasNumberWithLocalPlan runs.
     */
    private List<MyNumber> myNumbers;

    /**
     * Local-plan entry matching the called country, or null when none matches; goToArea
     * dereferences it and is reached only after a non-null check.
     */
    private UserLocalCountry userLocalCountry;

    /**
     * Read only by the switch dialog's confirm handler.
     */
    private ChangeNumberListener onChangeNumberListener;


    /**
     * Derives everything from the dialed number once; the fields are not recomputed later, so a
     * different number needs a new instance.
     */
    public LocalPlanCheck(BaseActivity context, String number, ArrayList<UserLocalCountry>countries, List<MyNumber>myNumbers) {
        this.context = context;
        // Strips plus signs, dashes and spaces; each "00" becomes a space that is then removed, so
        // "0044 20-7" turns into "44207".
        String cleanNumber=number.replace("+","").replace("-","").replace("00"," ").replace(" ","");
        this.myNumbers=myNumbers;
        // Computed first because getIsoCode takes it as an argument and getLocalPlanCountry reads
        // it.
        countryPhoneCode = getPhonNumberCode(context, cleanNumber);
        countryIsoCode = getIsoCode(context, cleanNumber, countryPhoneCode);
        // Runs last since it reads both countryPhoneCode and countryIsoCode.
        userLocalCountry = getLocalPlanCountry(countries);


    }

    /**
     * Make Calls Like Local dialog to inform the user about the pricing of the call
     */
    private void MakeCallsLikeLocal(List<MyNumber> numbersHasNoPlan){
        // Only the first number is used, so the list must be non-empty or get(0) throws; its
        // countryCode and localPlanCountryId go to the recharge screen.
        String selectedNo = ""; //contain country_iso_code of selected number
        final MyNumber myNumberModel=numbersHasNoPlan.get(0);
        selectedNo = myNumberModel.countryCode;
        final String countryLocalPlanId = myNumberModel.localPlanCountryId;
        // Both placeholders take the called country's name, from countryIsoCode, not the chosen
        // number's country.
        String msg = context.getString(R.string.make_call_lick_local_,CountryHelper.getCountryNameForCode(""+countryIsoCode),CountryHelper.getCountryNameForCode(""+countryIsoCode));
        String title = context.getString(R.string.get_local_minutes);
        final String finalSelectedNo = selectedNo;
        CallToCountryConfirmationDialog.DialogBuilder builder = new CallToCountryConfirmationDialog.DialogBuilder();
        builder.message = msg;
        builder.title = title;
        builder.iconResId = R.drawable.ic_call_like_local;
        builder.positiveText = context.getString(R.string.get_plane);
        builder.backgroundResId = R.drawable.dialog_confirm_btn_blue;
        builder.negativeText = context.getString(R.string.later_2);
        // Later lets the call go ahead, confirm opens the plan purchase screen without starting
        // the call, and dismiss does neither.
        builder.listener = new ConfirmationListener() {
            @Override
            public void onCancelClicked() {
                if (onStartCallListener != null) {
                    onStartCallListener.onProcessedStartCall();
                }

            }

            @Override
            public void onConfirmClicked() {
                goToDalreMex(countryLocalPlanId, finalSelectedNo);
            }

            @Override
            public void onDismissClicked() {

            }
        };
        // show returns at once; the outcome arrives only through the listener above.
        builder.build().show(context.getSupportFragmentManager());
    }

    /**
     * Parses "+" plus the digits with an empty default region, so the number must already start
     * with its calling code; for example 442071234567 gives 44, and a parse failure gives 0.
     */
    private static int getPhonNumberCode(Context context, String number) {
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.createInstance(context);
        int countyCode;
        try {
            countyCode = phoneNumberUtil.parse("+"+number, "").getCountryCode();
        } catch (NumberParseException e) {
            countyCode = 0;
        }

        return countyCode;
    }

    /**
     * Uses phoneNumber as given, without the constructor's cleanup, so callers pass digits that
     * begin with the calling code.
     */
    public static String getReceiverCountryISOCode(Activity activity,String phoneNumber) {
        int phoneNumberCode = getPhonNumberCode(activity, phoneNumber);
        return getIsoCode(activity,phoneNumber,phoneNumberCode);
    }

    /**
     * Numbers starting with 1 default to US and become CA only when a loaded area code follows the
     * 1; others map the calling code through CountryHelper. An exception leaves whatever was
     * assigned so far, "US" or empty.
     */
    @NonNull
    private static String getIsoCode(Activity activity,String number, int countryPhoneCode) {
        String countryIsoCode = "";
        try {
            if (number.startsWith("1")) {
                countryIsoCode = "US";
                CountryLoader pickerCountry = new CountryLoader(activity, 21);

                ArrayList<AddressInfo> addresses = new ArrayList<>();

                // If loading throws, the list stays empty and the result remains US.
                try {
                    addresses= pickerCountry.load();
                }catch (Exception ex){
                    ex.printStackTrace();
                }

                // a matching Canadian area code after the leading 1 means Canada
                for(int i=0;i<addresses.size();i++){
                    // For example, if 416 is among the loaded area codes, 14165550000 starts with
                    // 1416 and returns CA at the first match.
                    if(number.startsWith("1"+addresses.get(i).getAreaCode())){
                        countryIsoCode="CA";
                        return countryIsoCode;
                    }
                }
            }else{
                // The calling code is passed as text, for example 44 as "44".
                countryIsoCode = CountryHelper.getCountryShortCode(activity, "" + countryPhoneCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return countryIsoCode;
    }

    /**
     * Find the local plan status of the current country. which is determined by the numbers loaded to the user
     *
     * @return user local country if found against current phone number country else null.
     */
    private UserLocalCountry getLocalPlanCountry(ArrayList<UserLocalCountry> countries) {

        // A null list or no match yields null; the first matching entry wins.
        if (countries != null) {
            for (int i = 0; i < countries.size(); i++) {
                UserLocalCountry userLocalCountry = countries.get(i);
                // Code 1 is shared by several countries, so it matches on the ISO code from
                // getIsoCode; any other code compares as text, e.g. 44 against phoneCode "44",
                // ignoring case.
                if(countryPhoneCode!=1){
                    if (userLocalCountry.phoneCode.equalsIgnoreCase("" + countryPhoneCode))
                        return userLocalCountry;
                }else{
                    if (userLocalCountry.isoCode.equalsIgnoreCase("" + countryIsoCode))
                        return userLocalCountry;
                }

            }
        }

        return null;
    }

    /**
     * Dismiss the dialog and notify the listener with the status of Number changes.
     *
     * @param dialog   Alert Dialog which popup during number is changed.
     * @param listener Change number status listener to notify calling method.
     */
    public static void dismissDialogAndNotify(final Dialog dialog, final OnNumberChangeListener listener) {
        // Called by the delayed runnable in applyChangeNumberResult.
        notifyListenerAndDismiss(dialog, listener);
    }

    private String getString(int resId) {
        return context.getString(resId);
    }

    /**
     * Copies the local-plan country into the country and category extras SimCountryAreasActivity
     * reads; userLocalCountry must be non-null here.
     */
    private void goToArea() {

        PhoneNumbersCountry phoneNumbersCountry = new PhoneNumbersCountry();
        phoneNumbersCountry.id = userLocalCountry.id;
        phoneNumbersCountry.phoneCode = userLocalCountry.phoneCode;
        phoneNumbersCountry.isoCode = userLocalCountry.isoCode;
        phoneNumbersCountry.name = userLocalCountry.name;
        phoneNumbersCountry.countryFlag = userLocalCountry.flag;

        PhoneNumbersCategory category = new PhoneNumbersCategory();
        category.id = userLocalCountry.categoryId;

        Intent outToAreas = new Intent(context, SimCountryAreasActivity.class);
        outToAreas.putExtra("country", phoneNumbersCountry);
        outToAreas.putExtra("category", category);
        Bundle bndlAnimation =
                ActivityOptions.makeCustomAnimation(context.getApplicationContext(), R.anim.fadein,
                        R.anim.fadeout).toBundle();


        // Any exception from startActivity is caught and ignored, leaving the user on the current
        // screen.
        try {
            context.startActivity(outToAreas, bndlAnimation);
        } catch (Exception e) {

        }
    }


    /**
     * Opens RechargeActivity on its buy_plans screen with the plan's country id and the number's
     * country code, using the same fade animation as goToArea.
     */
    private void goToDalreMex(String localPlanId, String isoCode) {

        Intent outToBuyPlans = new Intent(context, RechargeActivity.class);

        Bundle bndlAnimation =
                ActivityOptions.makeCustomAnimation(context.getApplicationContext(), R.anim.fadein,
                        R.anim.fadeout).toBundle();
        outToBuyPlans.putExtra("screen", "buy_plans");
        outToBuyPlans.putExtra("country_id", localPlanId);
        outToBuyPlans.putExtra("isoCode", isoCode);
        context.startActivity(outToBuyPlans, bndlAnimation);
    }

    /**
     * Acts only while the dialog is showing, so a second call after dismissal does nothing; the
     * listener is notified before dismiss, and exceptions from either step are caught here.
     */
    private static void notifyListenerAndDismiss(Dialog dialog, OnNumberChangeListener listener) {
        if (dialog.isShowing()) {
            try {
                if (listener != null) {
                    listener.onNumberChanged();
                }
                dialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    private static void cancelPendingCallback(Handler handler, Runnable action, DialogInterface dialog) {
        // removeCallbacks drops every queued post of this exact Runnable instance, so the instance
        // that was posted must be passed.
        handler.removeCallbacks(action);
    }

    /**
     * Entry point that DismissDispatcher kind 0 calls.
     */
    public static void removePendingCallback(Handler handler, Runnable action, DialogInterface dialog) {
        cancelPendingCallback(handler, action, dialog);
    }

    private void buyNumberDialog() {

        // Shown by hasNumberWithLocalPlan only when no number matches the called country and
        // buying is allowed; later lets the call go ahead, confirm opens area selection, dismiss
        // does neither.
        String msg = context.getString(R.string.buy_number_dialog_msg);
        String title = context.getString(R.string.get_local_plan);
        CallToCountryConfirmationDialog.DialogBuilder builder = new CallToCountryConfirmationDialog.DialogBuilder();
        builder.message = msg;
        builder.title = title;
        builder.iconResId = R.drawable.ic_dont_have_number;
        builder.negativeText = context.getString(R.string.later_2);
        builder.positiveText = context.getString(R.string.buy_plan_);
        builder.listener = new ConfirmationListener() {
            @Override
            public void onCancelClicked() {
                if (onStartCallListener != null) {
                    onStartCallListener.onProcessedStartCall();
                }
            }

            @Override
            public void onConfirmClicked() {
                goToArea();
            }

            @Override
            public void onDismissClicked() {

            }
        };

        builder.build().show(context.getSupportFragmentManager());


    }

    /**
     * Change number dialog, which offers the user to switch to a number of the called country.
     *
     * @param msg country name shown in the dialog message
     */
    private void changeNumberDialog(String msg, final List<MyNumber> myNumberList) {

        // Only the first number is offered, so the list must be non-empty.
        MyNumber model = myNumberList.get(0);
        final MyNumber finalModel = model;

        String type = "real_number";
        // A numberType of Real, in any case, is labelled real_number; anything else, null
        // included, is virtual_number.
        if (model.numberType != null && model.numberType.equalsIgnoreCase("Real")) {
            type = "real_number";
        } else {
            type = "virtual_number";
        }

        final String finalType = type;
        String addedString = context.getString(R.string.save_on_calls,msg);
        String title = context.getString(R.string.you_already_have_usa_number);
        // Each button logs an analytics event labelled later, change_number or exit with the
        // number's type; later and exit let the call go ahead, while switching leaves the call
        // unstarted.
        ConfirmationListener listener = new ConfirmationListener() {
            @Override
            public void onCancelClicked() {
                CleverTapEventLogHelper.getInstance().viewLocalRateNumberPopup("later", "", finalModel.numberType, finalType);
                if (onStartCallListener != null) {
                    onStartCallListener.onProcessedStartCall();
                }
            }


            @Override
            public void onConfirmClicked() {

                // Without a ChangeNumberListener, confirming neither logs nor switches.
                if (getOnChangeNumberListener() != null) {
                    getOnChangeNumberListener().onChangeNumber(finalModel);
                    CleverTapEventLogHelper.getInstance().viewLocalRateNumberPopup("change_number", "", finalModel.numberType, finalType);
                }

            }

            @Override
            public void onDismissClicked() {
                CleverTapEventLogHelper.getInstance().viewLocalRateNumberPopup("exit", "", finalModel.numberType, finalType);
                if (onStartCallListener != null) {
                    onStartCallListener.onProcessedStartCall();
                }

            }
        };
        CallToCountryConfirmationDialog.DialogBuilder builder = new CallToCountryConfirmationDialog.DialogBuilder();
        builder.message = addedString;
        builder.title = title;
        builder.iconResId = R.drawable.ic_have_number;
        builder.negativeText = context.getString(R.string.later_2);
        builder.positiveText = context.getString(R.string.switch_);
        builder.listener = listener;
        builder.build().show(context.getSupportFragmentManager());

    }

    /**
     * Collect the numbers that are local eSIMs.
     */
    private ArrayList<MyNumber> checkHasLocalESim(List<MyNumber> numbers) {

        // Keeps input order; equals is called on hasLocalEsim, so each number must have it set.
        ArrayList<MyNumber> localNumber = new ArrayList<>();
        for (int i = 0; i < numbers.size(); i++) {


            MyNumber myNumberModel = numbers.get(i);
            if (myNumberModel.hasLocalEsim.equals("1")) {
                localNumber.add(myNumberModel);
            }
        }

        return localNumber;

    }


    /*
    * Check whether one of the local numbers is the selected default number
    * */
    private void checkIsDefault(List<MyNumber> localNumbers) {

        // Compares each number with the stored selected number, both without "+", so +14165550000
        // matches 14165550000; a match lets the call go ahead, and no match opens the switch
        // dialog with the called country's name.
        for (int k = 0; k < localNumbers.size(); k++) {
            MyNumber myNumberModel = localNumbers.get(k);
            // The stored selected number must be non-null, since replace is called on it.
            String defaultNumber = NumeroPrefsManager.getInstance().getSelectedNumber().replace("+","");
            String localNumber = myNumberModel.number.replace("+","");

            if (defaultNumber.equals(localNumber)) {
                if (onStartCallListener != null) {
                    onStartCallListener.onProcessedStartCall();

                }
                return;
            }
        }
        // Reached only when no number matches; localNumbers must then be non-empty, as
        // changeNumberDialog reads its first element.
        changeNumberDialog(
                CountryHelper.getCountryNameForCode(""+countryIsoCode)
                , localNumbers);
    }

    /**
     * Offer a local plan when none of the numbers has one, otherwise check the default number.
     */
    public void checkNumberThatHasLocalPlan(List<MyNumber> numbers) {

        // The input must be non-empty: with no planned number it goes to MakeCallsLikeLocal, which
        // reads its first element.
        ArrayList<MyNumber> localNumber = new ArrayList<>();
        for (int i = 0; i < numbers.size(); i++) {


            MyNumber myNumberModel = numbers.get(i);
            // equals is called on hasLocalPlan, so each number must have it set.
            if (myNumberModel.hasLocalPlan.equals("1")) {
                localNumber.add(myNumberModel);
            }
        }

        if (localNumber.isEmpty()) {
            MakeCallsLikeLocal(numbers);

        } else {
            // With at least one planned number, the whole input list, not just the planned ones,
            // goes to the default check.
            checkIsDefault(numbers);
            return;
        }

    }


    /*
    Switch to the numer
     */
    public void changeNumber(MyNumber myNumber, final OnNumberChangeListener onNumberChangeListener) {

        // Both flags must be non-null since equals is called on them.
        String docsRequired = myNumber.docsRequired;
        String documentApproved = myNumber.documentApproved;

        // Allowed only when no documents are needed ("0") or they are needed and approved ("1"
        // with "2"); e.g. "1" with "1" shows the documents alert and stops.
        if (!(docsRequired.equals("1") && documentApproved.equals("2")) && !docsRequired.equals("0")) {

            ConfirmDialog.newInstance(0, getString(R.string.alert),getString(R.string.doc_req_note),false ).show(context.getSupportFragmentManager());
            return;

        }

        final String selectedNo = myNumber.number;

        String additionalMsg = "";
        if (myNumber.countryId != null) {
            // A countryId of "2808" appends an extra note after a blank line.
            if (myNumber.countryId.equals("2808")) {
                additionalMsg = "\n\n"+getString(R.string.note_3);
                additionalMsg = additionalMsg + getString(R.string.receiving_calls_from_turkey);
            }
        }

        // For example, selected +14165550000 gives "(+14165550000) " followed by the
        // will_be_default text and any note.
        final String msg = "(" + selectedNo + ") " + context.getString(R.string.will_be_default)+additionalMsg;
        String title = getString(R.string.confirm);
        String neutralText = getString(R.string.cancel);

        String positiveBtnText = getString(R.string.manage_esim);
        // Only confirming sends the switch; cancel and dismiss close without telling any listener.
        ConfirmationListener listener = new ConfirmationListener() {
            @Override
            public void onCancelClicked() {
            }

            @Override
            public void onConfirmClicked() {
                changeNumberApi(selectedNo, myNumber.numberType, onNumberChangeListener);
            }

            @Override
            public void onDismissClicked() {
            }
        };

        ConfirmationDialog2.DialogBuilder dialogBuilder = ConfirmationDialog2.withMessage(msg);
        // The manage_esim text goes in the title field and the confirm text on the positive
        // button; the negative text is empty.
        dialogBuilder.title = positiveBtnText;
        dialogBuilder.iconResId = R.drawable.ic_need_no;
        dialogBuilder.positiveText = title;
        dialogBuilder.backgroundResId = R.drawable.dialog_confirm_btn_blue;
        dialogBuilder.negativeText = "";
        dialogBuilder.listener = listener;

        dialogBuilder.build().show(context.getSupportFragmentManager());
    }

    /**
     * Handle the change number response: on success make the number the default one and show a
     * short confirmation, otherwise show the server message.
     */
    private void applyChangeNumberResult(AlertDialog dialog,
                                         final String selectedNo,
                                         final String selectedNoType,
                                         final OnNumberChangeListener listener,
                                         final BaseResponse2 serverResponse) {


        // The progress dialog is closed first, on success and failure alike.
        dialog.dismiss();
        // The stored number type is always the resim_number text; the number's own type goes only
        // into SelectedNumber.
        final String selectedNumberType = getString(R.string.resim_number);
        if (serverResponse.isSuccess()) {

            // Account 0's display name becomes the digits without "+".
            LinphonePreferences.instance().setAccountDisplayName(0, selectedNo.replace("+", ""));

            NumeroPrefsManager.getInstance().setSelectedNumber(selectedNo);

            NumeroPrefsManager.getInstance().setSelectedNumberType(selectedNumberType);

            // These three writes keep the selected number, its type and the calling selection in
            // step.
            NumeroPrefsManager.getInstance().
                    setSelectedNumberForCalling(new SelectedNumber(selectedNo, selectedNumberType, selectedNoType, ""));

            // showing the toast message
            final Dialog toastDialog = new Dialog(context);
            toastDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background leaves only the custom_toast_msg layout visible.
            toastDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            toastDialog.setContentView(R.layout.custom_toast_msg);
            // Not cancelable, so back presses do not close it; the timed runnable below closes it.
            toastDialog.setCancelable(false);

            // The layout must contain a view with id title, or setText throws.
            TextView title = toastDialog
                    .findViewById(R.id.title);

            title.setText("("
                    + selectedNo + ")\n" +
                    getString(R.string.become_default));

            toastDialog.show();

            // A no-argument Handler binds to the current thread's Looper, so this response must
            // arrive on a thread that has one, such as the main thread.
            final Handler handler = new Handler();
            Runnable callbackRunnable = () -> dismissDialogAndNotify(toastDialog, listener);
            // After 2000 ms the runnable notifies the listener and closes the dialog, if it is
            // still showing.
            handler.postDelayed(callbackRunnable, 2000);

            // Any dismissal removes the pending runnable, so the listener is notified only through
            // the timed path; when the runnable itself dismisses, the removal is harmless.
            toastDialog.setOnDismissListener(new DismissDispatcher(0, handler, callbackRunnable));

        } else {
            // On failure the server's message is shown and the listener is not notified.
            ConfirmDialog.newInstance(0, getString(R.string.alert),serverResponse.getMessage() ,false ).show(context.getSupportFragmentManager());
        }
    }

    public void setOnStartCallListener(OnProcessdStartCallListener onStartCallListener) {
        this.onStartCallListener = onStartCallListener;
    }

    public OnProcessdStartCallListener getOnStartCallListener() {
        return onStartCallListener;
    }


    public void hasNumberWithLocalPlan(){
        // Main entry after construction: picks one outcome from the user's numbers for the called
        // country.
        List<MyNumber> numbersHasNoPlan = getNumbersForCurrentCountry();
        // No number for this country: offer to buy one when the local-plan country exists and has
        // buyNumberAvailable "1", otherwise let the call go ahead.
        if (numbersHasNoPlan.isEmpty()) {
            if (userLocalCountry != null && userLocalCountry.buyNumberAvailable.equals("1")) {
                buyNumberDialog();
            } else {
                if (onStartCallListener != null) {
                    onStartCallListener.onProcessedStartCall();
                }
            }
        } else {
            // Keep only numbers flagged isLocal "1"; if none is left, the call goes ahead.
            ArrayList<MyNumber>localNumber=new ArrayList<>();
            for (int i=0;i<numbersHasNoPlan.size();i++){
                MyNumber myNumber=numbersHasNoPlan.get(i);
                if(myNumber.isLocal.equals("1")){
                    localNumber.add(myNumber);
                }
            }
            if(localNumber.isEmpty()){
                if (onStartCallListener != null) {
                    onStartCallListener.onProcessedStartCall();
                }
            }else {
                // Check is has local eSim
                ArrayList<MyNumber> numbers = checkHasLocalESim(localNumber);
                if (numbers.isEmpty()) {
                    checkNumberThatHasLocalPlan(localNumber);
                } else {
                    checkIsDefault(numbers);
                }
            }

        }
    }

    private void changeNumberApi(final String selectedNo, final String selectedNoType, final OnNumberChangeListener listener) {

        // Non-cancelable, so it stays until applyChangeNumberResult dismisses it on the response.
        final Dialog dialog = LoadingDialogFactory.createProgressDialog(context,context.getString(R.string.please_wait));
        dialog.setCancelable(false);
        dialog.show();


        // The client gets the activity and the number to switch to; the callback below hands its
        // response to applyChangeNumberResult.
        ChangeNumberClient apiClient = new ChangeNumberClient(context, selectedNo);
        apiClient.listener = new ActivityCallback() {
            @Override
            public void onResponse(BaseResponse2 serverResponse) {
                // The cast requires LoadingDialogFactory.createProgressDialog to return an AlertDialog, or it
                // throws ClassCastException when the result arrives.
                applyChangeNumberResult((AlertDialog) dialog, selectedNo, selectedNoType, listener, serverResponse);

            }
        };



    }

    private List<MyNumber> getNumbersForCurrentCountry() {

        // Keeps myNumbers order; myNumbers must be non-null.
        ArrayList<MyNumber> list = new ArrayList<MyNumber>();


        for (int i = 0; i < myNumbers.size(); i++) {
            MyNumber myNumber = myNumbers.get(i);
            String countryPhoneCode =null;
            // A null, empty or literal "null" phone code counts as missing.
            if(myNumber.countryPhoneCode!=null&&!myNumber.countryPhoneCode.isEmpty()&&!myNumber.countryPhoneCode.equals("null")){
                countryPhoneCode=myNumber.countryPhoneCode;
            }
            // The local countryPhoneCode shadows the field, so this. marks the called number's
            // code. Outside code 1, numbers with a phone code match on it, e.g. "44" for 44; for
            // code 1, or a number without a phone code, countryCode must equal the ISO code, so CA
            // keeps CA numbers and drops US ones.
            if (this.countryPhoneCode != 1 && countryPhoneCode != null) {

                if (countryPhoneCode.equals("" + this.countryPhoneCode)) {
                    list.add(myNumber);
                }
            } else {
                if (myNumber.countryCode != null && myNumber.countryCode.equals("" + countryIsoCode)) {
                    list.add(myNumber);
                }

            }
        }


        return list;
    }

    public ChangeNumberListener getOnChangeNumberListener() {
        return onChangeNumberListener;
    }

    public void setOnChangeNumberListener(ChangeNumberListener onChangeNumberListener) {
        this.onChangeNumberListener = onChangeNumberListener;
    }

    /**
     * Gets the number the user chose to switch to from the switch dialog.
     */
    public interface ChangeNumberListener {
        void onChangeNumber(MyNumber model);
    }

    /**
     * Called when the call may go ahead without a further choice from the user.
     */
    public interface OnProcessdStartCallListener {
        void onProcessedStartCall();
    }

    /**
     * Called after a successful switch, when the confirmation closes on its timer.
     */
    public interface OnNumberChangeListener {
        void onNumberChanged();
    }

}
