/*
 * Binds the coins wallet panel. It looks up its views and creates the buy, transfer, gift and
 * terms sub-holders, then forwards coin data and click listeners down to them. Tapping the coins
 * header toggles the main menu. Opening creates a new AdMob instance whose loaded ads fill the ad
 * frame, logs an event and notifies the main-menu listener; closing hides the menu, notifies the
 * listener and destroys those ads. When one sub-entry reports it opened, the other three are
 * hidden, and when any reports closed, all four are shown again.
 */
package numero.coins.menu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import numero.ads.MyNativeAd;
import numero.ads.networks.AdMob;
import numero.bean.coins.CoinCenter;
import numero.coins.notification.NotificationNativeAdViewHolder;
import com.zensavan.common.utils.tracking.EventLogHelper;

import org.linphone.R;

/**
 * Coins wallet panel that owns the four sub-entries and makes sure only one of them is expanded at
 * a time.
 */
public class CoinsMenuViewHolder implements View.OnClickListener, OnMenuItemActionListener {
    /**
     * Activity used for string formatting, layout inflation, creating the ad instance and event
     * logging.
     */
    private Activity context;
    private TransferCoinsToFriendViewHolder transferCoinsToFriendViewHolder;
    private GiftNumberToFriendViewHolder giftNumberToFriendViewHolder;
    private BuyCoinsViewHolder buyCoinsViewHolder;
    private LinearLayout coinsMenuContainer;
    private android.widget.ImageView mainMenuArrow;
    private android.widget.TextView coinsValueTv;
    private android.widget.LinearLayout coinsMenu;
    private androidx.cardview.widget.CardView mainMenuContainer;
    /**
     * Read by toggleMenu; it starts false, so the first header tap opens the menu.
     */
    private boolean isOpened = false;
    /**
     * Holds the last value given to setCoinsObject and stays null until then; getCoinsObject
     * returns it as is.
     */
    private CoinCenter coinsObject;
    private OnMainMenuActionListener onMainMenuActionListener;
    /**
     * Replaced on every openMainMenu call and null until the first open.
     */
    private AdMob adMob;
    private FrameLayout nativeAdd;
    /**
     * The item view given to the constructor; showNativeAd builds its ad holder against this view
     * rather than against nativeAdd.
     */
    private View root;

    private TermsAndConditionsViewHolder termsAndConditionsViewHolderItem;

    /**
     * The listener may be null, since open and close both check it before calling. findViews runs
     * here, so every sub-holder exists once the constructor returns, which all the delegating
     * setters depend on.
     */
    public CoinsMenuViewHolder(Activity context, View itemView, OnMainMenuActionListener onMainMenuActionListener) {
        this.context = context;
        this.onMainMenuActionListener = onMainMenuActionListener;
        findViews(itemView);
    }



    public TransferCoinsToFriendViewHolder getTransferCoinsToFriendViewHolder() {
        return transferCoinsToFriendViewHolder;
    }

    public GiftNumberToFriendViewHolder getGiftNumberToFriendViewHolder() {
        return giftNumberToFriendViewHolder;
    }

    public OnMainMenuActionListener getOnMainMenuActionListener() {
        return onMainMenuActionListener;
    }

    /**
     * Passes the flag straight to the buy entry; this panel keeps no copy of it.
     */
    public void canBuyNumberByCoins(boolean can) {
        buyCoinsViewHolder.canBuyNumberByCoins(can);
    }


    /**
     * A null coinsObject or null prices throw here.
     */
    public void setCoinsObject(CoinCenter coinsObject) {
        this.coinsObject = coinsObject;
        String coins = coinsObject.getCoins();
        // Prices go to the buy entry before the count is shown, so both come from the same
        // CoinCenter.
        buyCoinsViewHolder.setCoinsValue(coinsObject.getCoinsPrices());
        updateCoinValue(coins);
    }

    /**
     * Fills the s_coins string resource with the raw count, for example "120", and gives the same
     * unformatted string to the transfer entry as the user's balance.
     */
    public void updateCoinValue(String coins) {
        coinsValueTv.setText(context.getString(R.string.s_coins, coins));
        transferCoinsToFriendViewHolder.setUserCoins(coins);
    }

    /**
     * Changes only the outer container; the open flag and any loaded ads are left as they are.
     */
    public void setVisibility(int visibility) {
        coinsMenuContainer.setVisibility(visibility);
    }

    public CoinCenter getCoinsObject() {
        return coinsObject;
    }


    public void setOnBuyCoinsClickListener(BuyCoinsViewHolder.OnBuyCoinsClickListener onRequestPurchaseCoin) {
        buyCoinsViewHolder.setOnBuyCoinsClickListener(onRequestPurchaseCoin);
    }

    /**
     * Only the transfer, gift and terms entries receive this listener; the buy entry is not given
     * it.
     */
    public void setOnRequestOpenMenuItem(OnRequestOpenMenuItem onRequestOpenMenuItem) {
        transferCoinsToFriendViewHolder.setOnRequestOpenMenuItem(onRequestOpenMenuItem);
        giftNumberToFriendViewHolder.setOnRequestOpenMenuItem(onRequestOpenMenuItem);
        termsAndConditionsViewHolderItem.setOnRequestOpenMenuItem(onRequestOpenMenuItem);
    }

    public void setOnTransCoinsClickListener(TransferCoinsToFriendViewHolder.OnTransferCoinsClickListener onTransferCoinsClickListener) {
        transferCoinsToFriendViewHolder.setOnTransferCoinsClickListener(onTransferCoinsClickListener);
    }

    public void setOnGiftClickListener(GiftNumberToFriendViewHolder.OnGiftClickListener listener) {
        giftNumberToFriendViewHolder.setOnGiftClickListener(listener);
    }

    /**
     * Inflates the ad into the root view each time an ad is loaded.
     */
    public void showNativeAd(final MyNativeAd initiallyLoadedNativeAd) {

                    // The frame starts GONE in findViews and becomes visible only once an ad has
                    // arrived.
                    nativeAdd.setVisibility(View.VISIBLE);

                    LayoutInflater inflater = LayoutInflater.from(context);
                    // A new holder is built for each ad, and earlier holders are not kept.
                    NotificationNativeAdViewHolder notificationAdViewHolder = new NotificationNativeAdViewHolder(root, inflater);
                    notificationAdViewHolder.initUnifiedNativeAdWithView(initiallyLoadedNativeAd.getNativeAd());



    }

    private void findViews(View itemView) {
        root=itemView;
        coinsMenuContainer = itemView.findViewById(R.id.coins_menu_container);
        mainMenuArrow = itemView.findViewById(R.id.main_menu_arrow);
        mainMenuContainer = itemView.findViewById(R.id.coins_main_menu_items);
        coinsMenu = itemView.findViewById(R.id.coins_menu);
        coinsValueTv = itemView.findViewById(R.id.coins_value);
        nativeAdd=itemView.findViewById(R.id.native_add);
        // Kept hidden until an ad loads, so no empty ad slot shows.
        nativeAdd.setVisibility(View.GONE);
         // The sub-holders receive this object as their OnMenuItemActionListener so that it can
         // hide the siblings of an opened entry.
         buyCoinsViewHolder = new BuyCoinsViewHolder(context, itemView, this);
         transferCoinsToFriendViewHolder = new TransferCoinsToFriendViewHolder(context, itemView, this);
         giftNumberToFriendViewHolder = new GiftNumberToFriendViewHolder(context, itemView, this);
         termsAndConditionsViewHolderItem = new TermsAndConditionsViewHolder(context,itemView,this);
        coinsMenu.setOnClickListener(this);
        mainMenuContainer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Having a listener on the container keeps taps inside the open menu from falling through
        // to views behind it.
        if (v == mainMenuContainer) {
            // clicks inside the opened menu are consumed without action
        } else if (v == coinsMenu) {
            toggleMenu();
        }
    }

    public void toggleMenu() {
        // Decides from the isOpened flag, not from the container's current visibility.
        if (isOpened()) closeMainMenu();
        else openMainMenu();
    }

    public void closeMainMenu() {
        // The flag is cleared before the listener runs, so a listener that reads isOpened already
        // sees false.
        setOpened(false);
        mainMenuContainer.setVisibility(View.GONE);
        if (getOnMainMenuActionListener() != null) getOnMainMenuActionListener().onMainMenuClosed();
        // adMob is created only in openMainMenu, so closing before the first open throws a
        // NullPointerException.
        adMob.destroyNativeAds();
    }

    private void openMainMenu() {
         // A fresh AdMob is made on every open, and closeMainMenu destroys its ads.
         adMob = new AdMob(context);
        // The callback can receive null; in that case nothing is shown and the frame keeps its
        // current visibility.
        adMob.initNativeAds(ad -> {
            if (ad != null) showNativeAd(ad);
        });
        // The flag is set before the container is shown and the listener is told, mirroring the
        // order in closeMainMenu.
        setOpened(true);
        // Logged on every open, including each reopen after a close.
        EventLogHelper.getInstance(context).clickWalletInCoins();
        mainMenuContainer.setVisibility(View.VISIBLE);
        if (getOnMainMenuActionListener() != null)
            getOnMainMenuActionListener().onMainMenuOpened();
    }

    public boolean isOpened() {
        return isOpened;
    }

    public void setOpened(boolean opened) {
        isOpened = opened;
    }

    @Override
    public void onMenuItemOpened(MenuItem item) {
        // Items are compared by identity. Any value not matched here, including the terms entry or
        // null, falls to the last branch, which hides buy, transfer and gift.
        if (item == MenuItem.Buy_Coins) {
            transferCoinsToFriendViewHolder.hideItem();
            giftNumberToFriendViewHolder.hideItem();
            termsAndConditionsViewHolderItem.hideItem();
        } else if (item == MenuItem.Gift_Number) {
            buyCoinsViewHolder.hideItem();
            transferCoinsToFriendViewHolder.hideItem();
            termsAndConditionsViewHolderItem.hideItem();
        } else if (item == MenuItem.Transfer_Coins) {
            buyCoinsViewHolder.hideItem();
            giftNumberToFriendViewHolder.hideItem();
            termsAndConditionsViewHolderItem.hideItem();
        } else {
            buyCoinsViewHolder.hideItem();
            transferCoinsToFriendViewHolder.hideItem();
            giftNumberToFriendViewHolder.hideItem();
        }
    }

    @Override
    public void onMenuItemClosed(MenuItem item) {
        // Shows all four entries whatever item closed, including the one that reported closing.
        buyCoinsViewHolder.showItem();
        transferCoinsToFriendViewHolder.showItem();
        giftNumberToFriendViewHolder.showItem();
        termsAndConditionsViewHolderItem.showItem();
    }


    /**
     * Implemented by the host screen to react to the menu's visibility; the reference passed in
     * may be null.
     */
    public interface OnMainMenuActionListener {
        void onMainMenuOpened();

        void onMainMenuClosed();
    }
}
