package apps;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import app.numbers.dialogs.BalanceLoadMode;
import numero.presenter.Presenter;

/**
 * The home screen's app grid: the apps are split into pages of appsPerPage entries, one Presenter
 * page each. Each page gets its index, its slice of the apps and the balance load mode.
 */
public final class AppsPagerAdapter extends FragmentStateAdapter {
    public ArrayList apps;
    public int appsPerPage;
    public BalanceLoadMode loadMode;

    public AppsPagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public int getItemCount() {
        // A partial last page counts as a page: 10 apps at 4 per page give 3 pages.
        if (apps == null || appsPerPage <= 0) {
            return 0;
        }
        return (apps.size() + appsPerPage - 1) / appsPerPage;
    }

    @Override
    public Fragment createFragment(int position) {
        int from = position * appsPerPage;
        int to = Math.min(from + appsPerPage, apps.size());
        Bundle args = new Bundle();
        args.putInt("page", position);
        // The slice is copied, because a subList view cannot go into a Bundle.
        args.putParcelableArrayList("apps", new ArrayList(apps.subList(from, to)));
        args.putSerializable("PagesAdapterInitiation", loadMode);
        Presenter page = new Presenter();
        page.setArguments(args);
        return page;
    }
}
