/*
 * Handles clicks for several dialogs, with kind choosing what target is and what a click does.
 * Kind 0 sorts a DebugAdapter by the chosen option and then closes the dialog. Kinds 1 and 2
 * finish an activity. Any other kind swaps one view for another.
 */
package com.appodeal.ads.utils.debug;

import android.content.DialogInterface;
import android.view.View;

import com.adscendmedia.sdk.ui.RewardedVideoActivity;
import com.adscendmedia.sdk.ui.RewardedVideoPlayActivity;

import widget.ViewSwitchHolder;

public final class DebugDialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public final Object target;

    public DebugDialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                DebugAdapter adapter = (DebugAdapter) target;
                // which is the index of the chosen option. Indices 0 and 1 each sort with a
                // different comparator, and 2 or any other value sorts nothing.
                switch (which) {
                    case 0:
                        adapter.sort(new androidx.viewpager.widget.a_2(3));
                        break;
                    case 1:
                        adapter.sort(new androidx.viewpager.widget.a_2(4));
                        break;
                    case 2:
                    default:
                        break;
                }
                // For kind 0, the dialog is dismissed whichever option was picked.
                dialog.dismiss();
                break;
            case 1:
                ((RewardedVideoActivity) target).finish();
                break;
            case 2:
                ((RewardedVideoPlayActivity) target).finish();
                break;
            default:
                // For every kind above 2, target must be a ViewSwitchHolder. Its current view is
                // hidden and removed from layout, and its replacement is shown.
                ViewSwitchHolder binding = (ViewSwitchHolder) target;
                binding.currentView.setVisibility(View.GONE);
                binding.replacementView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
