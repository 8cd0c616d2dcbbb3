/*
 * Fills a list with one row per AdType, built in code rather than inflated from a layout. Each row
 * has a 48dp touch-highlight background, a numbered left column and the type's display name. Types
 * that are not initialized get a suffix and faded text.
 */
package com.appodeal.ads.utils.debug;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.render.DrawableUtils;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.DensityUtils;
import com.appodeal.ads.modules.common.internal.adtype.AdType;

public final class AdTypeAdapter extends ArrayAdapter<AdType> {

    public AdTypeAdapter(@NonNull Context context, int resource) {
        super(context, resource);
    }

    @Override
    public int getCount() {
        // The count comes from AdType.values(), not from items added to the adapter. getView
        // indexes that same array by position, so the two stay in step.
        return AdType.values().length;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        //root
        RelativeLayout rootRl = new RelativeLayout(getContext());
        // The row height is 48dp converted to pixels. At density 2.0 this gives 96 px.
        rootRl.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, Math.round(48 * DensityUtils.getDensity(getContext()))));
        StateListDrawable drawable = new StateListDrawable();
        drawable.setExitFadeDuration(200);
        // The pressed state is added before the empty state set, because the empty set matches
        // every state and would otherwise always win.
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(0xFFE62C15));
        drawable.addState(new int[]{}, new ColorDrawable(0xFFFFFFFF));
        rootRl.setBackground(drawable);

        //first view
        TextView leftTv = new TextView(getContext());
        // A fixed 48dp column shows the 1-based row number, so position 0 shows "1".
        RelativeLayout.LayoutParams leftLp = new RelativeLayout.LayoutParams(Math.round(48 * DensityUtils.getDensity(getContext())), RelativeLayout.LayoutParams.WRAP_CONTENT);
        leftLp.addRule(RelativeLayout.CENTER_VERTICAL);
        leftTv.setLayoutParams(leftLp);
        leftTv.setText(String.valueOf(position + 1));
        leftTv.setTextSize(16);
        leftTv.setGravity(Gravity.CENTER);
        leftTv.setTextColor(DrawableUtils.createTintStateList(Color.parseColor("#212121")));
        // A generated id is needed so the RIGHT_OF rule below can place the name next to this
        // view.
        leftTv.setId(View.generateViewId());

        //second view
        TextView rightTv = new TextView(getContext());
        RelativeLayout.LayoutParams rightLp = androidx.preference.d_2.j(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.CENTER_VERTICAL);
        rightLp.addRule(RelativeLayout.RIGHT_OF, leftTv.getId());
        rightTv.setLayoutParams(rightLp);
        rightTv.setTextSize(16);
        rightTv.setTextColor(DrawableUtils.createTintStateList(Color.parseColor("#212121")));
        rightTv.setGravity(Gravity.CENTER_VERTICAL);
        // The row is looked up by the type's code. If the SDK is not initialized for that type,
        // the row still shows but with a suffix and translucent black text in both views.
        if (Appodeal.isInitialized(AdType.values()[position].getCode())) {
            rightTv.setText(AdType.values()[position].getDisplayName());
        } else {
            rightTv.setText(AdType.values()[position].getDisplayName() + " (Isn't Initialized)");
            leftTv.setTextColor(Color.parseColor("#50000000"));
            rightTv.setTextColor(Color.parseColor("#50000000"));
        }

        rootRl.addView(leftTv);
        rootRl.addView(rightTv);

        return rootRl;
    }
}
