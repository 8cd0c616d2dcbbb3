/*
 * One focus listener serves three screens, and kind selects how target is cast and used. Kind 0
 * treats it as BuyDataActivity, kind 1 as an EditText array, and any other kind as
 * SimCountryAreasActivity. A target that doesn't match its kind fails with a ClassCastException on
 * the first focus change.
 */
package app.buydata;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import compat.ContextColors;

import numero.velnovan.mobile_data.BuyDataActivity;
import numero.velnovan.numbers.areas.SimCountryAreasActivity;

public final class FocusChangeHandler implements View.OnFocusChangeListener {

    public final int kind;
    public final Object target;

    public FocusChangeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (kind) {
            case 0: {
                BuyDataActivity activity = (BuyDataActivity) target;
                // The search panel opens on focus only when there are results to show and it isn't
                // already open; losing focus changes nothing.
                if (hasFocus) {
                    if (activity.searchAdapter.items.size() > 0 && activity.searchPanel.getVisibility() != View.VISIBLE) {
                        activity.searchScrim.setVisibility(View.VISIBLE);
                        activity.searchPanel.setVisibility(View.VISIBLE);
                    }
                } else {
                    int i = BuyDataActivity.DEFAULT_FILTER;
                }
                break;
            }
            case 1: {
                EditText[] editTexts = (EditText[]) target;
                int i = 0;
                int length = editTexts.length;
                boolean anyFocused = false;
                // Scans for any field in the group that still holds focus. The listener also fires
                // when a field gains focus, and then this check returns early.
                while (true) {
                    if (i < length) {
                        if (editTexts[i].hasFocus()) {
                            anyFocused = true;
                            break;
                        }
                        i++;
                    } else {
                        anyFocused = false;
                        break;
                    }
                }
                if (anyFocused) {
                    return;
                }
                // Focus has left the whole group, so the soft keyboard is dismissed through the
                // window of the view that lost it.
                Context context = v.getContext();
                InputMethodManager imm = (InputMethodManager) ContextColors.getSystemService(context, InputMethodManager.class);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    return;
                }
                return;
            }
            default: {
                SimCountryAreasActivity activity = (SimCountryAreasActivity) target;
                // The panel card hides while the field is focused; on blur, the activity decides
                // again which list to show.
                if (hasFocus) {
                    activity.panelCard.setVisibility(View.GONE);
                } else {
                    int i = SimCountryAreasActivity.DEFAULT_FLAG;
                    activity.updateListVisibility();
                }
                break;
            }
        }
    }
}
