/*
 * Callback that PopupDialog invokes when its continue button is tapped, just before the sheet
 * dismisses.
 */
package app.cyvaria;

public interface ContinueListener {
    void onContinueClicked();
}
