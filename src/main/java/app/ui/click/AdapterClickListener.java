/*
 * Click handler for a button inside a numbers drop-down row. It reads the adapter's fragment
 * manager when clicked and, for kind 0, shows a hint dialog.
 */
package app.ui.click;

import android.content.Context;
import android.view.View;

import numero.popups.HintMessageDialog;

import org.linphone.R;

/**
 * A click on a row's own button in the numbers drop-down; kind 0 is the hint button of the "hide
 * my number" row, which explains what calling with a hidden number does.
 */
public final class AdapterClickListener implements View.OnClickListener {
    public final MyNumbersAdapter adapter;
    public final int kind;

    public AdapterClickListener(MyNumbersAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Without a fragment manager there is nowhere to show the hint.
        if (kind == 0 && adapter.fragmentManager != null) {
            Context context = view.getContext();
            // Title and text come from string resources through the clicked view's context. Other
            // kinds do nothing.
            HintMessageDialog.newInstance(context.getString(R.string.hide_my_number),
                    context.getString(R.string.hide_my_number_hint), R.drawable.ic_hint_dialog_)
                    .show(adapter.fragmentManager, "hint");
        }
    }
}
