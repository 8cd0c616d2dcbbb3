/*
 * Routes a server answer to the screen that asked for it, chosen by kind. It casts target to that
 * screen and passes subject, detail and extra as the screen needs them. onResponse handles the
 * purchase kinds, and a kind not in its switch does nothing. onSubscriptionPriceClick handles the
 * upgrade plan pick; there, target is the list adapter and subject the number being upgraded.
 */
package app.callbacks;

import app.model.BaseResponse2;

import esim.mydata.MyCalveTroFragment;
import esim.mydata.PurchaseCallback;

import numbers.list.NumberCallback;
import numbers.list.NumberListAdapter;
import numbers.list.PlanChangeType;
import numbers.list.UpgradeConfirmListener;

import numero.api.ActivityCallback;
import numero.velnovan.numbers.details.GalteNia;
import numero.velnovan.numbers.details.GalteNiaForMobileAndTollFreeNumbersActivity;
import numero.velnovan.numbers.details.GalteNiaForSocialMediaActivity;
import numero.velnovan.numbers.details.prices.NumberSubscriptionPrice;
import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumber;

import org.linphone.ConfirmBottomDialog;
import org.linphone.R;
import org.linphone.restore.LocalStorageForRestore;

/**
 * Follows a number purchase or upgrade; kind picks the screen. 10, 11 and 12 hand the server's
 * verification of a bought number, with the store response it was sent for, to GalteNia, the
 * mobile and toll-free screen and the social media screen; 9 the verified top-up of a data eSIM to
 * its list. 19 asks to confirm the plan picked in
 * the upgrade dialog of the my-numbers list.
 */
public final class VerificationCallback implements ActivityCallback {
    /**
     * target's class must match kind, or the cast throws ClassCastException.
     */
    public final Object target;
    /**
     * subject is cast to String for kinds 9 to 12, and to MyNumber in onSubscriptionPriceClick.
     */
    public final Object subject;
    public final String detail;
    public final String extra;
    public final int kind;

    public VerificationCallback(Object target, Object subject, String detail, String extra, int kind) {
        this.target = target;
        this.subject = subject;
        this.detail = detail;
        this.extra = extra;
        this.kind = kind;
    }

    /**
     * Leaves extra null, so kinds 10 and 11 then pass null as their last argument.
     */
    public VerificationCallback(Object target, Object subject, String detail, int kind) {
        this(target, subject, detail, null, kind);
    }

    @Override
    public void onResponse(BaseResponse2 response) {
        switch (kind) {
            case 10:
                ((GalteNia) target).onPurchaseResult((String) subject, response, extra);
                break;
            case 11:
                ((GalteNiaForMobileAndTollFreeNumbersActivity) target).onPurchaseResult((String) subject, response, extra);
                break;
            // Kind 12 passes subject for both the first and last arguments and does not use detail
            // or extra.
            case 12:
                ((GalteNiaForSocialMediaActivity) target).onPurchaseComplete((String) subject, response, (String) subject);
                break;
            case 9: {
                // A verified top-up of a data eSIM: the store purchase is consumed so it can be
                // bought again, and no longer needs restoring.
                MyCalveTroFragment fragment = (MyCalveTroFragment) target;
                // Only a successful verification removes the restore entry and consumes the
                // purchase. A failed or null response keeps both.
                if (response != null && response.isSuccess()) {
                    // detail serves both as the key of the restore entry and as the token that is
                    // consumed.
                    LocalStorageForRestore.getInstance().removeRestoreItemByPurchaseTokedn(detail);
                    // The empty callback means nothing waits for the consume to finish.
                    fragment.presenter.consumePurchase((String) subject, detail, () -> { });
                }
                // The list hears the outcome in every case, success or failure, after the consume
                // has only been started.
                new PurchaseCallback(fragment, 5).onResponse(response);
                break;
            }
        }
    }

    /**
     * Records the picked plan's discount price and plan type on the list's fragment. It then asks
     * for confirmation in a bottom sheet whose listener carries the number and the price.
     */
    public void onSubscriptionPriceClick(NumberSubscriptionPrice price) {
        NumberCallback fragment = ((NumberListAdapter) target).requestCallback;
        // A null price, or an adapter without a fragment callback, ends this without a dialog.
        if (price == null || fragment == null) {
            return;
        }
        fragment.price = price.discountPrice;
        // type 12 maps to yearly, 6 to biannual and 3 to quarterly. Any other value, such as 1,
        // maps to Nothing, which is still stored and confirmed.
        fragment.upgradeType = price.type == 12 ? PlanChangeType.Upgrade_Yearly
                : price.type == 6 ? PlanChangeType.Upgrade_Biannually
                : price.type == 3 ? PlanChangeType.Upgrade_Quarterly : PlanChangeType.Nothing;
        ConfirmBottomDialog dialog = ConfirmBottomDialog.newInstance(fragment.getString(R.string.upgrade_to_yearly_2),
                fragment.getString(R.string.upgrade_plan_to_for_a_better_deal), fragment.getString(R.string.confirm), fragment.getString(R.string.cancel));
        dialog.setOnActionClickListener(new UpgradeConfirmListener(fragment, (MyNumber) subject, price));
        // The fragment must still be attached when this runs; the getString calls above throw
        // IllegalStateException otherwise.
        dialog.show(fragment.getParentFragmentManager());
    }
}
