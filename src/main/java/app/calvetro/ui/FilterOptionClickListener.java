/*
 * Click handler for one FilterDialog row: index 0 means All, 1 means Data_only, and any other
 * value means Data_number_calls. Every branch runs the same steps: store the choice, redraw the
 * checks, report it through the dialog's callback, then dismiss.
 */
package app.calvetro.ui;

import android.view.View;

public final class FilterOptionClickListener implements View.OnClickListener {
    public final FilterDialog dialog;
    public final int option;

    public FilterOptionClickListener(FilterDialog baseDialogFragment, int i) {
        this.option = i;
        this.dialog = baseDialogFragment;
    }

    @Override
    public void onClick(View view) {
        FilterDialog dialog = this.dialog;
        FilterType type = null;

        switch (this.option) {
            case 0:
                type = FilterType.All;
                dialog.selectedFilter = type;
                dialog.updateSelection();
                // The callback must be non-null here, or the click throws before the dialog can
                // dismiss.
                dialog.callback.applyFilter(dialog.selectedFilter);
                dialog.dismiss();
                return;
            case 1:
                type = FilterType.Data_only;
                dialog.selectedFilter = type;
                dialog.updateSelection();
                dialog.callback.applyFilter(dialog.selectedFilter);
                dialog.dismiss();
                return;
            default:
                type = FilterType.Data_number_calls;
                dialog.selectedFilter = type;
                dialog.updateSelection();
                dialog.callback.applyFilter(dialog.selectedFilter);
                dialog.dismiss();
                return;
        }
    }
}
