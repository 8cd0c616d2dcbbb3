/*
 * Shows or hides a screen's "no data" view when a search filter finishes. The filter reports its
 * match count, and kind chooses which screen type the MultiTextWatcher's target is cast to. A
 * count of zero makes that screen's empty view visible, and any positive count makes it GONE.
 */
package gf0;

import android.text.TextWatcher;
import android.view.View;
import android.widget.Filter;

import app.dalremex.DalreMexFragment;
import app.paymentoptions.MultiTextWatcher;

import numero.assistant.LoginCountryListSearch;

/**
 * kind 0 targets CountryListFragment, 1 DalreMexFragment, anything else LoginCountryListSearch.
 * target must be a MultiTextWatcher whose own target has the type matching kind, or the cast
 * throws ClassCastException.
 */
public final class SearchFilterListener implements Filter.FilterListener {

    public final int kind;

    public final TextWatcher target;

    public SearchFilterListener(TextWatcher target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFilterComplete(int count) {
        switch (kind) {
            case 0:
                MultiTextWatcher countryWatcher = ((MultiTextWatcher) target);
                CountryListFragment countryListFragment = (CountryListFragment) countryWatcher.target;
                if (count == 0) {
                    countryListFragment.noDataView.setVisibility(View.VISIBLE);
                } else {
                    countryListFragment.noDataView.setVisibility(View.GONE);
                }
                break;
            case 1:
                MultiTextWatcher watcher = ((MultiTextWatcher) this.target);
                DalreMexFragment dalreMexFragment = (DalreMexFragment) watcher.target;
                if (count == 0) {
                    dalreMexFragment.noDataLayout.setVisibility(View.VISIBLE);
                } else {
                    dalreMexFragment.noDataLayout.setVisibility(View.GONE);
                }
                break;

            default:
                MultiTextWatcher loginWatcher =   ((MultiTextWatcher)target);
                LoginCountryListSearch countryListActivity = (LoginCountryListSearch) loginWatcher.target;
                if (count == 0) {
                    countryListActivity.noDataLayout.setVisibility(View.VISIBLE);
                } else {
                    countryListActivity.noDataLayout.setVisibility(View.GONE);
                }
                break;
        }
    }
}
