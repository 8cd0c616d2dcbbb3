/*
 * Asks CalveTroFragment for the next page when the list is scrolled to its last item and no load
 * is pending.
 */
package app.calvetro.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class PaginationScrollListener extends RecyclerView.OnScrollListener {
    public final CalveTroFragment fragment;

    public PaginationScrollListener(CalveTroFragment calveTroFragment) {
        this.fragment = calveTroFragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            int childCount = layoutManager.getChildCount();
            int itemCount = layoutManager.getItemCount();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            CalveTroFragment fragment = this.fragment;
            // Fires once the visible rows reach the end, e.g. first visible 15 plus 6 children
            // against 20 items gives 21 ≥ 20; a position of -1 means no rows are laid out, so
            // nothing loads.
            if (!fragment.loading && childCount + firstVisibleItemPosition >= itemCount && firstVisibleItemPosition >= 0) {
                fragment.loadNextPage();
            }
        }
    }
}
