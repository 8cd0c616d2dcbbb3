/*
 * Handles the reply to a local payment request. It first dismisses the loading dialog. It then
 * opens PaymentWebActivity with the returned content or shows the server's message in an alert.
 */
package app.dalremex;

import android.app.Dialog;
import android.content.Intent;

import numero.api.ActivityCallback;
import numero.velnovan.pakcages.details.PaymentWebActivity;
import app.model.BaseResponse2;

import org.linphone.R;

public final class PaymentResultCallback implements ActivityCallback {

    public final ListFragment fragment;

    public PaymentResultCallback(ListFragment listFragment) {
        this.fragment = listFragment;
    }

    @Override
    public final void onResponse(BaseResponse2 response) {
        ListFragment listFragment = fragment;
        try {
            try {
                Dialog dialog = listFragment.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
            }
            // A null response does nothing beyond closing the dialog.
            if (response != null) {
                if (response.isSuccess()) {
                    listFragment.getString(R.string.pay_with);
                    listFragment.getString(R.string.visa_card);
                    String string = listFragment.getString(R.string.pay_with_local_payment);
                    // On success, the response data is cast to String and passed as the content
                    // extra. The screen title is the pay_with_local_payment text.
                    String content = (String) response.data;
                    Intent intent = new Intent(listFragment.getActivity(), PaymentWebActivity.class);
                    intent.putExtra("content", content);
                    intent.putExtra("title", string);
                    // Launched through the fragment's activityLauncher rather than startActivity.
                    listFragment.activityLauncher.launch(intent, null);
                } else {
                    listFragment.alertDialog(response.getMessage());
                }
            }
        } catch (Exception exception) {
            // Any exception, such as a failed cast of the data, is printed and dropped, leaving
            // the user on the current screen.
            exception.printStackTrace();
        }
    }
}
