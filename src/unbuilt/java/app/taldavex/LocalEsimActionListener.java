/*
 * Turns callbacks for the local eSIM screen into actions on the activity passed in, and the kind
 * fixed at construction decides what onResponse does: show a plan-extended dialog, open a web
 * payment page, fill the eSIM lists, or confirm a card payment with a client secret. Most branches
 * first dismiss the progress dialog, then act on success or show the response's message. goBack
 * reloads the list, onCancel reloads or opens the phone numbers screen depending on pendingLoad,
 * and onBackClick defers to the activity's back handling.
 */
package app.taldavex;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import numero.api.local_esim.MyLocalEsimsResponse;
import numero.api.NumbersCallback;
import numero.local_esim.my.MyLocalEsimActivity;
import numero.velnovan.numbers.countries.PhoneNumbersActivity;
import numero.velnovan.pakcages.details.PaymentWebActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

import core.BalanceCallback;
import app.model.BaseResponse2;
import purchase.PaymentIntentResult;
import app.cyvaria.BundleActionCallback;

public final class LocalEsimActionListener implements BalanceCallback,
        NumbersCallback, BundleActionCallback, TopActionBarFragment.OnBackClickListener {

    /**
     * Selects the onResponse branch: 1, 4, 5 and 6 have their own cases, and any other value, such
     * as 2, takes the default.
     */
    public final int kind;
    public final MyLocalEsimActivity activity;

    public LocalEsimActionListener(MyLocalEsimActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }


    @Override
    public void goBack() {
        int i = MyLocalEsimActivity.DEFAULT_INDEX;
        activity.loadEsims();
    }

    @Override
    public void onResponse(BaseResponse2 createLocalEsimResponse) {
        switch (kind) {
            case 1: {
                int i = MyLocalEsimActivity.DEFAULT_INDEX;
                try {
                    // Dismissed before the response is checked, so the spinner closes even when
                    // the response is null or an exception follows.
                    Dialog dialog = activity.progressDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // A null response ends here silently, with no message shown.
                    if (createLocalEsimResponse == null) return;
                    if (createLocalEsimResponse.isSuccess()) {
                        // The dialog gets a fresh listener of kind 2, which has no case of its own
                        // and so would take the default branch in onResponse.
                        activity.showMessageDialog(activity.getString(R.string.success),
                                activity.getString(R.string.your_plan_successfully_extended),
                                R.drawable.success, new LocalEsimActionListener(activity, 2));
                    } else {
                        activity.alertDialog(
                                createLocalEsimResponse.getMessage()
                        );
                    }
                } catch (
                        Exception e) {
                    // Any exception while handling the response is printed and swallowed, leaving
                    // the screen as it is.
                    e.printStackTrace();
                }

                break;
            }
            case 6:
            {
                int i = MyLocalEsimActivity.DEFAULT_INDEX;
                try {
                    Dialog dialog = activity.progressDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (createLocalEsimResponse == null) return;
                    if (createLocalEsimResponse.isSuccess()) {

                        String title = activity.getString(R.string.pay_with) + " " + activity.getString(R.string.others_option);
                        // data must be a String holding the payment page; any other type throws
                        // ClassCastException, which the catch below absorbs.
                        String link = (String) createLocalEsimResponse.data;
                        Intent intent = new Intent(activity, PaymentWebActivity.class);
                        intent.putExtra("content", link);
                        intent.putExtra("title", title);
                        activity.paymentLauncher.launch(intent, null);
                    } else {
                        activity.alertDialog(
                                createLocalEsimResponse.getMessage()
                        );
                    }

                } catch (
                        Exception e) {
                    e.printStackTrace();
                }

                break;
            }
            case 4:
                // This case has no try block and leaves the progress dialog alone; it hides the
                // no-data view and shows the container before looking at the response.
                activity.noDataFragment.hide();
                activity.container.setVisibility(View.VISIBLE);
                if (createLocalEsimResponse != null && createLocalEsimResponse.isSuccess()) {
                    // data is expected to be a MyLocalEsimsResponse: its active list goes to cards
                    // and its expired list to items before showEsimList is called.
                    MyLocalEsimsResponse esimsResponse = (MyLocalEsimsResponse) createLocalEsimResponse.data;
                    activity.paymentMethods = esimsResponse.paymentMethods;
                    activity.cards = esimsResponse.active;
                    activity.items = esimsResponse.expired;
                    activity.showEsimList();
                    return;
                }
                // A failed response keeps the container visible and shows the server's message; a
                // null one hides the container and shows a fixed try-again text.
                if (createLocalEsimResponse != null && !createLocalEsimResponse.isSuccess()) {
                    activity.noDataFragment.showMessage(R.drawable.ic_no_data_pkg, createLocalEsimResponse.getMessage());

                } else {
                    activity.container.setVisibility(View.GONE);
                    activity.noDataFragment.showMessage(R.drawable.ic_no_data_pkg, "try again later");
                }

                break;
            case 5:
            {
                int i = MyLocalEsimActivity.DEFAULT_INDEX;
                Dialog dialog = activity.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (createLocalEsimResponse != null && createLocalEsimResponse.isSuccess()) {

                    // On success the client secret is handed to the card adapter for confirmation;
                    // a null response only dismisses the dialog.
                    PaymentIntentResult paymentIntent = (PaymentIntentResult) createLocalEsimResponse.data;
                    activity.cardAdapter.confirmPayment(paymentIntent.clientSecret);

                } else if (createLocalEsimResponse != null) {
                    activity.alertDialog(createLocalEsimResponse.getMessage());
                }
                break;
            }
            // Same flow as kind 6: opens the web payment page from the String in data.
            default: {
                int i = MyLocalEsimActivity.DEFAULT_INDEX;
                try {
                    Dialog dialog = activity.progressDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (createLocalEsimResponse == null) return;
                    if (createLocalEsimResponse.isSuccess()) {
                        String title = activity.getString(R.string.pay_with) + " " + activity.getString(R.string.others_option);
                        String link = (String) createLocalEsimResponse.data;
                        Intent intent = new Intent(activity, PaymentWebActivity.class);
                        intent.putExtra("content", link);
                        intent.putExtra("title", title);
                        activity.paymentLauncher.launch(intent, null);
                    } else {
                        activity.alertDialog(
                                createLocalEsimResponse.getMessage()
                        );
                    }
                } catch (
                        Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public void onCancel() {
        // pendingLoad decides between reloading the eSIM list and leaving for the phone numbers
        // screen with a fade animation.
        if (activity.pendingLoad) {
            activity.loadEsims();
        } else {
            activity.startActivity(new Intent(activity, PhoneNumbersActivity.class), ActivityOptions.makeCustomAnimation(activity.getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle());
        }
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }
}
