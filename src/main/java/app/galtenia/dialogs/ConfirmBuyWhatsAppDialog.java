/*
 * Shows a bottom sheet that asks for an explicit acceptance before a purchase is confirmed.
 * onCreateView wires four views to the single onClick, which tells the shared listener about
 * close, buy and confirm clicks. Close and confirm also dismiss the sheet, while buyWhatsAppButton
 * leaves it open. The confirm button starts disabled and follows the checkbox state on each
 * checkbox click.
 */
package app.galtenia.dialogs;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import app.ui3.BaseBottomSheetDialog;

import org.linphone.R;

public class ConfirmBuyWhatsAppDialog extends BaseBottomSheetDialog implements View.OnClickListener {
    public FrameLayout closeSheet;
    public CheckBox acceptCheckbox;
    public Button confirmButton, buyWhatsAppButton;

    /**
     * May stay null; every callback checks it first, so the sheet still opens, closes and toggles
     * without a listener.
     */
    public ConfirmBuyWhatsAppListener listener;

    public final void show(FragmentManager childFragmentManager) {
        super.show(childFragmentManager, "ConfirmBuyWhatsAppNumberDialog");
    }

    @Override
    public final void onClick(View view) {
        if (view == closeSheet) {
            if (listener != null) {
                listener.onCloseClicked();
            }
            // dismissAllowingStateLoss does not throw when the host state is already saved, so a
            // late click still closes the sheet.
            ConfirmBuyWhatsAppDialog.this.dismissAllowingStateLoss();
        } else if (view == acceptCheckbox) {
            if (acceptCheckbox.isChecked()) {
                confirmButton.setEnabled(true);
            } else {
                confirmButton.setEnabled(false);
            }
        } else if (view == buyWhatsAppButton) {
            if (listener != null) {
                listener.onBuyWhatsAppClicked();
            }
        } else if (view == confirmButton) {
            if (listener != null) {
                listener.onConfirmClicked();
            }
            ConfirmBuyWhatsAppDialog.this.dismissAllowingStateLoss();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.dialog_confirme_buy_whats_app_number, viewGroup);

        closeSheet = rootView.findViewById(R.id.close_sheet);
        acceptCheckbox = rootView.findViewById(R.id.i_accept_checkbox);
        confirmButton = rootView.findViewById(R.id.confirm_btn);
        buyWhatsAppButton = rootView.findViewById(R.id.buy_whats_btn);

        closeSheet.setOnClickListener(this);
        acceptCheckbox.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        buyWhatsAppButton.setOnClickListener(this);

        // Confirm stays off until the checkbox is clicked into the checked state.
        confirmButton.setEnabled(false);

        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a view there is no parent to recolor; otherwise the container's background is
        // cleared so only the layout's own background shows.
        if (getView() == null) {
            return;
        }

        ((View) getView().getParent()).setBackgroundColor(Color.TRANSPARENT);
    }
}
