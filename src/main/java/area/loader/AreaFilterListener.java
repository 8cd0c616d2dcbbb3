/*
 * Reacts to the end of a filter pass on the areas list. When nothing matched, it shows the no-data
 * layout and hides the list, and otherwise it does the reverse. The host watcher's target is cast
 * to SimCountryAreasActivity, so the host must be built around that activity. Both modes switch
 * the views the same way, and any mode but 0 also logs the match count next to the size of
 * pendingItems.
 */
package area.loader;

import android.util.Log;
import android.view.View;
import android.widget.Filter;

import numero.velnovan.numbers.areas.SimCountryAreasActivity;

import app.paymentoptions.MultiTextWatcher;

public final class AreaFilterListener implements Filter.FilterListener {

  public final MultiTextWatcher host;
  public final int mode;

  public AreaFilterListener(final MultiTextWatcher multiTextWatcher, final int mode) {
    this.mode = mode;
    this.host = multiTextWatcher;
  }

  @Override
  public final void onFilterComplete(final int count) {
    MultiTextWatcher host = this.host;
    switch (this.mode) {
      case 0:
        if (count == 0) {
          ((SimCountryAreasActivity) host.target).noDataLayout.setVisibility(View.VISIBLE);
          ((SimCountryAreasActivity) host.target).countryList.setVisibility(View.GONE);
        } else {
          ((SimCountryAreasActivity) host.target).noDataLayout.setVisibility(View.GONE);
          ((SimCountryAreasActivity) host.target).countryList.setVisibility(View.VISIBLE);
        }
        return;
      default:
        Log.d("sssssssss", count + "\\" + ((SimCountryAreasActivity) host.target).pendingItems.size());
        if (count == 0) {
          ((SimCountryAreasActivity) host.target).noDataLayout.setVisibility(View.VISIBLE);
          ((SimCountryAreasActivity) host.target).countryList.setVisibility(View.GONE);
        } else {
          ((SimCountryAreasActivity) host.target).noDataLayout.setVisibility(View.GONE);
          ((SimCountryAreasActivity) host.target).countryList.setVisibility(View.VISIBLE);
        }
        return;
    }
  }
}
