package app.cyvaria;

import android.content.Intent;

import numero.velnovan.pakcages.my_pkgs.MyCalveTroActivity;

/**
 * Routes the confirm action of the offer dialog's purchase result to the user's packages; the
 * target must be a PurchaseResultListener.
 */
public final class CallbackAdapter implements CalveTroListener {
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
}
