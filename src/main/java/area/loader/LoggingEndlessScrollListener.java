/*
 * Runs the same paging check as EndlessScrollListener and logs each scroll. When isLoading is
 * clear and a downward scroll reaches the last item, it asks the activity for the next page and
 * sets isLoading. AreaResultHandler attaches this listener to the grouped areas list.
 */
package area.loader;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import numero.velnovan.numbers.areas.SimCountryAreasActivity;

public final class LoggingEndlessScrollListener extends RecyclerView.OnScrollListener {

  public final SimCountryAreasActivity activity;

  public LoggingEndlessScrollListener(final SimCountryAreasActivity simCountryAreasActivity) {
    this.activity = simCountryAreasActivity;
  }

  @Override
  public final void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
    super.onScrolled(recyclerView, dx, dy);
    final SimCountryAreasActivity activity = this.activity;
    String logTag = "onScrolled";
    // This is logged on every scroll event, before any check, so the log shows whether a request
    // was already running.
    Log.d(logTag, "onScrolled: ->isLoading " + activity.isLoading);
    try {
      LinearLayoutManager linearLayoutManager =
          (LinearLayoutManager) recyclerView.getLayoutManager();
      if (!activity.isLoading) {
        if (linearLayoutManager != null) {
          int childCount = linearLayoutManager.getChildCount();
          int itemCount = linearLayoutManager.getItemCount();
          int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
          logTag = "dataaa";
          Log.d(logTag,
              "onScrolled: ->visibleItemCount " + dy + "/" + childCount + "/"
                  + findFirstVisibleItemPosition + "/" + itemCount);
          // For example, 6 rows on screen from position 34 with 40 items gives 34 + 6 >= 40, so a
          // load starts. While it runs, isLoading makes later calls only log.
          if (dy > 0 && childCount + findFirstVisibleItemPosition >= itemCount) {
            SimCountryAreasActivity.loadMoreAreas(activity);
            activity.isLoading = true;
          }
        }
      } else {
        logTag = "onScrolled";
        Log.d(logTag, "onScrolled: ->isLoading " + activity.isLoading);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
