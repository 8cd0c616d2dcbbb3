/*
 * Carries the price and order id from the confirmed purchase into the completion callback, logs
 * them, and opens the calling credits only if the fragment is still attached.
 */
package app.dalremex;

import com.zensavan.common.utils.tracking.EventLogHelper;

import app.velvovio.CallingCreditBundleFragment;
import billing.CompletionCallback;

/**
 * Runs once the store has consumed a calling-credit offer that the server confirmed: the purchase
 * is tracked with its price and order, and the user's calling credits open.
 */
public final class DialerClickListener implements CompletionCallback {
    public final CallingCreditBundleFragment fragment;
    public final double price;
    public final String orderId;

    public DialerClickListener(CallingCreditBundleFragment fragment, double price, String orderId) {
        this.fragment = fragment;
        this.price = price;
        this.orderId = orderId;
    }

    @Override
    public void onComplete2() {
        EventLogHelper.getInstance().buy_calling_offer(price, orderId);
        // The tracking event is sent even when the fragment has been detached; only the navigation
        // needs it added.
        if (fragment.isAdded()) {
            fragment.openCallingCredits();
        }
    }
}
