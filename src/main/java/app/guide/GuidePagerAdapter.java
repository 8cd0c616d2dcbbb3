/*
 * Feeds a view pager from the pages list, whose contents depend on mode. In modes 0 and 1 the list
 * holds ready fragments, which are returned as they are. In any other mode each entry is an ad
 * bean wrapped in a new AdsFragment. Mode 2 also titles each page from its position.
 */
package app.guide;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import numero.notify.image.Formatter2;

import numero.bean.NumeroAds;

import ads.AdsFragment;

public final class GuidePagerAdapter extends FragmentPagerAdapter {
    public final int mode;
    public ArrayList pages;

    /**
     * Leaves pages null, so the caller must assign it before the pager asks for the count. In
     * modes 0 and 1 a null list throws there.
     */
    public GuidePagerAdapter(FragmentManager fm, int behavior, int i) {
        super(fm, behavior);
        this.mode = i;
    }

    public GuidePagerAdapter(FragmentManager fm, ArrayList<Fragment> pages) {
        // Behavior 0 is the FragmentPagerAdapter value that keeps the legacy user-visible-hint
        // handling.
        super(fm, 0);
        mode = 1;
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int i) {
        switch (mode) {
            case 0: {
                return (Fragment) pages.get(i);
            }
            case 1: {
                return (Fragment) pages.get(i);
            }
            default: {
                // Builds a new fragment on each call and stores the bean under the "page" argument
                // key.
                NumeroAds numeroAds = (NumeroAds) pages.get(i);
                Fragment fragmentAds = new AdsFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("page", numeroAds);
                fragmentAds.setArguments(bundle);
                return fragmentAds;
            }
        }
    }

    @Override
    public int getCount() {
        switch (mode) {
            case 0: {
                return pages.size();
            }
            case 1: {
                return pages.size();
            }
            default: {
                if (pages == null || pages.isEmpty()) {
                    return 0;
                }
                return pages.size();
            }
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (mode) {
            case 2: {
                return Formatter2.concatNumber("", position);
            }
            default: {
                return super.getPageTitle(position);
            }
        }
    }
}
