/*
 * Requests the next page of areas when the user scrolls down to the end of the activity's list. It
 * then sets isLoading, which blocks further requests until AreaResultHandler clears it.
 */
package area.loader;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import numero.velnovan.numbers.areas.SimCountryAreasActivity;

public final class EndlessScrollListener extends RecyclerView.OnScrollListener {

  public final SimCountryAreasActivity activity;

  public EndlessScrollListener(final SimCountryAreasActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
    final SimCountryAreasActivity activity = this.activity;
    super.onScrolled(recyclerView, dx, dy);
    try {
      LinearLayoutManager linearLayoutManager =
          (LinearLayoutManager) recyclerView.getLayoutManager();
      if (activity.isLoading || linearLayoutManager == null) {
        return;
      }
      final int childCount = linearLayoutManager.getChildCount();
      final int itemCount = linearLayoutManager.getItemCount();
      final int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
      // The end is reached when the first visible position plus the visible count covers all
      // items. With first 15, 5 rows on screen and 20 items, 15 + 5 >= 20, so more are loaded.
      // Upward or zero scrolls (dy <= 0) never load.
      if (dy > 0 && findFirstVisibleItemPosition + childCount >= itemCount) {
        SimCountryAreasActivity.loadMoreAreas(activity);
        activity.isLoading = true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
