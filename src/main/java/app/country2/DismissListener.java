/*
 * Callback that CountryListDialog runs when it is dismissed.
 */
package app.country2;

public interface DismissListener {
    void onDismiss();
}
