/*
 * Image button that calls the trimmed text of the address field, but only when the user has
 * balance, an eSIM or a bundle. The dialer wires it with setAddressWidget and one of the two
 * click-listener setters; the constructor sets no listener, so taps do nothing until one is set.
 */
package org.linphone.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zensavan.common.utils.NumeroPrefsManager;

import org.linphone.LinphoneManager;

/**
 * Calls the number of the address field. Without balance, eSIM or bundle no call is placed and
 * the no-balance listener is told instead; an empty field places nothing.
 */
public class CallButton extends AppCompatImageView implements AddressAware {
    public interface OnNoBalanceListener {
        void onNoBalance();
    }

    private AddressText address;
    private OnNoBalanceListener onNoBalanceListener;

    public CallButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAddressWidget(AddressText address) {
        this.address = address;
    }

    /** While a call is transferred the button runs the transfer instead of calling. */
    public void setExternalClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    /** Back to calling the number of the address field. */
    public void resetClickListener() {
        setOnClickListener(v -> makeCall());
    }

    public void setOnNoBalanceListener(OnNoBalanceListener listener) {
        onNoBalanceListener = listener;
    }

    public void makeCall() {
        // Missing or blank text counts as empty; text " 123 " is called as "123".
        String to = address == null || address.getText() == null ? "" : address.getText().toString().trim();
        if (to.isEmpty()) {
            return;
        }
        NumeroPrefsManager prefs = NumeroPrefsManager.getInstance();
        // The call is blocked only when all three are lacking: a balance of 0 with one eSIM still
        // calls.
        if (prefs.getBalance() <= 0 && prefs.getUserESIMsCount() == 0 && !prefs.haveBundle()) {
            if (onNoBalanceListener != null) onNoBalanceListener.onNoBalance();
            return;
        }
        // When the manager is not instantiated, the tap is dropped without telling the user.
        if (LinphoneManager.isInstanciated()) {
            // The contact name kept in the field goes along with the number.
            LinphoneManager.getInstance().newOutgoingCall(to, address.getDisplayedName());
        }
    }
}
