/*
 * A single adapter class implementing many callback interfaces. Where several interfaces share a
 * method, the kind given to the constructor picks which cast of target receives the call. Methods
 * without a switch always cast target to one fixed type, so each adapter must only be used through
 * the interface matching its kind. It also carries the purchase-success action, a push-token
 * completion handler and the balance display.
 */
package app.cyvaria;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import bl.w_2;

import com.adjust.sdk.Adjust;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.my.target.InstreamResearch;
import com.my.target.a1_2;
import com.my.target.a8_2;
import com.my.target.c5_2;
import com.my.target.common.MyTargetActivity;
import com.my.target.d5_2;
import com.my.target.e1;
import com.my.target.g3_2;
import com.my.target.j0_2;
import com.my.target.j8_2;
import com.my.target.k1_2;
import com.my.target.n6_2;
import com.my.target.n8_2;
import com.my.target.na_2;
import com.my.target.p3_2;
import com.my.target.p6_2;
import com.my.target.qa_2;
import com.my.target.r3;
import com.my.target.r7;
import com.my.target.u8_2;
import com.my.target.ub_2;
import com.my.target.v5_2;
import com.my.target.w0_2;
import com.my.target.wb_2;
import com.my.target.x4_2;
import com.my.target.x_2;
import com.my.target.y2;
import com.my.target.z0_2;
import com.my.target.z7;
import com.my.target.z8_2;
import com.my.target.zb;
import com.zensavan.common.utils.tracking.cleverTap.CleverTapUtils;

import java.util.Locale;

import lj.b1_2;
import lj.r1_2;
import lj.y_2;

import numero.api.ValidatorHolderV;
import numero.bean.balance.BalanceResponse;
import numero.service.NumeoFirebaseMsgService;
import numero.velnovan.pakcages.my_pkgs.MyCalveTroActivity;
import numero.velnovan.recharge.BalanceFragment;

import vm.q0_2;

public final class CallbackAdapter implements CalveTroListener, s6.d_2, OnCompleteListener, ValidatorHolderV, fl.i_2, p3_2.b_2, z0_2.a_2, y2.b_2, c5_2.b_2, zb.d_2, com.my.target.d_2.a_2, n8_2.a_2, j0_2.e_2.a_2, e1.a_2, com.my.target.l_2.b_2, p6_2.b_2.a_2, x_2.a_2, w0_2.a_2, wb_2.a_2, k1_2, j8_2 {
     /**
      * The object receiving forwarded calls. Its runtime type must match what kind selects, or the
      * cast throws ClassCastException.
      */
     public final Object target;
     /**
      * Selector read by the switches. A value not listed in a switch falls to that switch's
      * default branch.
      */
     public final int kind;

     public CallbackAdapter(Object target, int kind) {
         this.target = target;
         this.kind = kind;
     }

    @Override
    public void a(final com.my.target.t_2 item, final com.my.target.m m) {
        // Kind 12 forwards to an InstreamResearch; any other kind uses the default branch's target
        // type, with the item cast to match.
        switch (kind) {
            case 12:
                ((InstreamResearch)target).a((r3)item, m);
                break;
            default:
                ((na_2)target).a((qa_2)item, m);
                break;
        }
    }

    /**
     * No kind check here: target is always cast to the same type.
     */
    @Override
    public void a(final Object value) {
        ((z7)target).a((v5_2)value);
    }

    @Override
    public void a() {
        // Kind 16 finishes a MyTargetActivity. Kinds 13, 18, 19, 22 and 23 each call into their
        // own target type, and any other kind takes the static call in the default branch.
        switch (kind) {
            case 13:
                ((a1_2)target).a();
                break;
            case 16:
                ((MyTargetActivity)target).finish();
                break;
            case 18:
                ((g3_2)target).h();
                break;
            case 19:
                ((j0_2)target).g();
                break;
            case 22:
                p6_2.g((p6_2)target);
                break;
            case 23:
                ((r7)target).b();
                break;
            default:
                u8_2.a((u8_2)target);
                break;
        }
    }

    @Override
    public void a(final View view, final int n) {
        ((z8_2)target).a(view, n);
    }

    @Override
    public void a(final Context context) {
        ((d5_2)target).a(context);
    }

    @Override
    public void a(final boolean enabled) {
        // Kinds 14 and 25 and the default each pass the flag unchanged to a different target type.
        switch (kind) {
            case 14:
                ((a8_2)target).a(enabled);
                break;
            case 25:
                ((ub_2)target).a(enabled);
                break;
            default:
                ((y2)target).a(enabled);
                break;
        }
    }

    @Override
    public void accept(final Object o) {
        ((q0_2)target).a((k8.a_2)o);
    }

    @Override
    public void onComplete(final Task task) {
        // Here target is the messaging service.
        NumeoFirebaseMsgService service = (NumeoFirebaseMsgService)target;
        // Only a successful task with a non-null result is used. That string is registered as the
        // push token with Adjust and passed to CleverTapUtils; otherwise nothing happens.
        if (task.isSuccessful() && task.getResult() != null) {
            Adjust.setPushToken((String) task.getResult(), service.getApplicationContext());
            CleverTapUtils.pushFcmRegistrationId(service, (String) task.getResult());
        }
    }

    @Override
    public void openCalveTro() {
        // The target must be the PurchaseResultListener; its dialog starts the packages screen
        // with "from" set to "buy_data_pk".
        final PurchaseResultListener listener = (PurchaseResultListener)target;
        Intent intent = new Intent(listener.dialog.getActivity(), (Class)MyCalveTroActivity.class);
        intent.putExtra("from", "buy_data_pk");
        // Started before dismiss, while the dialog is still attached to its activity.
        listener.dialog.startActivity(intent);
        listener.dialog.dismiss();
    }

    @Override
    public void invoke(final Object listener) {
        // Roles are reversed here: target is the payload and the argument is the listener. Kinds 5
        // to 10 choose the listener method; kind 9 passes a field reached through the target
        // instead of the target itself. Any other kind reports device info.
        switch (kind) {
            case 5:
                ((r1_2)listener).onAudioAttributesChanged((nj.d_2)target);
                break;
            case 6:
                ((r1_2)listener).onMediaMetadataChanged((b1_2)target);
                break;
            case 7:
                ((r1_2)listener).onTrackSelectionParametersChanged((w_2)target);
                break;
            case 8:
                ((r1_2)listener).onCues((rk.c_2)target);
                break;
            case 9:
                ((r1_2)listener).onMediaMetadataChanged(((y_2)target).b.T);
                break;
            case 10:
                ((r1_2)listener).onMetadata((Metadata)target);
                break;
            default:
                ((r1_2)listener).onDeviceInfoChanged((lj.l_2)target);
                break;
        }
    }

    @Override
    public void c() {
        // Kinds 15 and 20 and the default each reach a different target type.
        switch (kind) {
            case 15:
                ((c5_2)target).b();
                break;
            case 20:
                ((n6_2.e_2)target).a();
                break;
            default:
                ((x4_2)target).h();
                break;
        }
    }

    /**
     * Target must be a BalanceFragment. A null or unsuccessful response leaves its text unchanged.
     */
    @Override
    public void showBalance(final BalanceResponse response) {
        final BalanceFragment fragment = (BalanceFragment)target;
        if (response != null && response.isSuccessful()) {
            String balance = response.balance;
            // A missing or empty balance is shown as "€0.00". A non-numeric balance makes
            // parseDouble throw NumberFormatException.
            if (balance == null || balance.isEmpty()) {
                balance = "0.0";
            }
            final double balanceInEuro = Double.parseDouble(balance);
            final TextView balanceView = fragment.balanceView;
            final StringBuilder sb = new StringBuilder("\u20ac");
            // Locale.ENGLISH keeps a dot as the decimal separator on every device; for example,
            // "12.5" becomes "€12.50".
            Locale locale = Locale.ENGLISH;
            final Object[] args = { balanceInEuro };
            sb.append(String.format(locale, "%.2f", args));
            balanceView.setText((CharSequence)sb.toString());
        }
    }
}
