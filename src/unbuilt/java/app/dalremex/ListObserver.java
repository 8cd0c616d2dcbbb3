/*
 * Waits for a non-empty list, then closes the loading dialog, buys the offer at the stored index
 * and unregisters itself so the purchase runs once.
 */
package app.dalremex;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import money.plans.VelvoVio;

import java.util.List;

public final class ListObserver implements Observer {

    public final ListFragment fragment;
    public final int index;

    public ListObserver(ListFragment listFragment, int i) {
        this.fragment = listFragment;
        this.index = i;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;

        // Null or empty updates are ignored, and the observer stays registered.
        if (list != null && !list.isEmpty()) {

            ListFragment listFragment = fragment;
            try {
                Dialog dialog = listFragment.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
            }
            // index points into planAdapter's items, not into the list just received.
            VelvoVio velvoVio = (VelvoVio) listFragment.planAdapter.items.get(index);
            listFragment.checkVerifiedAndBuy(velvoVio);
            listFragment.viewModelStore.removeObserver(this);
        }
    }
}
