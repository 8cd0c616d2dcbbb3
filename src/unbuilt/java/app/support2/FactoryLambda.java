/*
 * A four-argument factory whose kind chooses what it builds. Kind 0 builds a ValidatorHolderV from
 * a scope holder, context, call manager and orientation. Kind 1 builds a bid request through
 * MfxRequestAdKt. Any other kind calls USBankAccountFormViewModel.j with three strings and an
 * Address. Arguments are cast to these types, so a mismatched argument throws ClassCastException.
 */
package app.support2;

import android.content.Context;

import com.mobilefuse.sdk.mfx.MfxRequestAdKt;
import com.stripe.android.model.Address;
import com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormViewModel;

import options.Orientation;

import scopes.ScopeHolder;

public final class FactoryLambda implements functions.Action4 {
    public final int kind;

    public FactoryLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object arg0, Object p2, Object p3) {
        switch (this.kind) {
            case 0: {
                final ValidatorHolderV validatorHolderV = new ValidatorHolderV((ScopeHolder) p1, (Context) arg0, (CallManager) p2, (Orientation) p3);
                return validatorHolderV;
            }
            case 1: {
                return MfxRequestAdKt.createMfxBidRequest((String) p1, (Integer) arg0, (Integer) p2, (Boolean) p3);
            }
            default: {
                return USBankAccountFormViewModel.j((String) p1, (String) arg0, (String) p2, (Address) p3);
            }
        }
    }
}
