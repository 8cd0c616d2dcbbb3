/*
 * Names the menu sections reported to open, close and open-request listeners.
 */
package numero.coins.menu;

public enum MenuItem {
    Transfer_Coins,
    Gift_Number,
    Buy_Coins,
    Terms
}
