/*
 * Plain holder that WheelApiTask fills from the spin reply; when the reply has no data object, the
 * strings stay null and the counts stay zero.
 */
package spinresults;

/** The server's answer to a spin: status "1" when counted, the prize, the new coins balance and the spin counts. */
public class SpinResult {
    public String status;
    public String message;
    public String number;
    public String coinsWon;
    public String balance;
    public String wheelEnabled;
    public int usedSpins;
    public int watchedVideos;
    public int extraSpins;
}
