/*
 * Drives the expandable gift-number section. Tapping the header closes the section when open. When
 * closed, the tap either hands the open request to an OnRequestOpenMenuItem, which then decides
 * whether openMenu runs, or opens the section directly when no such listener is set. Opening shows
 * the content, bolds the title and reports Gift_Number to the OnMenuItemActionListener, and
 * closing restores the plain title. The gift button passes the typed phone number to
 * OnGiftClickListener.
 */
package numero.coins.menu;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.linphone.R;

public class GiftNumberToFriendViewHolder implements View.OnClickListener {
    private Context context;
    private OnMenuItemActionListener onMenuItemActionListener;
    private LinearLayout giftNumber;
    private android.widget.LinearLayout giftNumberMenuItem;
    private android.widget.TextView giftNumberTitle;
    private android.widget.ImageView giftNumberArrow;
    private android.widget.LinearLayout giftNumberContent;
    private android.widget.TextView errorTV;
    private boolean isOpened;
    private android.widget.EditText phoneNumber;
    private String userCoins;
    private OnGiftClickListener onGiftClickListener;
    private Button giftNumberBtn;
    private Button giftBtn;
    private OnRequestOpenMenuItem onRequestOpenMenuItem;

    public GiftNumberToFriendViewHolder(Context context, View view, OnMenuItemActionListener onMenuItemActionListener) {
        this.onMenuItemActionListener = onMenuItemActionListener;
        this.context = context;
        this.userCoins = userCoins;
        initView(view);
    }

    public void hideItem() {
        giftNumber.setVisibility(View.GONE);
    }

    public void showItem() {
        giftNumber.setVisibility(View.VISIBLE);
    }

    /**
     * This also serves as the entry point for an OnRequestOpenMenuItem, which must call it to
     * actually open the section.
     */
    public void openMenu() {
        setOpened(true);
        giftNumberContent.setVisibility(View.VISIBLE);
        giftNumberTitle.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
        // As in the buy-coins section, the bold title is built from the current text. closeMenu
        // therefore resets it from the string resource rather than reading it back.
        String boldTitle = "<b>" + giftNumberTitle.getText().toString() + "</b> ";
        giftNumberTitle.setText(Html.fromHtml(boldTitle));
        giftNumberArrow.setImageResource(R.drawable.cns_sub_menu_arrow_opend);
        if (getOnMenuItemActionListener() != null)
            getOnMenuItemActionListener().onMenuItemOpened(MenuItem.Gift_Number);
    }

    public OnMenuItemActionListener getOnMenuItemActionListener() {
        return onMenuItemActionListener;
    }

    public void setOnMenuItemActionListener(OnMenuItemActionListener onMenuItemActionListener) {
        this.onMenuItemActionListener = onMenuItemActionListener;
    }

    public void closeMenu() {
        setOpened(false);
        giftNumberContent.setVisibility(View.GONE);
        giftNumberArrow.setImageResource(R.drawable.cns_sub_menu_arrow_defult);
        giftNumberTitle.setTextColor(context.getResources().getColor(R.color.black));
        // Setting the string resource drops the bold styling that openMenu applied.
        giftNumberTitle.setText(R.string.gift_number_to_friend);
        if (getOnMenuItemActionListener() != null)
            getOnMenuItemActionListener().onMenuItemClosed(MenuItem.Gift_Number);
    }

    public void setOpened(boolean opened) {
        isOpened = opened;
    }

    public OnRequestOpenMenuItem getOnRequestOpenMenuItem() {
        return onRequestOpenMenuItem;
    }

    public void setOnRequestOpenMenuItem(OnRequestOpenMenuItem onRequestOpenMenuItem) {
        this.onRequestOpenMenuItem = onRequestOpenMenuItem;
    }

    @Override
    public void onClick(View v) {
        if (v == giftNumberMenuItem) {
            if (isOpened) {
                closeMenu();
            } else {
                // With a request listener set, nothing opens here. The section stays closed until
                // that listener calls openMenu.
                if (getOnRequestOpenMenuItem() != null)
                    getOnRequestOpenMenuItem().onRequestToOpen(MenuItem.Gift_Number);
                else
                    openMenu();
            }

        } else if (v == giftBtn) {
            // The raw field text is passed without trimming or checks, so an empty field arrives
            // as "".
            if (getOnGiftClickListener() != null)
                getOnGiftClickListener().onGiftClicked(phoneNumber.getText().toString());
        }
    }

    public OnGiftClickListener getOnGiftClickListener() {
        return onGiftClickListener;
    }

    public void setOnGiftClickListener(OnGiftClickListener onGiftClickListener) {
        this.onGiftClickListener = onGiftClickListener;
    }

    private void initView(View view) {
        phoneNumber = view.findViewById(R.id.gift_phone_number);
        // giftBtn and giftNumberBtn are looked up by the same id, so both fields point to the same
        // button.
        giftBtn = view.findViewById(R.id.gift_number_Btn);
        errorTV = view.findViewById(R.id.error);
        giftNumber = view.findViewById(R.id.gift_number);
        giftNumberMenuItem = view.findViewById(R.id.gift_number_menu_item);
        giftNumberTitle = view.findViewById(R.id.gift_number_title);
        giftNumberArrow = view.findViewById(R.id.gift_number_arrow);
        giftNumberContent = view.findViewById(R.id.gift_number_content);
        giftNumberBtn = view.findViewById(R.id.gift_number_Btn);
        // Only the header and the gift button get click listeners, so onClick only ever sees these
        // two views.
        giftNumberMenuItem.setOnClickListener(this);
        giftBtn.setOnClickListener(this);
    }


    public interface OnGiftClickListener {
        void onGiftClicked(String phoneNumber);
    }
}
