/*
 * Wraps the terms-and-conditions row of a menu layout. The constructor looks up the row's views
 * and registers itself as their click handler, and hideItem and showItem toggle the row's
 * visibility. A tap on the row is forwarded to the OnRequestOpenMenuItem callback, so
 * setOnRequestOpenMenuItem must be called first for taps to have any effect.
 */
package numero.coins.menu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.linphone.R;

public class TermsAndConditionsViewHolder implements View.OnClickListener {

    private ImageView termArrow;
    private LinearLayout termItem;
    private TextView TermTitle;
    private final Context context;
    private final OnMenuItemActionListener onMenuItemActionListener;
    private OnRequestOpenMenuItem onRequestOpenMenuItem;


    public OnRequestOpenMenuItem getOnRequestOpenMenuItem() {
        return onRequestOpenMenuItem;
    }


    public void setOnRequestOpenMenuItem(OnRequestOpenMenuItem onRequestOpenMenuItem) {
        this.onRequestOpenMenuItem = onRequestOpenMenuItem;
    }

    public TermsAndConditionsViewHolder(Context context, View view, OnMenuItemActionListener onMenuItemActionListener) {
        this.onMenuItemActionListener = onMenuItemActionListener;
        this.context = context;
        initView(view);
    }

    public void hideItem() {
        termItem.setVisibility(View.GONE);
    }

    public void showItem() {
        termItem.setVisibility(View.VISIBLE);
    }
    private void initView(View view) {
        termItem = view.findViewById(R.id.term_item);
        TermTitle = view.findViewById(R.id.term_title);
        termArrow =  view.findViewById(R.id.term_arrow);

        termItem.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the row container gets this listener, so the check filters out any other view. With
        // no callback set, the tap is ignored.
        if (view == termItem) {
            if (getOnRequestOpenMenuItem() != null) {
                getOnRequestOpenMenuItem().onRequestToOpen(MenuItem.Terms);
            }
        }
    }
}
