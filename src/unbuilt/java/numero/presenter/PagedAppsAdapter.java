package numero.presenter;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import app.numbers.dialogs.BalanceLoadMode;

public final class PagedAppsAdapter extends pager.FragmentAdapter {
    public int itemsPerPage;
    public ArrayList items;
    public BalanceLoadMode initiation;

    @Override
    public final int getItemCount() {
        // Rounds up: 10 items at 4 per page give 3 pages. itemsPerPage must be nonzero.
        return (int) Math.ceil(((double) this.items.size()) / ((double) this.itemsPerPage));
    }

    public PagedAppsAdapter(FragmentActivity activity) {
        super(activity);
    }

}
