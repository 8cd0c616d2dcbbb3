/*
 * One click listener shared by several BuyDataActivity views; the action code given at
 * construction selects the behaviour.
 */
package app.buydata;

import android.view.View;

import numero.velnovan.mobile_data.BuyDataActivity;

public final class BuyDataClickListener implements View.OnClickListener {

    public final int action;
    public final BuyDataActivity activity;

    public BuyDataClickListener(BuyDataActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            // Clears the amount chip selection and redraws the previously selected row, if there
            // was one. It then hides the clear button and reloads with no amount filter.
            case 0: {
                DataAmountAdapter adapter = activity.amountAdapter;
                int pos = adapter.selectedIndex;
                adapter.selectedIndex = -1;
                if (pos != -1) {
                    adapter.notifyItemChanged(pos);
                }
                activity.clearFilterView.setVisibility(View.GONE);
                activity.showFilterLoading(null);
                break;
            }
            case 1: {
                activity.searchInput.setText("");
                break;
            }
            // Any code other than 0 or 1 closes the search overlay.
            default: {
                int i = BuyDataActivity.DEFAULT_FILTER;
                activity.hideSearchOverlay();
                break;
            }
        }
    }
}
