/*
 * Shows one text line saying whether the core's default account is registered.
 */
package org.linphone.toolbars;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.linphone.LinphoneManager;
import org.linphone.R;
import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneProxyConfig;

/**
 * Status line of the call screens: whether the SIP account is registered.
 */
public class StatusFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView status = new TextView(inflater.getContext());
        LinphoneCore lc = LinphoneManager.getLcIfManagerNotDestroyedOrNull();
        // Only the default account counts; with the core destroyed or no default account, the line
        // reads not connected.
        LinphoneProxyConfig cfg = lc == null ? null : lc.getDefaultProxyConfig();
        // Read once when the view is made, so the text does not follow later registration changes
        // until the view is created again.
        status.setText(cfg != null && cfg.isRegistered() ? R.string.status_connected : R.string.status_not_connected);
        status.setTextColor(0xFFB0BEC5); // light, as the call screens' own secondary lines on their dark background
        return status;
    }
}
