/*
 * Click handler whose mode, fixed when it is built, chooses one of two actions for a
 * SubscriptionViewHolder. Mode 0 runs the host adapter's contextHolder callback when one is set.
 * Any other mode opens a UsaAreasBottomSheet that lists the GalteNia screen's pending results and
 * reports its dismissal back to that screen.
 */
package jf0;

import android.os.Bundle;
import android.view.View;

import app.galtenia.dialogs.GalteNiaCallbacks;
import app.galtenia.dialogs.UsaAreasBottomSheet;

import java.util.ArrayList;

import numero.velnovan.numbers.details.GalteNia;

public final class OptionClickListener implements View.OnClickListener {
    public final int mode;
    public final SubscriptionViewHolder owner;

    /**
     * A mode of 0 picks the callback action, and any other value picks the area sheet.
     */
    public OptionClickListener(SubscriptionViewHolder subscriptionViewHolder, int i) {
        this.mode = i;
        this.owner = subscriptionViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                OnActionListener onActionListener = this.owner.host.contextHolder;
                if (onActionListener != null) {
                    onActionListener.onAction();
                    return;
                }
                return;
            default:
                // The host's usaOffer is cast to GalteNiaCallbacks, so any other type there throws
                // ClassCastException on click.
                GalteNia galteNia = ((GalteNiaCallbacks) this.owner.host.usaOffer).details;
                ArrayList arrayList = galteNia.pendingResults;
                // With no pending areas the click does nothing, so an empty sheet is never opened.
                if (arrayList.isEmpty()) {
                    return;
                }
                UsaAreasBottomSheet usaAreasBottomSheet = new UsaAreasBottomSheet();
                Bundle bundle = new Bundle();
                // The list goes into the sheet's arguments under the key "areas", so the sheet
                // must read that same key.
                bundle.putParcelableArrayList("areas", arrayList);
                usaAreasBottomSheet.setArguments(bundle);
                // Dismissal is reported back to the same GalteNia screen.
                usaAreasBottomSheet.dismissListener = new GalteNiaCallbacks(galteNia, 13);
                usaAreasBottomSheet.show(galteNia.getSupportFragmentManager());
                return;
        }
    }
}
