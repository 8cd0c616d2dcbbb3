package availability;

/**
 * The listener a "notify me when the number is available" request carries; the answer is handed
 * to the request's dialogCallback, so it is called with nothing.
 */
public interface NumberAvailableCallback {
}
