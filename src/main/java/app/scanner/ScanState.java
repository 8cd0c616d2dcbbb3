/*
 * Five decoder states; DecodeController.handleState stores each one and acts only on DECODED.
 */
package app.scanner;

public enum ScanState {
    INITIALIZED,
    IDLE,
    DECODING,
    DECODED,
    STOPPED
}
