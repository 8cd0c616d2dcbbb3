/*
 * Wraps a PagerAdapter and forwards each overridden call to it. Whenever pager.o() is true, item
 * positions are mirrored as count - position - 1, so the wrapped adapter always sees its own
 * indices. The item count, view matching, update brackets, observers and saved state pass through
 * unchanged. The constructor attaches a p1_2 observer built on this wrapper to the wrapped
 * adapter, and notifySelfDataSetChanged runs the base notification for this wrapper.
 */
package rtl.viewpager;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.p1_2;
import androidx.viewpager.widget.PagerAdapter;

import com.duolingo.open.rtlviewpager.RtlViewPager;

public final class RtlPagerAdapter extends PagerAdapter {
    public final PagerAdapter adapter;
    public final RtlViewPager pager;

    public RtlPagerAdapter(RtlViewPager pager, PagerAdapter adapter) {
        this.pager = pager;
        this.adapter = adapter;

        // Because it is registered on the wrapped adapter, this observer is called whenever the
        // wrapped adapter's data changes.
        adapter.registerDataSetObserver(new p1_2(this));
    }

    /** Notifies this adapter's own observers, bypassing the delegation to the wrapped adapter. */
    public static void notifySelfDataSetChanged(RtlPagerAdapter rtlAdapter) {
        rtlAdapter.superNotifyDataSetChanged();
    }

    /**
     * A static helper cannot call super on another instance, so this private method reaches the
     * base notification that the override below replaces.
     */
    private void superNotifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return adapter.isViewFromObject(view, object);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        adapter.startUpdate(container);
    }

    /**
     * The ViewGroup overloads and the older View overloads are both forwarded, so callers of
     * either reach the wrapped adapter.
     */
    @Override
    public void startUpdate(@NonNull View container) {
        adapter.startUpdate(container);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (pager.o()) {
            // With 4 items, 0 maps to 3 and 3 maps to 0; every position-taking method below uses
            // the same mapping.
            position = adapter.getCount() - position - 1;
        }
        return adapter.instantiateItem(container, position);
    }

    @Override
    public Object instantiateItem(@NonNull View container, int position) {
        if (pager.o()) {
            position = adapter.getCount() - position - 1;
        }
        return adapter.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (pager.o()) {
            position = adapter.getCount() - position - 1;
        }
        adapter.destroyItem(container, position, object);
    }

    @Override
    public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
        if (pager.o()) {
            position = adapter.getCount() - position - 1;
        }
        adapter.destroyItem(container, position, object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (pager.o()) {
            position = adapter.getCount() - position - 1;
        }
        adapter.setPrimaryItem(container, position, object);
    }

    @Override
    public void setPrimaryItem(@NonNull View container, int position, @NonNull Object object) {
        if (pager.o()) {
            position = adapter.getCount() - position - 1;
        }
        adapter.setPrimaryItem(container, position, object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        adapter.finishUpdate(container);
    }

    @Override
    public void finishUpdate(@NonNull View container) {
        adapter.finishUpdate(container);
    }

    @Override
    public void notifyDataSetChanged() {
        // This notifies the wrapped adapter and its observers, including the one added in the
        // constructor, not this wrapper's base notification.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getItemPosition(Object object) {
        int position = adapter.getItemPosition(object);
        if (pager.o()) {
            // The special values are not mirrored: POSITION_UNCHANGED becomes POSITION_NONE, so
            // the pager treats the item as gone. A real index is mirrored, so 1 of 4 becomes 2.
            if (position != POSITION_NONE && position != POSITION_UNCHANGED) {
                position = adapter.getCount() - position - 1;
            } else {
                position = POSITION_NONE;
            }
        }
        return position;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (pager.o()) {
            position = adapter.getCount() - position - 1;
        }
        return adapter.getPageTitle(position);
    }

    @Override
    public float getPageWidth(int position) {
        if (pager.o()) {
            position = adapter.getCount() - position - 1;
        }
        return adapter.getPageWidth(position);
    }

    @Override
    public Parcelable saveState() {
        // The saved state is the wrapped adapter's own, and its positions are not remapped.
        return adapter.saveState();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        adapter.restoreState(state, loader);
    }
}
