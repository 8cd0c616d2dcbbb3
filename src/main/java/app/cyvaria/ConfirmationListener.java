/*
 * Callbacks for a confirm or cancel choice; handling a dismissal is optional and does nothing by
 * default.
 */
package app.cyvaria;

public interface ConfirmationListener {
    void onConfirmClicked();

    void onCancelClicked();

    default void onDismissClicked() {

    }
}
