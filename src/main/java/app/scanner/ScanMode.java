/*
 * Three scan modes; DecodeController acts on PREVIEW and SINGLE after a decode.
 */
package app.scanner;

public enum ScanMode {
    SINGLE,
    CONTINUOUS,
    PREVIEW
}
