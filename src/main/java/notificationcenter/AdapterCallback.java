/*
 * Implemented by the screen, and rows pass their adapter position for delete or mark-read.
 */
package notificationcenter;

/** What a row of the coins notifications list asks of its screen. */
public interface AdapterCallback {
    void showDeleteDialog(int pos);

    void markAsRead(int pos);
}
