/*
 * Keeps the selected tab in isSecondTabSelected and draws it on the two tabs. Clicks update it and
 * then call the listener, while selectSecondTab and resetTabs only set it. The titles come from a
 * TabsData that newInstance puts in the arguments, so they survive the fragment being re-created.
 */
package numero.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

import app.ui3.ConfirmListener;

import org.linphone.R;

/**
 * A bar of two tabs with icons, made with its titles by newInstance and placed by the screen.
 * The first tab reports onDismiss, the second onConfirm.
 */
public class TabsBarWithIcons extends Fragment implements View.OnClickListener {

    /**
     * Serializable so that it can go into the argument bundle.
     */
    public static class TabsData implements Serializable {
        public String firstTabTitle;
        public String secondTabTitle;
    }

    public TextView firstTab;
    public TextView secondTab;

    public ConfirmListener listener;
    public boolean isSecondTabSelected;

    public TabsBarWithIcons() {
        // Required empty public constructor
    }

    public static TabsBarWithIcons newInstance(TabsData data) {
        TabsBarWithIcons fragment = new TabsBarWithIcons();
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tabs_bar_with_icons, container, false);
        firstTab = view.findViewById(R.id.first_tab);
        secondTab = view.findViewById(R.id.second_tab);
        // Without arguments or data, as with the plain constructor, the tabs keep whatever text
        // the layout gives them.
        TabsData data = getArguments() == null ? null : (TabsData) getArguments().getSerializable("data");
        if (data != null) {
            firstTab.setText(data.firstTabTitle);
            secondTab.setText(data.secondTabTitle);
        }
        firstTab.setOnClickListener(this);
        secondTab.setOnClickListener(this);
        showSelection();
        return view;
    }

    /** Shows the second tab as selected, without telling the listener. */
    public void selectSecondTab() {
        isSecondTabSelected = true;
        // Before onCreateView there are no tabs to draw, so only the flag is set, and onCreateView
        // draws it later.
        if (firstTab != null) showSelection();
    }

    /** Back to the first tab, without telling the listener. */
    public void resetTabs() {
        isSecondTabSelected = false;
        if (firstTab != null) showSelection();
    }

    @Override
    public void onClick(View v) {
        // Any view other than the second tab counts as the first, and the listener is told even
        // when the tab that is already selected is clicked again.
        isSecondTabSelected = v == secondTab;
        showSelection();
        if (listener == null) return;
        if (isSecondTabSelected) listener.onConfirm();
        else listener.onDismiss();
    }

    private void showSelection() {
        firstTab.setSelected(!isSecondTabSelected);
        secondTab.setSelected(isSecondTabSelected);
    }
}
