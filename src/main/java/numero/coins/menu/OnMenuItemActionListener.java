/*
 * Called after a menu section's views have opened or closed.
 */
package numero.coins.menu;

public interface OnMenuItemActionListener {
    void onMenuItemOpened(MenuItem menuItem);
    void onMenuItemClosed(MenuItem menuItem);
}
