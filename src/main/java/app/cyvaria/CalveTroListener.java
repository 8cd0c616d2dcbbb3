/*
 * ConfirmDialog calls it after dismissing itself, before its other confirm callbacks.
 */
package app.cyvaria;

/** The action of a ConfirmDialog that leads to the user's data packages. */
public interface CalveTroListener {
    void openCalveTro();
}
