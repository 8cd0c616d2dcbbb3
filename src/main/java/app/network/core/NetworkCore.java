/*
 * Holds one of two contexts, chosen by the constructor. One is the number screen with an order id,
 * for the store-completion callback. The other is the data fragment with the chosen eSIM, for the
 * payment sheet. Each constructor nulls the other context's fields, so onComplete2 works only on
 * the first form and onPurchase only on the second.
 */
package app.network.core;

import app.paymentoptions.PaymentMethod2;
import app.paymentoptions.PaymentOption;
import app.paymentoptions.PurchaseListener;
import billing.CompletionCallback;

import esim.mydata.ConfirmClickListener;
import esim.mydata.MyCalveTroFragment;
import esim.mydata.PurchaseCallback;

import numero.api.data_packages.promo.PromoCodeDetails;
import numero.bean.TaldaVexData;
import numero.velnovan.numbers.details.GalteNiaForMobileAndTollFreeNumbersActivity;
import numero.velnovan.pakcages.details.options.PaymentUserData;

import org.linphone.ConfirmBottomDialog;
import org.linphone.R;

import purchase.TopUpRunnable;
import purchase.TopUpTask;

/**
 * Kind 10: once the store purchase of a mobile or toll-free number is acknowledged, the screen
 * shows the purchase success for the order, paid through the store. Kind 9: the payment sheet of a
 * top-up of an expired data eSIM (My data eSIMs); the balance pays after a confirmation, a card on
 * the server's payment page.
 */
public final class NetworkCore implements CompletionCallback, PurchaseListener {
    public final GalteNiaForMobileAndTollFreeNumbersActivity activity;
    public final String orderId;
    public final MyCalveTroFragment fragment;
    public final TaldaVexData sim;
    public final boolean flag;
    public final int kind;

    public NetworkCore(GalteNiaForMobileAndTollFreeNumbersActivity activity, String orderId, boolean flag, int kind) {
        this.activity = activity;
        this.orderId = orderId;
        this.fragment = null;
        this.sim = null;
        this.flag = flag;
        this.kind = kind;
    }

    public NetworkCore(MyCalveTroFragment fragment, TaldaVexData sim, boolean flag, int kind) {
        this.activity = null;
        this.orderId = null;
        this.fragment = fragment;
        this.sim = sim;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void onComplete2() {
        activity.onPurchaseComplete(orderId, PaymentMethod2.GooglePay);
    }

    @Override
    public void onPurchase(PaymentMethod2 paymentMethod, PaymentUserData data, PromoCodeDetails details) {
        // The chosen eSIM is stored on the fragment first, because the balance confirmation
        // listener is given only the fragment and must find there which eSIM to top up.
        fragment.selectedSim = sim;
        // Paying from the balance (NumeroMoney) opens a confirmation and returns, so no top-up
        // request is sent from here in that case.
        if (paymentMethod == PaymentMethod2.NumeroMoney) {
            ConfirmBottomDialog dialog = ConfirmBottomDialog.newInstance(fragment.getString(R.string.alert),
                    fragment.getString(R.string.buy_package_with_credits_msg), fragment.getString(R.string.ok), fragment.getString(R.string.cancel));
            dialog.setOnActionClickListener(new ConfirmClickListener(fragment));
            dialog.show(fragment.getChildFragmentManager());
            return;
        }
        // The server answers the address of its card payment page, which kinds 6 and 7 open.
        fragment.showProgress();
        TopUpTask task = new TopUpTask(fragment.getActivity());
        // The request carries the eSIM's id (sim.data.value), its package id and the enum name of
        // the payment method.
        task.esimId = sim.data.value;
        task.packageId = sim.packageInfo.packageId;
        task.paymentMethod = paymentMethod.name();
        task.executor.execute(new TopUpRunnable(task, 2));
        // The callback kind depends only on whether the method equals Strip (7); every other card
        // method gets 6.
        task.listener = new PurchaseCallback(fragment, paymentMethod == PaymentMethod2.Strip ? 7 : 6);
    }

    @Override
    public void onPackageSelected(PaymentOption option) {
    }
}
