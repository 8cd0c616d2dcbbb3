/*
 * Callback that receives the index of the tick the user picked.
 */
package app.clicks;

public interface TickSelectionListener {
    void onTickSelected(int position);
}
