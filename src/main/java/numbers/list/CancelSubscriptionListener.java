/*
 * Runs when the cancel dialog is confirmed. It calls CheckClickListener.sendAutoRenew with false
 * for the number. On success it updates that MyNumber's details in place and redraws the whole
 * list.
 */
package numbers.list;

import app.cyvaria.BundleActionCallback;
import handlers.CheckClickListener;
import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumber;

/**
 * The confirm of the cancel-subscription dialog in the my-numbers list: the number's renewal is
 * switched off on the server (the auto-renew request of the list's renew box); on success its
 * details read as cancelled and the row shows the gray "subscription canceled" link, otherwise the
 * server's message is shown.
 */
public final class CancelSubscriptionListener implements BundleActionCallback {
    public final NumberListAdapter adapter;
    public final MyNumber number;

    public CancelSubscriptionListener(NumberListAdapter adapter, MyNumber number) {
        this.adapter = adapter;
        this.number = number;
    }

    @Override
    public void onAction() {
        CheckClickListener.sendAutoRenew(adapter, number, false, result -> {
            if (result != null && result.isSuccess()) {
                // When the number has no details, success only redraws the list.
                if (number.details != null) {
                    number.details.autoRenewEnabled = false;
                    number.details.subscriptionCanceled = "1";
                }
                adapter.notifyDataSetChanged();
            } else if (result != null) {
                adapter.baseActivity.alertDialog(result.getMessage());
            }
        });
    }
}
