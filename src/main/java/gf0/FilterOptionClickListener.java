/*
 * Handles a tap on one option of FilterPopupDialog. Kind 0 selects All, 1 selects RequiredDocs,
 * and any other value selects NoDoc. In each case the choice is stored, the check marks are
 * redrawn, the filter is passed to the dialog's CountryListener and the dialog is dismissed, in
 * that order. The listener must be set before the tap, or the call throws NullPointerException.
 */
package gf0;

import android.view.View;

public final class FilterOptionClickListener implements View.OnClickListener {
    public final FilterPopupDialog dialog;
    public final int kind;

    public FilterOptionClickListener(FilterPopupDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                dialog.selectedFilter = DocumentFilterType.All;
                dialog.updateSelection();
                dialog.listener.applyFilter(dialog.selectedFilter);
                dialog.dismiss();

                break;

            case 1:
                dialog.selectedFilter = DocumentFilterType.RequiredDocs;
                dialog.updateSelection();
                dialog.listener.applyFilter(dialog.selectedFilter);
                dialog.dismiss();

                break;
            default:
                dialog.selectedFilter = DocumentFilterType.NoDoc;
                dialog.updateSelection();
                dialog.listener.applyFilter(dialog.selectedFilter);
                dialog.dismiss();

                break;
        }
    }
}
