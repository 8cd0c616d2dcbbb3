/*
 * A single no-argument callback; the implementer decides how the top-up is shown.
 */
package app.dalremex;

/**
 * Opens the top-up from a screen's money button.
 */
public interface RechargeListener {
    void openRecharge();
}
