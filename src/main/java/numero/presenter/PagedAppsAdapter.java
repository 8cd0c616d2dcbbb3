package numero.presenter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import app.numbers.dialogs.BalanceLoadMode;

public final class PagedAppsAdapter extends FragmentStateAdapter {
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

    /** One Presenter page with its index, its slice of the items (copied: a subList can't go in a Bundle) and the load mode. */
    @Override
    public Fragment createFragment(int position) {
        Bundle args = new Bundle();
        args.putInt("page", position);
        args.putParcelableArrayList("apps", new ArrayList(items.subList(position * itemsPerPage, Math.min((position + 1) * itemsPerPage, items.size()))));
        args.putSerializable("PagesAdapterInitiation", initiation);
        Presenter page = new Presenter();
        page.setArguments(args);
        return page;
    }

}
