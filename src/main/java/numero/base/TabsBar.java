/*
 * Keeps which of two tabs is selected in isSecondTabSelected and mirrors it into the tabs'
 * selected state. A click changes it and then tells the listener, while selectFirstTab and refresh
 * only redraw. The views are found in onCreateView, so setTexts, setSecondBadgeText and the
 * redraws need the view to exist first.
 */
package numero.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ui3.ConfirmListener;

import org.linphone.R;

/**
 * A bar of two tabs placed in a screen's layout (R.id.tabBar). The first tab reports onDismiss,
 * the second onConfirm; the second tab can carry a badge.
 */
public class TabsBar extends Fragment implements View.OnClickListener {

    public View tabsView;
    public TextView firstTab;
    public TextView secondTab;
    public TextView secondBadge;

    public ConfirmListener listener;
    /**
     * False at first, so the first tab starts selected, and onCreateView draws the tabs from it.
     */
    public boolean isSecondTabSelected;

    public TabsBar() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tabs_bar, container, false);
        tabsView = view.findViewById(R.id.tabs_view);
        firstTab = view.findViewById(R.id.first_tab);
        secondTab = view.findViewById(R.id.second_tab);
        secondBadge = view.findViewById(R.id.second_badge);
        firstTab.setOnClickListener(this);
        secondTab.setOnClickListener(this);
        showSelection();
        return view;
    }

    public void setTexts(int firstText, int secondText) {
        firstTab.setText(firstText);
        secondTab.setText(secondText);
    }

    /** An empty or "0" count hides the badge. */
    public void setSecondBadgeText(String count) {
        // Null is treated like empty, and the text is cleared when the badge hides so no old count
        // remains, for example "3" shows 3 while "0" hides it.
        boolean show = count != null && !count.isEmpty() && !count.equals("0");
        secondBadge.setText(show ? count : "");
        secondBadge.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Shows the first tab selected, without telling the listener. */
    public void selectFirstTab() {
        isSecondTabSelected = false;
        showSelection();
    }

    /**
     * Redraws which tab is selected. It told the listener too, but MyNumbersActivity, its one caller, calls it before
     * it has the container the listener fills, and places the list itself right after.
     */
    public void refresh() {
        showSelection();
    }

    @Override
    public void onClick(View v) {
        // Any view other than the second tab counts as the first.
        select(v == secondTab);
    }

    private void select(boolean second) {
        isSecondTabSelected = second;
        showSelection();
        // The selection changes even when no listener is set.
        if (listener == null) return;
        if (second) listener.onConfirm();
        else listener.onDismiss();
    }

    private void showSelection() {
        firstTab.setSelected(!isSecondTabSelected);
        secondTab.setSelected(isSecondTabSelected);
    }
}
