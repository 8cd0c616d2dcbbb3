/*
 * Carries no arguments; the implementer picks which top-up flow to start.
 */
package app.dalremex;

/**
 * The balance card's top-up button was pressed.
 */
public interface TopupActionListener {
    void onTopupSelected();
}
