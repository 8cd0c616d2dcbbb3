/*
 * Reacts to the end of a list filter by showing or hiding the owning screen's "no data" view. The
 * watcher passed in must be a MultiTextWatcher, and kind selects the type its target is cast to.
 * Kind 0 means CategoryCountriesWithDocuActivity, 1 means UsaAreasBottomSheet, 2 means
 * SupportedCountriesDialog, and any other value means CountryListDialog. A count of zero shows the
 * empty view and any positive count hides it.
 */
package gf0;

import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import app.bundle.countries.SupportedCountriesDialog;
import app.country2.CountryListDialog;
import app.paymentoptions.MultiTextWatcher;
import app.galtenia.dialogs.UsaAreasBottomSheet;

import numero.velnovan.numbers.countries.CategoryCountriesWithDocuActivity;

public final class FilterCompleteListener implements Filter.FilterListener {
    public FilterCompleteListener(TextWatcher target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final TextWatcher target;
    public final int kind;
    @Override
    public final void onFilterComplete(int count) {

        switch (kind) {
            case 0:
                MultiTextWatcher countriesWatcher = ((MultiTextWatcher) target);
                // A target of another type throws ClassCastException here; the same holds for the
                // casts in the other cases.
                CategoryCountriesWithDocuActivity categoryCountriesWithDocuActivity = ((CategoryCountriesWithDocuActivity) countriesWatcher.target);
                if (count == 0) {
                    categoryCountriesWithDocuActivity.noDataLayout.setVisibility(View.VISIBLE);
                } else {
                    categoryCountriesWithDocuActivity.noDataLayout.setVisibility(View.GONE);
                }
                break;

            case 1:
                MultiTextWatcher areasWatcher = ((MultiTextWatcher) target);
                View noDataLayout = ((UsaAreasBottomSheet) areasWatcher.target).noDataLayout;
                // Only the bottom-sheet case tolerates a missing empty view; the other cases
                // dereference theirs directly.
                if (noDataLayout != null) {
                    noDataLayout.setVisibility(count == 0 ? View.VISIBLE  : View.GONE);
                }
                break;

            case 2:
                MultiTextWatcher dialogWatcher = ((MultiTextWatcher) target);
                SupportedCountriesDialog dialog = (SupportedCountriesDialog) dialogWatcher.target;
                if (count == 0) {
                    dialog.noDataView.setVisibility(View.VISIBLE);
                } else {
                    dialog.noDataView.setVisibility(View.GONE);
                }
                break;
            default:
                MultiTextWatcher watcher =   ((MultiTextWatcher) target);
                // Only this case writes the match count to the debug log.
                Log.d("getFilter", "onTextChanged getFilter: -->" + count);
                CountryListDialog nDialog = (CountryListDialog) watcher.target;
                if (count == 0) {
                    nDialog.noDataView.setVisibility(View.VISIBLE);
                } else {
                    nDialog.noDataView.setVisibility(View.GONE);
                }
                break;
        }
    }
}
