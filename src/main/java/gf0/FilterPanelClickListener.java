/*
 * Handles taps on controls of CountryListFragment, with kind selecting the action. Kind 0 hides
 * the header, 1 clears the search text and 2 dismisses the bottom sheet. Any other value opens
 * CategoryCountriesWithDocuActivity for the fragment's category with a fade transition, then
 * dismisses the bottom sheet.
 */
package gf0;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import numero.velnovan.numbers.countries.CategoryCountriesWithDocuActivity;

import org.linphone.R;

public final class FilterPanelClickListener implements View.OnClickListener {
    public final CountryListFragment fragment;
    public final int kind;
    public FilterPanelClickListener(CountryListFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
         switch (kind) {
             case 0:
                 fragment.headerView.setVisibility(View.GONE);

                 break;
             case 1:
                 // Setting empty text lets the fragment's text watcher re-run the search with an
                 // empty query.
                 fragment.searchEditText.setText("");

                 break;

             case 2:
                 fragment.bottomSheetDialog.dismiss();

                 break;
             default:
                 Intent intent = new Intent(fragment.getActivity(), CategoryCountriesWithDocuActivity.class);

                 // The category extra carries the fragment's category2500 field; the "cameFrom"
                 // extra tells the opened activity where it was launched from.
                 intent.putExtra("category", fragment.category2500);
                 intent.putExtra("cameFrom", "Whats_Numbers");

                 Bundle mTransition = ActivityOptions.makeCustomAnimation(fragment.getActivity().getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle();

                 fragment.startActivity(intent, mTransition);
                 // The sheet is dismissed after startActivity, so it is gone by the time the user
                 // returns to this screen.
                 fragment.bottomSheetDialog.dismiss();
                 break;
         }
    }
}
