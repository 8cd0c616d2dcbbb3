package numero.coins.landing;

/**
 * Callback for a click on a landing item's hint text.
 */
public interface OnHintClickListener {
    /**
     * item hint is clicked
     */
    void onHintClicked();
}
