/*
 * Callback NoNumberDialog calls when continue is pressed, before it dismisses.
 */
package numero.popups;

public interface OnContinueClickLister {
    void onContinueClicked();
}
