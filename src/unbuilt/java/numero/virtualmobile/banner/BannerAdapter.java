package numero.virtualmobile.banner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import numero.bean.NumeroAds;

/**
 * Pager over a list of ads, one BannerFragment per ad; the list may be null, which counts as zero
 * pages.
 */
public class BannerAdapter extends FragmentPagerAdapter {
    private ArrayList<NumeroAds> numeroAds = new ArrayList<>();

    public void setNumeroAds(ArrayList<NumeroAds> list) {
        this.numeroAds = list;
        notifyDataSetChanged();
    }

    public BannerAdapter(FragmentManager fragmentManager, ArrayList<NumeroAds> list) {
        // Only the visible page is resumed; neighbouring pages created by the pager stay started
        // but not resumed.
        super(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.numeroAds = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so getItem is never called on it.
        return numeroAds!=null&&!numeroAds.isEmpty()? numeroAds.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return BannerFragment.newInstance(numeroAds.get(position));
    }

    /**
     * Returns the title string for the specified page, which is its position.
     *
     * @param position The position of the title requested
     * @return A title for the requested page
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the zero-based position as text, for example page 2 is titled "2".
        return position+"";
    }
}
