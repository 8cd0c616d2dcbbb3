package numero.coins.options;

/**
 * Callback for a tap on one option; position is the option's index in the adapter's list.
 */
public interface ActionClickedListener {
    void onActionClick(int position);
}
