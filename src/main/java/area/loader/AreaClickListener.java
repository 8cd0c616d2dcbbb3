/*
 * Handles taps on the areas screen, and the mode given at construction picks the action: mode 0
 * hides the activity's panel card, and any other mode empties the search field.
 */
package area.loader;

import android.view.View;

import numero.velnovan.numbers.areas.SimCountryAreasActivity;

public final class AreaClickListener implements View.OnClickListener {

  public final SimCountryAreasActivity activity;
  public final int mode;

  public AreaClickListener(final SimCountryAreasActivity activity, final int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    switch (this.mode) {
      case 0:
        this.activity.panelCard.setVisibility(View.GONE);
        return;
      default:
        this.activity.searchEditText.setText("");
        return;
    }
  }
}
