/*
 * Drives an expandable "buy coins" section inside a given view. It is a plain helper wired to
 * views found in itemView, not a RecyclerView holder. Tapping the header flips between openMenu
 * and closeMenu, tracked by isOpened. Opening reveals two purchase options and a buy-number
 * button, bolds the title and reports Buy_Coins to the OnMenuItemActionListener; closing reverses
 * each of these steps. The option taps send fixed product identifiers to OnBuyCoinsClickListener,
 * and setCoinsValue fills in their prices.
 */
package numero.coins.menu;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import numero.bean.coins.CoinsPrices;

import org.linphone.R;

public class BuyCoinsViewHolder implements View.OnClickListener {
    private OnBuyCoinsClickListener onBuyCoinsClickListener;
    private LinearLayout buyCoinsContainer;
    private LinearLayout buyCoinsMenuItem;
    private android.widget.TextView buyCoinsTile;
    private android.widget.ImageView buyCoinsArrow;
    private LinearLayout buyCoins1;
    private LinearLayout buyCoins2;
    private android.widget.TextView buyCoins1Title;
    private TextView buyCoins1Price;
    private TextView buyCoins2Title;
    private TextView buyCoins2Price;
    private boolean isOpened = false;
    private Context context;
    private TextView buyNumber;
    private boolean canBuyNumberByCoins;
    private OnMenuItemActionListener onMenuItemActionListener;
    private android.widget.LinearLayout buyCoinsMenuContainer;

    /**
     * initView runs in the constructor and uses context for resources, so context must be non-null
     * and itemView must contain every looked-up id. Otherwise the later setVisibility or setText
     * calls throw.
     */
    public BuyCoinsViewHolder(Context context, View itemView, OnMenuItemActionListener onMenuItemActionListener) {
        this.onMenuItemActionListener = onMenuItemActionListener;
        this.context = context;
        initView(itemView);
    }

    public OnBuyCoinsClickListener getOnBuyCoinsClickListener() {
        return onBuyCoinsClickListener;
    }

    public void setOnBuyCoinsClickListener(OnBuyCoinsClickListener onBuyCoinsClickListener) {
        this.onBuyCoinsClickListener = onBuyCoinsClickListener;
    }

    /**
     * The flag is stored as well as applied, because openMenu applies it again each time the
     * section opens.
     */
    public void canBuyNumberByCoins(boolean canBuyNumberByCoins) {
        this.canBuyNumberByCoins = canBuyNumberByCoins;
        if (canBuyNumberByCoins) buyNumber.setEnabled(true);
        else buyNumber.setEnabled(false);
    }

    private void initView(View itemView) {
        buyCoinsMenuContainer = itemView.findViewById(R.id.buy_coins_menu_container);
        buyCoinsMenuItem = itemView.findViewById(R.id.buy_coins_menu_item);
        // The header row and the buy-number button both start as GONE.
        buyCoinsMenuItem.setVisibility(View.GONE);
        buyCoinsTile = itemView.findViewById(R.id.buy_coins_tile);
        buyCoinsArrow = itemView.findViewById(R.id.buy_coins_arrow);
        buyCoinsContainer = itemView.findViewById(R.id.buy_coins_container);
        buyCoins1 = itemView.findViewById(R.id.buy_coins_1);
        buyCoins1Title = itemView.findViewById(R.id.buy_coins_1_title);
        buyCoins1Price = itemView.findViewById(R.id.buy_coins_1_price);
        buyCoins2 = itemView.findViewById(R.id.buy_coins_2);
        buyCoins2Title = itemView.findViewById(R.id.buy_coins_2_title);
        buyCoins2Price = itemView.findViewById(R.id.buy_coins_2_price);
        buyNumber = itemView.findViewById(R.id.buy_number_from_menu);
        buyNumber.setVisibility(View.GONE);
        Resources resources = context.getResources();
        // Both titles use the same format string, filled with 100 and 500.
        String hundredCoinsTitle = resources.getString(R.string.buy_100_coins, String.valueOf(100));
        String fiveHundredCoinsTitle = resources.getString(R.string.buy_100_coins, String.valueOf(500));
        buyCoins1Title.setText(hundredCoinsTitle);
        buyCoins2Title.setText(fiveHundredCoinsTitle);


        // A single listener, this, serves all four views, and onClick tells them apart by
        // identity.
        buyNumber.setOnClickListener(this);
        buyCoinsMenuItem.setOnClickListener(this);
        buyCoins1.setOnClickListener(this);
        buyCoins2.setOnClickListener(this);
    }


    public void setCoinsValue(CoinsPrices prices) {
        // The price value is appended to a euro sign as text with no formatting, so a price of
        // 0.99 shows as "€0.99".
        buyCoins1Price.setText("€"+prices.getPrice100());
        buyCoins2Price.setText("€"+prices.getPrice500());

    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference, so a tap from any view other than these four is
        // ignored.
        if (v == buyCoins1) {

            if (onBuyCoinsClickListener != null)
                onBuyCoinsClickListener.onBuyCoinsClicked("numero2.coins.one.hundred");

        } else if (v == buyCoins2) {

            if (onBuyCoinsClickListener != null)
                onBuyCoinsClickListener.onBuyCoinsClicked("numero2.coins.five.hundred");

        } else if (v == buyNumber) {

            if (onBuyCoinsClickListener != null) onBuyCoinsClickListener.onBuyNumberByCoins();

        } else if (v == buyCoinsMenuItem) {

            // The header toggles directly here. Unlike the gift section, there is no open-request
            // callback for the caller to step in.
            if (isOpened) closeMenu();
            else openMenu();
        }
    }

    public void hideItem() {
        buyCoinsMenuContainer.setVisibility(View.GONE);
    }

    public void showItem() {
        buyCoinsMenuContainer.setVisibility(View.VISIBLE);
    }

    public void openMenu() {
        setOpened(true);
        buyCoinsTile.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
        // The title is bolded by wrapping its current text in HTML, so closeMenu must reset it to
        // the plain string resource. Otherwise the next open would wrap text that is already
        // styled.
        String boldTitle = "<b>" + buyCoinsTile.getText().toString() + "</b> ";
        buyCoinsTile.setText(Html.fromHtml(boldTitle));
        buyCoinsContainer.setVisibility(View.VISIBLE);
        buyCoinsArrow.setImageResource(R.drawable.cns_sub_menu_arrow_opend);
        Log.d("canBuyNumberByCoins", "canBuyNumberByCoins ==> " + canBuyNumberByCoins);
        if (canBuyNumberByCoins) buyNumber.setEnabled(true);
        else buyNumber.setEnabled(false);
        // The listener is told only after the views have changed, so it sees the section already
        // open.
        if (getOnMenuItemActionListener() != null)
            getOnMenuItemActionListener().onMenuItemOpened(MenuItem.Buy_Coins);
    }

    public void closeMenu() {
        setOpened(false);
        buyCoinsContainer.setVisibility(View.GONE);
        buyCoinsTile.setTextColor(context.getResources().getColor(R.color.black));
        buyCoinsTile.setText(R.string.purchase_coins);
        buyCoinsArrow.setImageResource(R.drawable.cns_sub_menu_arrow_defult);
        if (getOnMenuItemActionListener() != null)
            getOnMenuItemActionListener().onMenuItemClosed(MenuItem.Buy_Coins);
    }

    /**
     * This only changes the flag and touches no views. Calling it alone makes the next header tap
     * do the opposite of what is shown.
     */
    public void setOpened(boolean opened) {
        isOpened = opened;
    }

    public OnMenuItemActionListener getOnMenuItemActionListener() {
        return onMenuItemActionListener;
    }

    public void setOnMenuItemActionListener(OnMenuItemActionListener onMenuItemActionListener) {
        this.onMenuItemActionListener = onMenuItemActionListener;
    }


    /**
     * productName is one of the two fixed identifiers passed by onClick.
     */
    public interface OnBuyCoinsClickListener {
        void onBuyCoinsClicked(String productName);

        void onBuyNumberByCoins();
    }
}
