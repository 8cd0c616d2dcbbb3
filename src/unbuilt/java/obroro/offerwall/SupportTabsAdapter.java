/*
 * Pager adapter for SupportActivity, with one page per entry of the `support_tabs` string array,
 * which supplies both the page count and the page titles. When the page at the activity's index
 * `m` is destroyed, the activity's field `o` is cleared.
 */
package obroro.offerwall;

import android.content.res.TypedArray;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.p1_2;

import com.adscendmedia.sdk.ui.SupportActivity;

import org.linphone.R;

public final class SupportTabsAdapter extends p1_2 {
   public final TypedArray tabs;
   public final SupportActivity activity;

    public SupportTabsAdapter(SupportActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
        // The array is read once in the constructor. Changing the resource therefore changes the
        // tab count and the titles together.
        this.tabs = activity.getResources().obtainTypedArray(R.array.support_tabs);
    }

   @Override
   public CharSequence getPageTitle(int position) {
      return this.tabs.getString(position);
   }

   @Override
   public int getCount() {
      return this.tabs.length();
   }

   @Override
   public void destroyItem(ViewGroup container, int position, Object object) {
      super.destroyItem(container, position, object);
      // Only destroying the page at position `m` clears `o`. Destroying any other page leaves it
      // set.
      if (position == this.activity.m) {
         this.activity.o = null;
      }
   }
}
