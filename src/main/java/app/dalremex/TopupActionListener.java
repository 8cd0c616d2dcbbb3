package app.dalremex;

/**
 * Told when the user asks to top up the balance from the balance card.
 */
public interface TopupActionListener {
    void onTopupSelected();
}
