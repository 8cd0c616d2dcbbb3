/*
 * Shows a bottom sheet telling the user their balance, read as a string from the "NumeroPrefs"
 * shared preferences. It offers a recharge button plus cancel and close controls. onCreateView
 * inflates the layout, binds the views, then fills the texts and attaches click listeners.
 * Recharge opens RechargeActivity and leaves the sheet open, while cancel and close both dismiss
 * it.
 */
package org.linphone;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import numero.velnovan.recharge.RechargeActivity;
import app.ui3.BaseBottomSheetDialog;

public class NoBalanceDialog extends BaseBottomSheetDialog {
    private Button cancel;
    private View close;
    private Button recharge;
    private TextView text;
    private TextView title;

    /**
     * Static forwarders, one for each control, that hand a click to the matching private handler
     * of the given dialog.
     */
    public static void lambda$initData$0(NoBalanceDialog noBalanceDialog, View view) {
        noBalanceDialog.handleRechargeClick(view);
    }

    public static void lambda$initData$1(NoBalanceDialog noBalanceDialog, View view) {
        noBalanceDialog.handleCancelClick(view);
    }

    public static void lambda$initData$2(NoBalanceDialog noBalanceDialog, View view) {
        noBalanceDialog.handleCloseClick(view);
    }

    /**
     * requireActivity throws when the fragment is not attached, so nothing is filled or wired
     * unless isAdded is true. The stored balance string, "0.0" when missing, is inserted into both
     * the title and body strings.
     */
    private void initData() {
        if (isAdded()) {
            String string = requireActivity().getSharedPreferences("NumeroPrefs", 0).getString("current_balance", "0.0");
            this.title.setText(getString(R.string.your_balance_tit, string));
            this.text.setText(getString(R.string.your_balance_zero_2, string));
            // Each listener gets a distinct mode, 0 for recharge, 1 for cancel and 2 for close, on
            // the same dialog.
            this.recharge.setOnClickListener(new NoBalanceDialogClickListener(this, 0));
            this.cancel.setOnClickListener(new NoBalanceDialogClickListener(this, 1));
            this.close.setOnClickListener(new NoBalanceDialogClickListener(this, 2));
        }
    }

    /**
     * Must run before initData, which dereferences every field bound here.
     */
    private void initViews(View view) {
        this.close = view.findViewById(R.id.close);
        this.title = (TextView) view.findViewById(R.id.title);
        this.text = (TextView) view.findViewById(R.id.text);
        this.recharge = (Button) view.findViewById(R.id.recharge);
        this.cancel = (Button) view.findViewById(R.id.cancel);
    }

    /**
     * Checked again here because the click can arrive after the fragment has been detached.
     */
    private void handleRechargeClick(View view) {
        if (isAdded()) {
            startActivity(new Intent(requireActivity(), RechargeActivity.class));
        }
    }

    private void handleCancelClick(View view) {
        dismiss();
    }

    private void handleCloseClick(View view) {
        dismiss();
    }

    public static NoBalanceDialog newInstance() {
        return new NoBalanceDialog();
    }

    @Override // app.ui3.BaseBottomSheetDialog, androidx.fragment.app.Fragment
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        getArguments();
    }

    @Override // app.ui3.BaseBottomSheetDialog, androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.no_balance_alert, viewGroup, false);
        initViews(inflate);
        initData();
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        // Color 0 is fully transparent ARGB, so the sheet container's own background no longer
        // shows behind the inflated layout.
        super.onViewCreated(view, bundle);
        ((View) getView().getParent()).setBackgroundColor(0);
    }

    /**
     * The tag is the simple class name, "NoBalanceDialog".
     */
    public void show(@NonNull FragmentManager fragmentManager) {
        super.show(fragmentManager, getClass().getSimpleName());
    }
}
