package numero.coins.menu;

/**
 * Lets the owner decide whether a closed entry opens.
 */
public interface OnRequestOpenMenuItem {
    /**
     * is invoked when a user clicked on a closed item that asks to be opened
     */
    void onRequestToOpen(MenuItem menuItem);
}
