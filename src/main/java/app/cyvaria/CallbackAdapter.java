package app.cyvaria;

import android.content.Intent;
import android.widget.TextView;

import java.util.Locale;

import numero.api.BalanceCallback;
import numero.bean.balance.BalanceResponse;
import numero.velnovan.pakcages.my_pkgs.MyCalveTroActivity;
import numero.velnovan.recharge.BalanceFragment;

/**
 * Routes the confirm action of the offer dialog's purchase result to the user's packages; the
 * target must be a PurchaseResultListener; and shows the balance the server answers on the calling
 * plans menu's balance card (target a BalanceFragment).
 */
public final class CallbackAdapter implements CalveTroListener, BalanceCallback {
     public final Object target;
     public final int kind;

     public CallbackAdapter(Object target, int kind) {
         this.target = target;
         this.kind = kind;
     }

    @Override
    public void openCalveTro() {
        // Here the target must be a PurchaseResultListener, as built in its onPaymentSuccess.
        final PurchaseResultListener listener = (PurchaseResultListener)target;
        Intent intent = new Intent(listener.dialog.getActivity(), (Class)MyCalveTroActivity.class);
        // The "from" extra tells the packages screen where it was opened from.
        intent.putExtra("from", "buy_data_pk");
        listener.dialog.startActivity(intent);
        // The offer dialog is closed after the activity starts, so returning does not show it
        // again.
        listener.dialog.dismiss();
    }

    @Override
    public void onBalanceLoaded(BalanceResponse response) {
        showBalance(response);
    }

    public void showBalance(final BalanceResponse response) {
        final BalanceFragment fragment = (BalanceFragment)target;
        if (response != null && response.isSuccess()) {
            String balance = response.balance;
            // A missing or empty balance is shown as zero, e.g. "\u20ac0.00".
            if (balance == null || balance.isEmpty()) {
                balance = "0.0";
            }
            // A non-numeric balance string throws here and the view is not updated.
            final double balanceInEuro = Double.parseDouble(balance);
            final TextView balanceView = fragment.balanceView;
            final StringBuilder sb = new StringBuilder("\u20ac");
            Locale locale = Locale.ENGLISH;
            final Object[] args = { balanceInEuro };
            // Locale.ENGLISH keeps the decimal point a dot, e.g. 3.5 becomes "\u20ac3.50" on any device
            // locale.
            sb.append(String.format(locale, "%.2f", args));
            balanceView.setText((CharSequence)sb.toString());
        }
    }
}
