/*
 * Callback that a plan card calls when its card view is tapped.
 */
package app.galtenia.dialogs;

public interface CardClickListener {
    void onCardSelected();
}
