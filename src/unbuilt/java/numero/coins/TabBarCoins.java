/*
 * Draws a two-tab bar, with an action tab and an offer tab, and keeps exactly one of them
 * highlighted. onCreateView inflates the layout, wires both tabs to onClick and starts with the
 * action tab selected. Each click restyles the pair and, when tabListener is set, asks its owner
 * to show actions or offers.
 */
package numero.coins;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fragments.BaseFragment;

import app.core3.FontManager;

import rewards.TabListener;

import sg.bigo.ads.R;

public class TabBarCoins extends BaseFragment implements View.OnClickListener {
    public LinearLayout actionTab;
    public TextView actionLabel;
    public LinearLayout offerTab;
    public TextView offerLabel;
    public ImageView offerIcon;
    public ImageView actionIcon;
    public TabListener tabListener;
    public View container;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View layout = inflater.inflate(org.linphone.R.layout.tab_layout_offer, parent, false);
        container = layout.findViewById(org.linphone.R.id.continer);
        actionTab   = layout.findViewById(org.linphone.R.id.tab_action);
        actionLabel = layout.findViewById(R.id.action_text);
        actionTab.setOnClickListener(this);
        offerTab   = layout.findViewById(org.linphone.R.id.tab_offer);
        offerLabel = layout.findViewById(org.linphone.R.id.offer_text);
        offerTab.setOnClickListener(this);
        offerIcon  = layout.findViewById(org.linphone.R.id.img_offer);
        actionIcon = layout.findViewById(org.linphone.R.id.img_action);
        selectActionTab();
        return layout;
    }

    /**
     * getColor with a Theme argument needs API level 23 or later; passing null resolves the colour
     * without a theme.
     */
    public final int getSelectedTextColor() {
        return getResources().getColor(R.color.white, null);
    }

    public final int getUnselectedTextColor() {
        return getResources().getColor(org.linphone.R.color.txt_color_4, null);
    }

    /**
     * Gives the offer tab the selected background, bold text and the selected colour on label and
     * icon, and resets the action tab to regular text and the unselected colour. selectActionTab
     * mirrors this, so calling either one leaves exactly one tab highlighted.
     */
    public final void selectOfferTab() {
        offerTab.setBackgroundResource(org.linphone.R.drawable.tabs_selsected_bg);
        offerLabel.setTextColor(getSelectedTextColor());
        offerLabel.setTypeface(FontManager.getInstance().getBoldTypeface());
        offerIcon.setColorFilter(getSelectedTextColor());
        // A resource id of 0 removes the background entirely.
        actionTab.setBackgroundResource(0);
        actionLabel.setTextColor(getUnselectedTextColor());
        actionIcon.setColorFilter(getUnselectedTextColor());
        actionLabel.setTypeface(FontManager.getInstance().getRegularTypeface());
    }

    public final void selectActionTab() {
        actionTab.setBackgroundResource(org.linphone.R.drawable.tabs_selsected_bg);
        actionLabel.setTextColor(getSelectedTextColor());
        actionLabel.setTypeface(FontManager.getInstance().getBoldTypeface());
        actionIcon.setColorFilter(getSelectedTextColor());
        offerTab.setBackgroundResource(0);
        offerLabel.setTextColor(getUnselectedTextColor());
        offerLabel.setTypeface(FontManager.getInstance().getRegularTypeface());
        offerIcon.setColorFilter(getUnselectedTextColor());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public final void onClick(View v) {
        // When no tabListener is assigned, clicks only change the highlight and nothing else is
        // notified.
        if (v == actionTab) {
            selectActionTab();
            if (tabListener != null) tabListener.owner.showActions();
        } else if (v == offerTab) {
            selectOfferTab();
            if (tabListener != null) tabListener.owner.showOffers();
        }
    }
}
