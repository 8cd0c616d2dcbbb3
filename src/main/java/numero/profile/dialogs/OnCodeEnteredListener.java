/*
 * Callback object for the profile screen, whose behavior depends on an action type fixed at
 * construction. As a request callback, type 6 turns a link-submission response into a success or
 * error dialog, and any other type treats the response as an account deletion result. It also
 * serves as a toolbar back handler and as an app-constants receiver that stores the constants on
 * the activity. submitLink starts a link submission and registers a type 6 instance as that
 * request's callback.
 */
package numero.profile.dialogs;

import android.content.Context;
import android.os.Bundle;

import app.model.BaseResponse2;
import app.cyvaria.CustomMessageDialog;
import app.core3.AppConstantsListener;
import links.LinkResult;
import links.SubmitLinkRequest;
import links.SubmitLinkTask;

import com.zensavan.coinscenter.utils.ExtentionsKt;
import com.zensavan.common.utils.NumeroPrefsManager;

import numero.api.ActivityCallback;
import numero.bean.app_constants.AppConstantsData;
import numero.user.profile.MyProfileActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

public final class OnCodeEnteredListener
        implements AppConstantsListener, TopActionBarFragment.OnBackClickListener, ActivityCallback {
    public final MyProfileActivity activity;
    public final int actionType;

    public OnCodeEnteredListener(MyProfileActivity myprofileactivity, int i) {
        actionType = i;
        activity = myprofileactivity;
    }

    @Override
    public final void onBackClick() {
        // A toolbar back click behaves like the system back button.
        activity.onBackPressed();
    }

    @Override
    public final void onGetAppConstants(AppConstantsData appconstantsdata) {
        MyProfileActivity profileactivity = activity;
        profileactivity.getClass();
        try {
            // An exception here, such as from null data, is swallowed, and the activity's
            // constants stay as they were.
            profileactivity.appConstants = appconstantsdata.appConstants;
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onResponse(BaseResponse2 baseResponse2) {
        MyProfileActivity myprofileactivity = activity;
        switch (actionType) {
            case 6:
                // A null response and a failed response without a message both fall back to the
                // generic error text.
                if (baseResponse2 != null) {
                    myprofileactivity.getClass();
                    if (baseResponse2.isSuccess()) {
                        String title = myprofileactivity.getString(R.string.success);
                        String message = myprofileactivity.getString(R.string.link_successfully);
                        try {
                            // prefer the server's message when it sent one
                            Object data = baseResponse2.data;
                            // data is cast to LinkResult. A missing or empty message keeps the
                            // default success text, and a failed cast is printed and also keeps
                            // it.
                            if (data != null && ((LinkResult) data).message != null && !((LinkResult) data).message.isEmpty())
                                message = ((LinkResult) baseResponse2.data).message;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        myprofileactivity.showMessageDialog(title, message, R.drawable.success);
                    } else {
                        if (baseResponse2.getMessage() != null) {
                            myprofileactivity.alertDialog(baseResponse2.getMessage());
                            // This break skips the generic error below when the server sent a
                            // message.
                            break;
                        }
                        myprofileactivity.alertDialog(
                                myprofileactivity.getString(R.string.something_went_wrong));
                    }
                } else {
                    myprofileactivity.alertDialog(
                            myprofileactivity.getString(R.string.something_went_wrong));
                }
                break;
            default:
                // A null response is ignored in this branch, while a failed one shows the server's
                // message in an alert.
                if (baseResponse2 != null && baseResponse2.isSuccess()) {
                    // account deletion accepted: clear the local session and inform the user
                    try {
                        NumeroPrefsManager numeropreferencesmanager =
                                NumeroPrefsManager.getInstance();
                        // Each reset value is written before the dialog is built, so a failure
                        // while showing the dialog still leaves the client ID, reminders and
                        // device instance cleared.
                        numeropreferencesmanager.setString("is_first_launcher", "1");
                        numeropreferencesmanager.setClientID("");
                        ExtentionsKt.removeReminders(myprofileactivity);
                        myprofileactivity.getSharedPreferences("device_instance", Context.MODE_PRIVATE)
                                .edit()
                                .putString("device_instance", "")
                                .apply();
                        String title = myprofileactivity.getString(R.string.notice);
                        String message =
                                myprofileactivity.getString(R.string.your_account_will_be_suspended_in_48_hours);
                        CustomMessageDialog customMessageDialog = new CustomMessageDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("title", title);
                        bundle.putString("msg", message);
                        bundle.putInt("ARG_withImage", R.drawable.alert_img_3);
                        bundle.putBoolean("hasAd", false);
                        customMessageDialog.setArguments(bundle);
                        // Because it is not cancelable, a back press or an outside tap cannot
                        // close the notice. Its listener is a new instance of type 1.
                        customMessageDialog.setCancelable(false);
                        customMessageDialog.listener = new OnCodeEnteredListener(myprofileactivity, 1);
                        customMessageDialog.show(myprofileactivity.getSupportFragmentManager());
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                } else if (baseResponse2 != null && !baseResponse2.isSuccess()) {
                    myprofileactivity.alertDialog(baseResponse2.getMessage());
                }
                break;
        }
    }

    public final void submitLink(String s) {
        MyProfileActivity myprofileactivity = activity;
        myprofileactivity.getClass();
        SubmitLinkRequest submitlinkrequest = new SubmitLinkRequest(myprofileactivity);
        // A fresh empty BaseResponse2 is preset as the result before the task runs.
        submitlinkrequest.result = new BaseResponse2();
        submitlinkrequest.link = s;
        submitlinkrequest.executor.execute(new SubmitLinkTask(submitlinkrequest, 0));
        // The request is kept on the activity as pendingRequest. Its callback is a type 6
        // instance, so onResponse takes the link branch.
        myprofileactivity.pendingRequest = submitlinkrequest;
        submitlinkrequest.callback = new OnCodeEnteredListener(myprofileactivity, 6);
    }
}
