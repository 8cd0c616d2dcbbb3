// Stand-in for rtl-viewpager (com.duolingo.open.rtlviewpager), which no registry serves: the
// AndroidX ViewPager under the library's name, without the right-to-left page order.
package com.duolingo.open.rtlviewpager;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager.widget.ViewPager;

public class RtlViewPager extends ViewPager {
    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
